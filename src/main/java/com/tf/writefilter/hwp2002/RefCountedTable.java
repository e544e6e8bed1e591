package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import java.util.Enumeration;
import java.util.Vector;

public abstract class RefCountedTable {
    Vector items = new Vector();

    /**
     * Indexes are one-based. 0 or negative gives null, while an index past the end throws from
     * Vector.elementAt.
     */
    public final BaseRecord getItem(long index) {
        if (index <= 0) {
            return null;
        }
        return (BaseRecord) items.elementAt((int) index - 1);
    }

    /**
     * Appends an item to the table.
     * 
     * @param item
     * @return the one-based index of the added item
     */
    public final int addItem(BaseRecord item) {
        items.addElement(item);
        return items.size();
    }

    /**
     * decrements an items level. Calls reset() if level become zero
     * 
     * @param index
     */
    public final void release(long index) {
        // -1 and 0 mean "no item" and are ignored. When the level drops to 0, the item is reset.
        if (index == -1 || index == 0) {
            return;
        }
        if (DebugLog.assertionsEnabled) {
            DebugLog.check(getItem(index).level != 0);
        }
        getItem(index).level--;
        if (getItem(index).level == 0) {
            getItem(index).reset();
        }
    }

    public final void retain(long index) {
        if (index == -1 || index == 0) {
            return;
        }
        getItem(index).level++;

        if (DebugLog.assertionsEnabled) {
            DebugLog.check(getItem(index).level != 0);
        }
    }

    public final void clearHook() {
    }

    public abstract boolean validate();

    public final Enumeration elements() {
        return items.elements();
    }

    /**
     * Counts the items whose level is not zero, then removes all items.
     */
    public final int clearUnused() {
        int returnValue = 0;
        // Runs from 1 to size to match getItem's one-based indexing.
        for (int i = 1; i <= items.size(); i++) {
            if (getItem(i).level != 0) {
                returnValue++;
            }
        }
        // All items are removed whatever their level. The result counts only those still
        // referenced.
        items.removeAllElements();
        return returnValue;
    }

    // Object access by one-based key, for the tables whose items are not BaseRecords too ---------

    /** The item under the one-based key, null for 0 or an unknown key. */
    public final Object get(long key) {
        if (key <= 0 || key > items.size()) {
            return null;
        }
        return items.elementAt((int) key - 1);
    }

    /** Appends the item; returns its one-based key. */
    public final long add(Object item) {
        items.addElement(item);
        return items.size();
    }

    /** The one-based key of an equal item, 0 when there is none. */
    public final long indexOf(Object item) {
        // Vector.indexOf matches by equals and returns -1 when absent, so the key becomes 0.
        int i = items.indexOf(item);
        return i + 1;
    }

    /** Adds the item unless an equal one is there, and counts a reference; returns its key. */
    public final long register(Object item) {
        long key = indexOf(item);
        if (key == 0) {
            key = add(item);
        }
        // Only BaseRecord items are counted; other objects are stored without a reference count.
        addRef(key);
        return key;
    }

    /** Counts one more reference to the item. */
    public final void addRef(long key) {
        // get returns null for an unknown key, so instanceof fails and nothing is retained.
        if (get(key) instanceof BaseRecord) {
            retain(key);
        }
    }

    public final int size() {
        return items.size();
    }

    /** Drops all items (a new document). */
    public final void clearAll() {
        items.removeAllElements();
    }
}
