package com.tf.writefilter.hwp2002;

/**
 * The char shape table of the document being converted.
 */
public final class ShapeTable {

    private ShapeTable() {
    }

    public static RefCountedTable getInstance() {
        return DocumentContext.CHAR_SHAPES;
    }
}
