/*
 * AmlAnnotation built with 0 that acts as a body item. Its writeTo ignores the section properties
 * and delegates to writeXml, asserting in debug mode that getType is 0.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class TypedElement extends AmlAnnotation implements BodyItem {
	public TypedElement() {
		super(0);
	}

	public void writeTo(
		WriteContext context,
		java.io.Writer writer,
		SectionProperties sectProps)
		throws java.io.IOException, XmlModelException {
		if (Debug.debug)
			Debug.myAssert(this.getType() == 0, true);
		writeXml(context, writer);
	}
}
