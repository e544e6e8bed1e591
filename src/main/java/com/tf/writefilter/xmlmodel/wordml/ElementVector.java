/*
 * Wraps a java.util.Vector and types its entries as BodyItem. Every call passes straight through,
 * so indexes follow Vector rules and an out-of-range position throws
 * ArrayIndexOutOfBoundsException.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class ElementVector {
    private Vector elementVector = new Vector();
    
    public ElementVector() {}
    
    /**
     * Growing the size pads with null entries, which getElement then returns as null; shrinking
     * drops the tail.
     */
    public void resize(int size)    { this.elementVector.setSize(size); }
    public int size()               { return this.elementVector.size(); }
    public boolean isEmpty()        { return this.elementVector.isEmpty(); }
    
    public void addElement(BodyItem e)      { this.elementVector.addElement(e); }
    public void insertElement(BodyItem e, int index) { this.elementVector.insertElementAt(e,index); }
    public void setElement(BodyItem e, int index) { this.elementVector.setElementAt(e,index); }
    public BodyItem getElement(int index)     { return (BodyItem)this.elementVector.elementAt(index); }
    public void removeElement(int index)    { this.elementVector.removeElementAt(index); }
    public void clear()     { this.elementVector.removeAllElements(); }
    public Enumeration elements()       { return this.elementVector.elements(); }
}
