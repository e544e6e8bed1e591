package com.tf.writefilter.xmlmodel.wordml;

/**
 * A run that refers to a footnote (w:r with w:footnoteReference w:id).
 */
public class FootnoteReference extends NoteReference {

    public FootnoteReference() {
        super("footnoteReference");
    }
}
