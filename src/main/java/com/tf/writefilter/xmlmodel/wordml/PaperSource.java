/*
 * Models a w:paperSrc element holding two int values, first and other, which writeXml emits as
 * attributes; clone copies both into a new instance.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

import java.io.IOException;
import java.io.Writer;

public class PaperSource implements XmlWritable, Cloneable {
	private int first;
	private int other;

	public void writeXml(WriteContext wc, Writer writer) throws IOException, XmlModelException {
		writer.write("<w:paperSrc ");
		// Both values are written unconditionally, so an unset field appears as 0; first=1 and
		// other=2 give <w:paperSrc w:first="1" w:other="2" />.
		writer.write("w:first=\"" + this.getFirst() + "\" ");
		writer.write("w:other=\"" + this.getOther() + "\" ");
		writer.write("/>");
	}

	public void setFirst(int first) {

		this.first = first;
	}

	public void setOther(int other) {

		this.other = other;
	}

	public int getFirst() {

		return this.first;
	}

	public int getOther() {

		return this.other;
	}

	public Object clone() {
		PaperSource paperSource = new PaperSource();

		paperSource.setFirst(this.getFirst());
		paperSource.setOther(this.getOther());

		return paperSource;
	}
}
