/*
 * Keeps an ordered, index-addressed list of ParaElement objects in a Vector and casts each entry
 * on read. Owners such as TableCell add elements and later write them out in index order.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class ElementList {

    private Vector items = new Vector ();
    
    public ElementList(){
    }
    
    public void resize( int size ){
        // Growing pads the tail with null entries, so get may then return null; shrinking drops
        // the entries past the new size.
        items.setSize(size);
    }

    public int size()
    {
        return items.size();
    }

    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    public void add(ParaElement para)
    {
        items.addElement(para);
    }

    public void insert(ParaElement item, int index)
    {
        items.insertElementAt( item, index );
    }

    public void set(ParaElement item, int index)
    {
        items.setElementAt( item, index );
    }


    public ParaElement get(int index)
    {
        return (ParaElement) items.elementAt(index);
    }

    public void remove(int index)
    {
        items.removeElementAt(index);
    }

    public void clear()
    {
        items.removeAllElements();
    }
    
    public Enumeration elements()
    {
        return items.elements();    
    }


    /**
     * Same lookup as get, kept as a second name for it.
     */
    public ParaElement getElement(int index)
    {
        return get(index);
    }
}
