package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

/**
 * A bookmark start (Word.Bookmark.Start); its author is the bookmark name.
 */
public abstract class AuthoredAnnotation extends AmlAnnotation {

    protected AuthoredAnnotation() {
        super(3);
    }

    /** The bookmark name. */
    public void setAuthor(String name) {
        setName(name);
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
