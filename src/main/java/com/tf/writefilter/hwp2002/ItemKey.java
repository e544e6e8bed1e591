/*
 * Lookup key whose equality and hash use only type, id.index and id.key. Row, column, extra, flag
 * and name ride along without affecting either, so two keys that differ only there are equal.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Extent;

public class ItemKey {

    public int type;

    public ItemId id = new ItemId();

    public int row;

    public int column;

    public Extent extra = new Extent();

    public byte flag;

    public String name = null;

    public int hashCode() {
        return (int) (id.key.hashCode() | (id.index << 8 | type << 4));
    }

    public boolean equals(Object obj) {
        ItemKey itemkey = (ItemKey) obj;
        if (type == itemkey.type
                && id.index == itemkey.id.index
                && id.key.equals(itemkey.id.key)) {
            return true;
        }
        return false;
    }
}
