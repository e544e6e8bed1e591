/*
 * Holds a legacy flag plus space and indent integers, and writes them together as one w:legacy
 * element.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public class LegacyAttributes implements XmlWritable {
	
	private boolean legacy = false;
	private int legacySpace = 0;
	private int legacyIndent = 0;

	public void writeXml(WriteContext context, Writer writer) 
		throws IOException, XmlModelException {
			
		// Nothing is written while the flag is false, even if space or indent were set; with the
		// flag on, any value that was never set goes out as its default of 0.
		if (isLegacy()) {
			writer.write("<w:legacy w:legacy=\"on\" ");
			writer.write("w:legacySpace=\"" + legacySpace + "\" ");
			writer.write("w:legacyIndent=\"" + legacyIndent+ "\" ");
			writer.write("/>");
		}		
	}
	
	public void setLegacy(boolean legacy) {
		this.legacy = legacy;
	}
	
	public boolean isLegacy() {
		return legacy;
	}
	
	public void setLegacySpace(int legacySpace) {
		this.legacySpace = legacySpace;
	}
	
	public int getLegacySpace() {
		return legacySpace;
	}
	
	public void setLegacyIndent(int legacyIndent) {
		this.legacyIndent = legacyIndent;
	}

	public int getLegacyIndent() {
		return legacyIndent;
	}
}
