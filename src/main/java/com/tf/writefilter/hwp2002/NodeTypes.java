package com.tf.writefilter.hwp2002;

/**
 * The tables the typed nodes refer into: B char shapes, D border fills, F paragraph shapes.
 */
public final class NodeTypes {

    private NodeTypes() {
    }

    public static final RefCountedTable TYPE_B = DocumentContext.CHAR_SHAPES;
    public static final RefCountedTable TYPE_D = DocumentContext.BORDER_FILLS;
    public static final RefCountedTable TYPE_F = DocumentContext.PARA_SHAPES;
}
