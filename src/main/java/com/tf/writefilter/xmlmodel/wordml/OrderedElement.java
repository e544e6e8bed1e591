/*
 * Adapts an AML annotation, built by passing 1 to the superclass, to WritableElement: writeTo
 * ignores the result handle and writes the annotation with the inherited writeXml, and isEmpty
 * always reports true.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;
import java.io.IOException;
import java.io.Writer;

public class OrderedElement extends AmlAnnotation implements WritableElement {

	public OrderedElement() {
		super( 1 );
	}

	/**
	 * @see WritableElement#writeTo(WriteContext, Writer, IntegerVector)
	 */
	public void writeTo(WriteContext context, Writer writer, IntegerVector orderedResultHandle) throws IOException, XmlModelException {
		super.writeXml(context, writer);
	}

	/**
	 * @see WritableElement#isEmpty()
	 */
	public boolean isEmpty() {
		return true;
	}

}
