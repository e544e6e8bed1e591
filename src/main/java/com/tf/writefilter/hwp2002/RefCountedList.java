package com.tf.writefilter.hwp2002;

/**
 * A reference to a style of a style list.
 * The id is the one-based key of the item in the table that getDefaultStyle() names; 0 is none.
 */
public abstract class RefCountedList extends HwpStyle {

    public RefCountedList() {
    }

    public RefCountedList(int id) {
        super(id);
    }

    public RefCountedList(RefCountedList node) {
        super(node);
    }
}
