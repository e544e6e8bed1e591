/*
 * Keeps an ordered list of Endnote items in a Vector and gives access by index. add and get are
 * plain aliases of addElement and getElement.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class EndnoteList {

    private Vector items;

    public EndnoteList() {
        items = new Vector();
    }

    public void resize(int newSize){
        // Growing the list pads it with null entries, which getElement then returns as null.
        // Shrinking drops the tail.
        items.setSize(newSize);
    }

    public int size(){
        return items.size();
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    public void addElement(Endnote item){
        items.addElement(item);
    }

    public void insertElement(Endnote item, int pos) {
        // Items at pos and after shift up by one. A pos above size() throws
        // ArrayIndexOutOfBoundsException.
        items.insertElementAt(item, pos);
    }

    public void setElement(Endnote item, int pos) {
        items.setElementAt(item, pos);
    }

    public Endnote getElement(int pos){
        // An index outside 0..size()-1 makes the Vector throw ArrayIndexOutOfBoundsException.
        return (Endnote)items.elementAt(pos);
    }

    public void removeElement(int pos) {
        items.removeElementAt(pos);
    }

    public void clear() {
        items.removeAllElements();
    }

    public Enumeration elements(){
        return items.elements();
    }

    public void add(Endnote item) {
        addElement(item);
    }

    public Endnote get(int pos) {
        return getElement(pos);
    }
}
