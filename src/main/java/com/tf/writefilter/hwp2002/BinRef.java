package com.tf.writefilter.hwp2002;

/**
 * A reference to a BinData item by its one-based index in the DocInfo's BinData list; 0 is none.
 */
public class BinRef {

    /** The scale/rotation pairs of the picture being converted. */
    public static TransformEntryList transforms = new TransformEntryList();

    public long id;

    public BinRef() {
    }

    public BinRef(BinRef other) {
        this.id = other.id;
    }

    /** Refers to the item (by its stored id). */
    public void set(BinDataItem item, boolean addRef) {
        id = item != null ? item.binDataId : 0;
    }

    public boolean contains(long otherId) {
        return id == otherId;
    }
}
