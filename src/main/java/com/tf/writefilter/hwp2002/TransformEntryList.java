/*
 * Keeps scale/rotation pairs in a Vector: add puts an entry at the front and append puts one at
 * the end, while first, last and elements read them in list order.
 */
package com.tf.writefilter.hwp2002;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The scale/rotation pairs of a drawing object's rendering, in file order.
 */
public class TransformEntryList {

    private final Vector entries = new Vector();

    public void add(TransformEntry entry) {
        entries.insertElementAt(entry, 0);
    }

    public void append(TransformEntry entry) {
        entries.addElement(entry);
    }

    public Enumeration elements() {
        return entries.elements();
    }

    /**
     * Returns null on an empty list, where firstElement would throw.
     */
    public TransformEntry first() {
        return entries.isEmpty() ? null : (TransformEntry) entries.firstElement();
    }

    public TransformEntry last() {
        return entries.isEmpty() ? null : (TransformEntry) entries.lastElement();
    }

    public int size() {
        return entries.size();
    }
}
