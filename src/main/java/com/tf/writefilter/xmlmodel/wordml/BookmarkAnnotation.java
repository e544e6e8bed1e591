package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * The start of a comment range (Word.Comment.Start).
 */
public abstract class BookmarkAnnotation extends AmlAnnotation {

    protected BookmarkAnnotation() {
        super(1);
    }

    /** First column of a column bookmark. */
    public void setStartPos(int column) {
        setFirstColumn(column);
    }

    /** Last column of a column bookmark. */
    public void setEndPos(int column) {
        setLastColumn(column);
    }
}
