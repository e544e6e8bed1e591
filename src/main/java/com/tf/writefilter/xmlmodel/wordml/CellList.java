package com.tf.writefilter.xmlmodel.wordml;

import java.util.Vector;

/**
 * 표 행(w:tr)의 셀 목록.
 */
public class CellList {
    private Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(WritableWithContext cell) {
        items.addElement(cell);
    }

    public WritableWithContext get(int index) {
        return (WritableWithContext) items.elementAt(index);
    }

    public void removeAt(int index) {
        items.removeElementAt(index);
    }

    public void clear() {
        items.removeAllElements();
    }
}
