package com.tf.writefilter.doc.xmlcontrol;

/**
 * It's just a marker interface
 * 
 */
public interface XmlControlMarker {	
}
