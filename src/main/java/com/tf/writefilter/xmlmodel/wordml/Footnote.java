package com.tf.writefilter.xmlmodel.wordml;

/**
 * 각주 (w:footnote). 미주(w:endnote)와 같은 내용을 가진다.
 */
public class Footnote extends Endnote {

    public Footnote() {
        super();
    }

    protected String getTagName() {
        return "footnote";
    }
}
