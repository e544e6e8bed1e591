/*
 * Returns, for each kind of DocInfo table, the matching static table field of DocumentContext, so
 * callers reach the tables without naming those fields.
 */
package com.tf.writefilter.hwp2002;

/**
 * The DocInfo tables of the document being converted, by kind.
 */
public final class IdTables {

    /**
     * Private so the class is used only through its static methods.
     */
    private IdTables() {
    }

    public static RefCountedTable borderFillTable() {
        return DocumentContext.BORDER_FILLS;
    }

    public static RefCountedTable charShapeTable() {
        return DocumentContext.CHAR_SHAPES;
    }

    public static RefCountedTable tabDefTable() {
        return DocumentContext.TAB_DEFS;
    }

    public static RefCountedTable numberingTable() {
        return DocumentContext.NUMBERINGS;
    }

    public static RefCountedTable bulletTable() {
        return DocumentContext.BULLETS;
    }

    public static RefCountedTable paraShapeTable() {
        return DocumentContext.PARA_SHAPES;
    }
}
