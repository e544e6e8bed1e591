/*
 * Wraps an AmlAnnotation built with the value 2 so it can be used as a WritableElement. writeTo
 * ignores the tag stack and delegates to the annotation's own writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class TypeTwoElement extends AmlAnnotation implements WritableElement {

	public TypeTwoElement() {
		super(2);
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.xmlmodel.wordml.WritableElement#writeTo(com.tf.writefilter.xmlmodel.wordml.WriteContext, java.io.Writer, com.tf.writefilter.xmlmodel.wordml.IntegerVector)
	 */
	public void writeTo(WriteContext wc, Writer writer, IntegerVector tagStack) throws IOException, XmlModelException {
		super.writeXml(wc, writer);
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.xmlmodel.wordml.WritableElement#isEmpty()
	 */
	public boolean isEmpty() {
		// Returns true for every instance, whatever the annotation holds.
		return true;
	}

}
