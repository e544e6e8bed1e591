/*
 * Wraps a Vector to give typed, index-based access to list definitions.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class ListDefinitionList {
    private Vector items;

    public ListDefinitionList() {
        items = new Vector();
        return;
    }

    /**
     * Growing pads with null entries, which get then returns as null; shrinking drops the tail.
     */
    public void setSize(int i) {
        items.setSize(i);
        return;
    }

    public int count() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void add(ListDefinition e) {
        items.addElement(e);
        return;
    }

    public void insert(ListDefinition e, int i) {
        items.insertElementAt(e, i);
        return;
    }

    public void set(ListDefinition e, int i) {
        items.setElementAt(e, i);
        return;
    }

    /**
     * An index outside 0..count()-1 makes the Vector throw ArrayIndexOutOfBoundsException.
     */
    public ListDefinition get(int i) {
        return (ListDefinition) items.elementAt(i);
    }

    public void removeAt(int i) {
        items.removeElementAt(i);
        return;
    }

    public void clear() {
        items.removeAllElements();
        return;
    }

    public Enumeration elements() {
        return items.elements();
    }
}
