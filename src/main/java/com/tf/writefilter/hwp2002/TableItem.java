package com.tf.writefilter.hwp2002;

/**
 * A reference to a style.
 * The id is the one-based key of the item in the table that getStyleDefault() names; 0 is none.
 */
public abstract class TableItem {

    public int id;

    public TableItem() {
        id = 0;
    }

    public TableItem(int id) {
        this.id = id;
        table().addRef(id);
    }

    public TableItem(TableItem node) {
        this.id = node.id;
        table().addRef(id);
    }

    public abstract RefCountedTable getStyleDefault();

    private RefCountedTable table() {
        return getStyleDefault();
    }

    /** The item referred to, null for none. */
    public Object get() {
        return table().get(id);
    }

    /** Refers to the item, adding it to the table unless an equal one is there. */
    public boolean set(Object item) {
        if (item == null) {
            release();
            return true;
        }
        long key = table().register(item);
        release();
        id = (int) key;
        return id > 0;
    }

    /** Drops the reference. */
    public void release() {
        if (id > 0 && table().get(id) instanceof BaseRecord) {
            table().release(id);
        }
        id = 0;
    }
}
