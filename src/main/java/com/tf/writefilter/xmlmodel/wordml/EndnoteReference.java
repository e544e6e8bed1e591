package com.tf.writefilter.xmlmodel.wordml;

/**
 * A run that refers to an endnote (w:r with w:endnoteReference w:id).
 */
public class EndnoteReference extends NoteReference {

    public EndnoteReference() {
        super("endnoteReference");
    }
}
