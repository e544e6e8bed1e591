/*
 * Typed Vector wrapper holding picture bullets by position.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class ListPicBulletList {

    private Vector items;

    public ListPicBulletList() {
        items = new Vector();
    }

    /**
     * Extra slots created by growing hold null until set fills them.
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

    public void add(ListPicBullet e) {
        items.addElement(e);
    }

    public void insert(ListPicBullet e, int i) {
        items.insertElementAt(e, i);
    }

    /**
     * Replaces the slot in place; i must already exist, so call setSize or add first.
     */
    public void set(ListPicBullet e, int i) {
        items.setElementAt(e, i);
    }

    public ListPicBullet get(int i) {
        return (ListPicBullet) items.elementAt(i);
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
