/*
 * Keeps an ordered list of HeaderFooter objects in a Vector and counts entries by the integer that
 * getType returns. Both counters skip null slots, which resize can create.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.util.Enumeration;
import java.util.Vector;

public class ItemList
{
	private Vector items = new Vector ();

	public ItemList()
	{
	}
	
	public void resize( int size )
	{
		// Growing pads with null; the counting methods test for null before calling getType, so
		// padded slots are not counted.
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

	public void add( HeaderFooter hl )
	{
		items.addElement(hl);
	}
	
	public void insert( HeaderFooter item, int index )
	{
		items.insertElementAt( item, index );
	}
	
	public void set( HeaderFooter item, int index )
	{
		items.setElementAt( item, index );
	}
	
	public HeaderFooter get( int index )
	{
		return ( HeaderFooter )items.elementAt( index );
	}

	public void remove( int index )
	{
		items.removeElementAt( index );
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
	 * Example: entries of types 1, null, 2, 2 give 2 here and 1 from countTypeOne.
	 */
	public int countTypeTwo(){
		int count = 0;
		for(int i=0;i<size();i++){
			if(get(i)!=null && get(i).getType() == 2){
				count++;
			}
		}
		return count;
	}
	public int countTypeOne() {
		int count = 0;
		for(int i=0;i<size();i++) {
			if(get(i)!=null && get(i).getType() == 1) {
				count++;
			}
		}
		return count;
	}
}
