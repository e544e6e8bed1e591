/*
 * Keeps an ordered list of TabStop objects in a Vector, skips duplicates on append, and offers
 * lookups either by equality or by position value. equals counts two lists as the same when they
 * have equal size and every stop of this list is found in the other, regardless of order. clone
 * builds a new list holding the same TabStop references, not copies.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class TabStopList implements Cloneable {

    private Vector tabs;

    public TabStopList() {
        tabs = new Vector();
    }

    public void resize(int newSize){
        // Growing the list pads it with null entries. Once contains or containsPos reaches such an
        // entry, it throws NullPointerException.
        tabs.setSize(newSize);
    }

    public int size(){
        return tabs.size();
    }

    public boolean isEmpty(){
        return tabs.isEmpty();
    }

    public void addElement(TabStop tab){
        // Vector.contains compares with TabStop.equals, so a stop equal to one already present is
        // not added again. insertElement and setElement do no such check.
        if (tabs.contains(tab)) {
            return;
        }        
        tabs.addElement(tab);        
    }

    public void insertElement(TabStop item, int pos) {
        tabs.insertElementAt(item, pos);
    }

    public void setElement(TabStop item, int pos) {
        tabs.setElementAt(item, pos);
    }

    public TabStop getElement(int pos){
        return (TabStop)tabs.elementAt(pos);
    }

    public void removeElement(int pos) {
        tabs.removeElementAt(pos);
    }

    public void clear() {
        tabs.removeAllElements();
    }

    public Enumeration elements(){
        return tabs.elements();
    }

    public boolean contains(TabStop item){
        Enumeration eles = elements();

        while (eles.hasMoreElements()) {
            // The stops are compared with TabStop.equals in list order, and the first match ends
            // the scan.
            if (((TabStop)eles.nextElement()).equals(item)) {
                return true;
            }
        }
        return false;
    }

    public boolean containsPos(TabStop item){
        Enumeration eles = elements();

        while (eles.hasMoreElements()) {
            // Only getPos is compared, so a stop at the same position that differs in other fields
            // still counts as found.
            if (((TabStop)eles.nextElement()).getPos()==item.getPos()) {
                return true;
            }
        }
        return false;
    }

    public Object clone() {
        TabStopList tabList = new TabStopList();
        // The copy goes through addElement, so a source list holding equal stops gives a shorter
        // copy.
        for (int i=0; i<size(); i++) {
            tabList.addElement(getElement(i));    
        }
        return tabList;
    }
    
    public boolean equals(Object obj) {

        if (obj == null || !(obj instanceof TabStopList)) {
            return false;
        }

        TabStopList _tabStopList = (TabStopList)obj; 
        if (size() != _tabStopList.size()) {
            return false;
        }

        // Example: a list [A, B] equals a list [B, A], because sizes match and each of A and B is
        // found in the other.
        for (int i=0;i<tabs.size();i++) {
            if (!_tabStopList.contains((TabStop)getElement(i))) {
                return false;
            }
        }
        return true;
    }


    public void add(TabStop tab){
        addElement(tab);
    }

    public TabStop get(int pos){
        return getElement(pos);
    }
}
