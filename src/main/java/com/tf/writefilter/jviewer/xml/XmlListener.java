/*
 * Callback set for a document walk: startDocument and endDocument bracket nested startTag/endTag
 * pairs and the characters calls.
 */
package com.tf.writefilter.jviewer.xml;

import java.util.Hashtable;

public interface XmlListener {
	public void characters(char [] ch, int length);
	public void startTag(ElementNode element, Hashtable attributeTable, int state);
	public void endTag(ElementNode element, int state);
	public void startDocument();
	public void endDocument();
}
