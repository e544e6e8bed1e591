/*
 * Font properties preset with four font names, written as a self-closing w:defaultFonts element.
 * The attributes come from FontProperties.writeXml, called between the element name and " />".
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.Debug;

/**
 * <p>
 * Description: Default Fonts
 * </p>
 * 
 */
public class DefaultFonts extends FontProperties {

	/**
	 * Filling all four slots here means size() is above zero unless a caller clears them later.
	 */
	public DefaultFonts() {
		{
			setAscii("Times New Roman");
			setFarEast("Batang");
			setHAnsi("Times New Roman");
			setCs("Times New Roman");
		}
	}

	// must check that size > 0
	public void writeXml(WriteContext wc, Writer writer) throws IOException {

		if (Debug.debug) {
			Debug.myAssert(size() > 0, "하나 이상의 속성은 설정해야하지 않을까???", true);
		}

		// When no property is set, nothing is written, not even an empty element.
		if (size() > 0) {
			writer.write("<w:defaultFonts"); //$NON-NLS-1$
			{
				super.writeXml(wc, writer);
			}
			writer.write(" />"); //$NON-NLS-1$
		}
	}

}
