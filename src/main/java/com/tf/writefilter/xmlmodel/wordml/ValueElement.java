/*
 * Abstract base for empty elements that carry a w:val and an optional w:sti attribute. Subclasses
 * call writeTo with their element name, and both values are XML-escaped on output.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public abstract class ValueElement implements XmlWritable {
	private String styleId;
	private String val;

	public ValueElement(String val) {
		this(val, null);
	}
	
	public ValueElement(String val, String styleId) {
		// The fields are assigned through the setters, so the debug null check on val also applies
		// at construction.
		this.styleId = null;
		this.val = null;
		setVal(val);
		setStyleId(styleId);
	}

	protected void writeTo(WriteContext context, Writer writer, String codeName) throws IOException, XmlModelException {
		// Example: codeName "sz", val "12" and no style id give <w:sz w:val="12" />.
		writer.write("<w:" + codeName + " ");
		// Outside debug mode val may still be null, in which case the attribute is omitted.
		if (getVal() != null) {
			writer.write("w:val=\"" + XmlEscaper.escape(getVal()) + "\" ");
		}
		if (getStyleId() != null) {
			writer.write("w:sti=\"" + XmlEscaper.escape(getStyleId()) + "\" ");
		}
		writer.write("/>");
	}

	public void setStyleId(String styleId) {
		this.styleId = styleId;
	}

	public void setVal(String val) {
		if (Debug.debug) {
			Debug.myAssert(val != null, "the parameter is null", true);
		}
		this.val = val;
	}

	public String getStyleId() {
		return styleId;
	}

	public String getVal() {
		return val;
	}
}
