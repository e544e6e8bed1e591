package com.tf.writefilter.hwp2002;

/**
 * The char shape table that the paragraphs' shape runs count their references in.
 */
public final class SharedTables {

    private SharedTables() {
    }

    public static final RefCountedTable styleTable = DocumentContext.STYLES;

    public static RefCountedTable current() {
        return DocumentContext.CHAR_SHAPES;
    }
}
