package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * The line segments of an equation after the first.
 */
public class RecordList {

    private final Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public ControlRecord get(int index) {
        return (ControlRecord) items.elementAt(index);
    }

    public void set(int index, ControlRecord item) {
        items.setElementAt(item, index);
    }

    /** Inserts count copies of item at index. */
    public void insert(int index, ControlRecord item, int count) {
        for (int i = 0; i < count; i++) {
            items.insertElementAt(item, index);
        }
    }

    public void insert(int index, ControlRecord item) {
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
