package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * A bookmark end (Word.Bookmark.End).
 */
public abstract class RangeAnnotation extends AmlAnnotation {

    protected RangeAnnotation() {
        // Every bookmark end passes 4 to AmlAnnotation; subclasses do not choose it.
        super(4);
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
