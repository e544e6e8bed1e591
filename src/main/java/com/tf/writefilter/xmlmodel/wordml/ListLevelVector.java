package com.tf.writefilter.xmlmodel.wordml;

import java.util.Vector;

/**
 * 목록 수준(w:lvl) 목록.
 */
public class ListLevelVector {
    private Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(ListLevel level) {
        items.addElement(level);
    }

    public ListLevel get(int index) {
        return (ListLevel) items.elementAt(index);
    }

    public void set(ListLevel level, int index) {
        items.setElementAt(level, index);
    }

    public void removeAt(int index) {
        items.removeElementAt(index);
    }
}
