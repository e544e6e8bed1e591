package com.tf.writefilter.xmlmodel.wordml;

import java.util.Vector;

/**
 * 표(w:tbl)의 행 목록.
 */
public class RowList {
    private Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(WritableElement row) {
        items.addElement(row);
    }

    public WritableElement get(int index) {
        return (WritableElement) items.elementAt(index);
    }

    public void removeAt(int index) {
        items.removeElementAt(index);
    }

    public void clear() {
        items.removeAllElements();
    }
}
