package com.tf.writefilter.xmlmodel.wordxml;

import java.util.Vector;

/**
 * w:body 아래의 구역(wx:sect) 목록.
 */
public class ChildList {
    private Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(Object child) {
        items.addElement(child);
    }

    public Object get(int index) {
        return items.elementAt(index);
    }

    public void remove(int index) {
        items.removeElementAt(index);
    }
}
