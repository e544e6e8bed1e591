/*
 * Wraps a Vector of WritableElement items and offers indexed add, insert, replace, remove, resize
 * and enumeration over it.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class WritableElementList {
    private Vector elements = new Vector();


    public WritableElementList() {

    }

    /**
     * Growing pads the list with null entries, which get returns as null; shrinking drops the
     * tail.
     */
    public void setSize(int value) {
        this.elements.setSize(value);
    }

    public int size() {
        return this.elements.size();
    }

    public boolean isEmpty() {
        return this.elements.isEmpty();
    }

    public void add(WritableElement item) {
        this.elements.addElement(item);
    }

    /**
     * Takes only a TableRow, which get later returns typed as WritableElement; index may range
     * from 0 to size.
     */
    public void insert(TableRow row, int index) {
        this.elements.insertElementAt(row, index);
    }

    public void set(WritableElement item, int index) {
        this.elements.setElementAt(item, index);
    }

    /**
     * An index out of range makes the Vector throw ArrayIndexOutOfBoundsException.
     */
    public WritableElement get(int index) {
        return (WritableElement)this.elements.elementAt(index);
    }

    public void removeAt(int index) {
        this.elements.removeElementAt(index);
    }

    public void clear() {
        this.elements.removeAllElements();
    }

    public Enumeration elements() {
        return this.elements.elements();
    }
}
