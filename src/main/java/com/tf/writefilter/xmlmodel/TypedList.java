package com.tf.writefilter.xmlmodel;

import java.util.Vector;

/**
 * A list of items of one kind, kept in a Vector: the one body of the typed lists
 * (wordml CellList, RowList, FootnoteList, ListLevelVector; wordxml ChildList; vml ElementList;
 * hwp2002 CellInfoList, CellRow, RecordList, RowList), each a thin subclass naming its kind.
 */
public class TypedList<T> {

    private final Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(T item) {
        items.addElement(item);
    }

    public T get(int index) {
        return (T) items.elementAt(index);
    }

    public void set(int index, T item) {
        items.setElementAt(item, index);
    }

    public void insert(int index, T item) {
        items.insertElementAt(item, index);
    }

    /** Inserts count copies of item at index. */
    public void insert(int index, T item, int count) {
        for (int i = 0; i < count; i++) {
            items.insertElementAt(item, index);
        }
    }

    public void removeAt(int index) {
        items.removeElementAt(index);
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
