package com.tf.writefilter.hwp2002;

/**
 * A reference to a style.
 * The id is the one-based key of the item in the table that getStyleDefault() names; 0 is none.
 */
public abstract class TableItem extends HwpStyle {

    public TableItem() {
    }

    public TableItem(int id) {
        super(id);
    }

    public TableItem(TableItem node) {
        super(node);
    }

    public abstract RefCountedTable getStyleDefault();

    public RefCountedTable getDefaultStyle() {
        return getStyleDefault();
    }
}
