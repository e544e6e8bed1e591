package com.tf.writefilter.hwp2002;

/**
 * The shape tables the styles refer into.
 */
public final class ShapeRegistry {

    private ShapeRegistry() {
    }

    /** The table the style lists refer into. */
    public static final RefCountedTable defaultStyleTable = DocumentContext.STYLES;

    public static RefCountedTable getCharShapes() {
        return DocumentContext.CHAR_SHAPES;
    }

    public static RefCountedTable getParaShapes() {
        return DocumentContext.PARA_SHAPES;
    }
}
