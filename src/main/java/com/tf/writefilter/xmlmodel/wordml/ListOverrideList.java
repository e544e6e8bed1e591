/*
 * Typed Vector wrapper holding list overrides by position, in insertion order unless insert or set
 * places them elsewhere.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class ListOverrideList {

    private Vector items;

    public ListOverrideList() {
        items = new Vector();
    }

    /**
     * Growing leaves null slots that get returns as null.
     */
    public void setSize(int i) {
        items.setSize(i);
    }

    public int count() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(ListOverride e) {
        items.addElement(e);
    }

    /**
     * Shifts the element at i and later ones up by one; i may equal count() to append.
     */
    public void insert(ListOverride e, int i) {
        items.insertElementAt(e, i);
    }

    public void set(ListOverride e, int i) {
        items.setElementAt(e, i);
    }

    public ListOverride get(int i) {
        return (ListOverride) items.elementAt(i);
    }

    public void removeAt(int i) {
        items.removeElementAt(i);
    }

    public void clear() {
        items.removeAllElements();
    }

    public Enumeration elements() {
        return items.elements();
    }
}
