package com.tf.writefilter.hwp2002;

/**
 * A reference to a char shape, paragraph shape or border fill.
 * The id is the one-based key of the item in the table that getType() names; 0 is none.
 */
public abstract class TypedNodeBase extends HwpStyle {

    public TypedNodeBase() {
    }

    public TypedNodeBase(int id) {
        super(id);
    }

    public TypedNodeBase(TypedNodeBase node) {
        super(node);
    }

    public abstract RefCountedTable getType();

    public RefCountedTable getDefaultStyle() {
        return getType();
    }
}
