package com.tf.writefilter.xmlmodel.wordml;

/**
 * A paragraph a reader builds run by run (w:p).
 */
public class ParagraphElement extends Paragraph {

    public ParagraphElement() {
        super();
    }
}
