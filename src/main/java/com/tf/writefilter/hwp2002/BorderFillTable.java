package com.tf.writefilter.hwp2002;

/**
 * The border fill table of the document being converted.
 */
public final class BorderFillTable {

    private BorderFillTable() {
    }

    public static RefCountedTable getInstance() {
        return DocumentContext.BORDER_FILLS;
    }
}
