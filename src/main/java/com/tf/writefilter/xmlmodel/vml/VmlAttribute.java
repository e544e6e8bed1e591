/*
 * Marks VML attribute types as writable XML models.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlWritable;

public interface VmlAttribute extends XmlWritable {}
