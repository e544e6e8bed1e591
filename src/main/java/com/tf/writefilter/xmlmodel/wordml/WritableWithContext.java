/*
 * An XmlWritable that can also report whether it is empty and offers a writeTo taking an
 * IntegerVector of section breaks.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;

public interface WritableWithContext extends XmlWritable {
	public boolean isEmpty();
	public void writeTo(
		WriteContext context,
		java.io.Writer writer,
		IntegerVector sectionBreaks)
		throws IOException, XmlModelException;
}
