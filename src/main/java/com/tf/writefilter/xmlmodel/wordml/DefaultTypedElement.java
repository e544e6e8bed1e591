/*
 * Body item built as an AmlAnnotation whose superclass constructor receives 4.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class DefaultTypedElement extends AmlAnnotation implements BodyItem {
	public DefaultTypedElement() {
		super(4);
	}
}
