package com.tf.writefilter.hwp2002;

/**
 * The char shape and paragraph shape tables of the document being converted.
 */
public final class ShapeTables {

    private ShapeTables() {
    }

    public static RefCountedTable charShapes() {
        return DocumentContext.CHAR_SHAPES;
    }

    public static RefCountedTable paraShapes() {
        return DocumentContext.PARA_SHAPES;
    }
}
