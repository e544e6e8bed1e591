/*
 * Describes one w:list entry. ilfo and ilst live in a hashtable as optional Integers, and level
 * overrides are kept in a vector in the order they were added. writeXml needs both numbers set
 * before it writes the list element with ilfo as its attribute, an ilst child, and then each level
 * override in turn.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Vector;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 * w:list 정보를 표현하는 클래스.
 */
public class ListOverride implements XmlWritable {
	
	private Hashtable properties = new Hashtable();
	private Vector items = new Vector();
	
	/**
	 * @see com.tf.writefilter.xmlmodel.XmlWritable#writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext, java.io.Writer)
	 */
	public void writeXml(WriteContext context, Writer writer) 
			throws IOException, XmlModelException {
		
		if (Debug.debug) Debug.myAssert(this.getIlfo() != null, true);
		// Both checks throw XmlModelException before anything reaches the writer, so a missing
		// ilfo or ilst leaves no partial element behind.
		if (this.getIlfo() == null) throw new XmlModelException();
		
		if (Debug.debug) Debug.myAssert(this.getIlst() != null, true);
		if (this.getIlst() == null) throw new XmlModelException();
		
		if (Debug.debug) Debug.myAssert(this.getIlfo() != null, true);
		if (Debug.debug) Debug.myAssert(this.getIlfo().intValue() > 0, true);
		
		writer.write("<w:list " + 
					 "w:ilfo=\"" + this.getIlfo() + "\">");
		
		// writes child elements in the order
		if(this.getIlst() != null) {
			writer.write("<w:ilst w:val=\"" + this.getIlst().intValue() + "\" />");
		}
		
		// The limit of nine levels is only asserted when Debug.debug is set; any further items are
		// still written.
		if (Debug.debug) Debug.myAssert(items.size() <= 9, true);
		for(int i=0; i<items.size(); i++) {
			((ListLevelOverride) items.elementAt(i)).writeXml(context, writer);
		}
		
		writer.write("</w:list>");
	}
	
	/** 
	 * ilfo 필드
	 */
	public Integer getIlfo() { return (Integer)properties.get("ilfo");}
	/** 
	 * ilfo 필드
	 */
	public void setIlfo(int ilfo) { 
		// A positive ilfo is checked only when Debug.debug is set; zero or negative values are
		// still stored.
		if (Debug.debug) Debug.myAssert(ilfo > 0, true);
		properties.put("ilfo", new Integer(ilfo));
	}
	
	/**
	 * ilst 필드
	 */
	public Integer getIlst() { return (Integer)properties.get("ilst");}
	/**
	 * ilst 필드
	 */
	public void setIlst(int ilst) { properties.put("ilst", new Integer(ilst));}
	
	// items
	public void addItem(ListLevelOverride item) { 
		items.addElement(item); 
		if (Debug.debug) Debug.myAssert(items.size() <= 9, true);
	}	
	public ListLevelOverride getItem(int index) { 
		// An index past the end returns null, for example index 3 with three items. A negative
		// index passes this test, and Vector.get then throws.
		if (items.size() < index+1) return null;
		return (ListLevelOverride)items.get(index); 
	}
}
