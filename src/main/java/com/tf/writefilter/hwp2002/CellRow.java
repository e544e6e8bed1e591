package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * The cells of a table row.
 */
public class CellRow {

    private final Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public TableCell get(int index) {
        return (TableCell) items.elementAt(index);
    }

    public void set(int index, TableCell item) {
        items.setElementAt(item, index);
    }

    /** Inserts count copies of item at index. */
    public void insert(int index, TableCell item, int count) {
        for (int i = 0; i < count; i++) {
            items.insertElementAt(item, index);
        }
    }

    public void insert(int index, TableCell item) {
        items.insertElementAt(item, index);
    }

    /** Removes count items from index on. */
    public void remove(int index, int count) {
        for (int i = 0; i < count; i++) {
            items.removeElementAt(index);
        }
    }

    public void setSize(int size) {
        items.setSize(size);
    }

    public void clear() {
        items.removeAllElements();
    }
}
