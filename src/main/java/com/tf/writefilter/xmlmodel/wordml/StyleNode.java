/*
 * Marker type for style-related nodes that can write themselves as XML.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlWritable;

public interface StyleNode extends XmlWritable {
}
