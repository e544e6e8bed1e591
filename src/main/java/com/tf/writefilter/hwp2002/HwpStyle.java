package com.tf.writefilter.hwp2002;

/**
 * A reference to an item of a reference-counted table (a style, char shape, paragraph shape or
 * border fill); RefCountedList, TableItem and TypedNodeBase are this reference under other names.
 * The id is the one-based key of the item in the table that getDefaultStyle() names; 0 is none.
 */
public abstract class HwpStyle {

    public int id;

    public HwpStyle() {
        id = 0;
    }

    public HwpStyle(int id) {
        this.id = id;
        table().addRef(id);
    }

    public HwpStyle(HwpStyle node) {
        this.id = node.id;
        table().addRef(id);
    }

    public abstract RefCountedTable getDefaultStyle();

    private RefCountedTable table() {
        return getDefaultStyle();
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

    public Object getStyle() {
        return get();
    }

    public boolean setStyle(Object item) {
        return set(item);
    }

    /** Drops the reference. */
    public void release() {
        if (id > 0 && table().get(id) instanceof BaseRecord) {
            table().release(id);
        }
        id = 0;
    }
}
