package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * The end of a comment range (Word.Comment.End).
 */
public abstract class MarkerAnnotation extends AmlAnnotation {

    protected MarkerAnnotation() {
        super(2);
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
