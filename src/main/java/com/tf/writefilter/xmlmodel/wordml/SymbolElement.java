/*
 * Writes a w:sym element naming a symbol font and a character code; both must be set before
 * writing.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

public class SymbolElement implements StyleNode {

    private String fontName = null;
    private Character charCode = null;

    public void writeXml(WriteContext wc, Writer out) throws IOException,
            XmlModelException {
        if (Debug.debug)
            Debug.myAssert(getFontName() != null, "need fontname", true);

        // A missing font name or character fails with XmlModelException, after a debug-build
        // assertion.
        if (getFontName() == null)
            throw new XmlModelException();

        if (Debug.debug)
            Debug.myAssert(getCharCode() != null, "need char code", true);

        if (getCharCode() == null)
            throw new XmlModelException();

        // The code is written as uppercase hex without padding: char 0xF0B7 becomes F0B7 and 'A'
        // becomes 41.
        out.write("<w:sym w:font=\"" + getFontName() + "\" w:char=\""
                + Integer.toHexString(getCharCode().charValue()).toUpperCase()
                + "\" />");
    }

    public Character getCharCode() {
        return charCode;
    }

    public String getFontName() {
        return fontName;
    }

    public void setCharCode(char charCode) {
        this.charCode = new Character(charCode);
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }
}
