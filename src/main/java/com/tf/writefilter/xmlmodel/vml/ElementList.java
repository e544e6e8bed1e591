package com.tf.writefilter.xmlmodel.vml;

import java.util.Vector;

/**
 * VmlElement 들의 목록 (v:group 의 자식들).
 */
public class ElementList {

    private Vector items = new Vector();

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(VmlElement element) {
        items.addElement(element);
    }

    public VmlElement get(int index) {
        return (VmlElement) items.elementAt(index);
    }

    public void remove(int index) {
        items.removeElementAt(index);
    }

    public void clear() {
        items.removeAllElements();
    }
}
