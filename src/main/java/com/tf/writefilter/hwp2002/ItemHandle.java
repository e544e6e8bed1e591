/*
 * Holds a reference-counted id into a RefCountedTable that each subclass supplies, with -1 meaning
 * no item. Every constructor retains its id and finalize releases it, so a live handle keeps its
 * table entry alive; the assign methods move the handle to another entry, keeping the counts
 * balanced.
 */
package com.tf.writefilter.hwp2002;

public abstract class ItemHandle {

    public int id;

    /**
     * Starts at id 0, not -1, so a new handle retains slot 0 rather than being null.
     */
    public ItemHandle() {
        this(0);
    }

    public ItemHandle(int id) {
        this.id = id;
        acquire();
    }

    public ItemHandle(ItemHandle item) {
        this.id = item.id;
        acquire();
    }

    public void finalize() {
        release();
    }

    public void acquire() {
        if (id != -1) {
            getTable().retain(id);
        }
    }

    public void release() {
        if (id != -1) {
            getTable().release(id);
        }
    }

    public BaseRecord get() {
        return getTable().getItem(id);
    }

    public abstract RefCountedTable getTable();

    public boolean isNull() {
        return id == -1;
    }

    public boolean assign(BaseRecord obj) {

        int newId;

        // When the table rejects the object with -1, the handle keeps its old id and count.
        if ((newId = getTable().addItem(obj)) == -1) {
            return false;
        }
        release();
        id = newId;

        return true;
    }

    public int assign(int otherId) {

        // Retains the new id before releasing the old one, so assigning the id a handle already
        // holds cannot drop its count to zero in between.
        if (otherId != -1) {
            getTable().retain(otherId);
        }
        release();
        id = otherId;

        return id;
    }

    public int assign(ItemHandle item) {

        if (item.id != -1) {
            getTable().retain(item.id);
        }
        release();
        id = item.id;

        return id;
    }

    public boolean sameAs(ItemHandle item) {
        return id == item.id;
    }
}
