/*
 * Wraps a Vector of objects by index. get is getAt under another name, and a bad index throws from
 * Vector.
 */
package com.tf.writefilter.hwp2002;

import java.util.Vector;

/**
 * A list of values (points, border styles, shared values).
 */
public class ListBase {

    private final Vector values = new Vector();

    public int size() {
        return values.size();
    }

    public Object getAt(int index) {
        return values.elementAt(index);
    }

    public Object get(int index) {
        return getAt(index);
    }

    public void set(int index, Object value) {
        values.setElementAt(value, index);
    }

    public void add(Object value) {
        values.addElement(value);
    }

    /**
     * Growing pads with null and shrinking drops the tail. A negative size throws from Vector, so
     * true is returned only after the resize succeeds.
     */
    public boolean resize(int size) {
        values.setSize(size);
        return true;
    }

    public void clear() {
        values.removeAllElements();
    }
}
