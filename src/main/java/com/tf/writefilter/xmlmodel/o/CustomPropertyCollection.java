/*
 * Gathers custom properties keyed by name and writes them, each through its own writeXml, inside
 * one o:CustomDocumentProperties element.
 */
package com.tf.writefilter.xmlmodel.o;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

public class CustomPropertyCollection implements XmlWritable {
	

	/**
	 * Hashtable iteration order decides output order, which need not follow the order of
	 * addProperty calls.
	 */
	private Hashtable properties;
	
	public CustomPropertyCollection() {
		properties = new Hashtable();
	}
	

	public void writeXml(WriteContext context, Writer writer) throws IOException,
    		XmlModelException {
		
		// An empty collection writes nothing, not even an empty wrapper.
		if (properties.isEmpty()) return;
		
		writer.write("<o:CustomDocumentProperties>");
		for (Enumeration en = properties.elements(); en.hasMoreElements(); ) {
			CustomProperty customProp = (CustomProperty)en.nextElement();
			customProp.writeXml(context, writer);
		}
		writer.write("</o:CustomDocumentProperties>");
	}
    
	
	public void addProperty(CustomProperty cp) {
		if (Debug.debug)
			Debug.myAssert(false == properties.containsKey(cp.getName()), 
					"The property already exists...", true);
		
		// A duplicate name keeps the first property and drops the new one, whether or not the
		// debug check ran.
		if (!properties.containsKey(cp.getName())) 
			properties.put(cp.getName(), cp);
		
	}
}
