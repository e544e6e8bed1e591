/*
 * Collects the document's fonts keyed by name and writes them as a w:fonts element, with the
 * default fonts first. Because fonts live in a Hashtable, their output order is the table's
 * enumeration order, not the order they were added.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>
 * <fonts> 
 * </p>
 */

public class FontTable implements XmlWritable {

    // contains all fonts used in document
    Hashtable fontsByName = new Hashtable();

    // 디폴트 font
    private DefaultFonts defaultFont = null;

    public void setDefaultFont(DefaultFonts defaultFont) {
        this.defaultFont = defaultFont;
    }

    /**
     * default font 반환
     *  
     */
    public DefaultFonts getDefaultFont() {
        return (this.defaultFont);
    }

    /**
     * The first font registered under a name wins; later ones with the same name are ignored. The
     * name must be non-null, since Hashtable rejects null keys.
     */
    public void addFont(Font2 font) {
        // PUT font
        if (this.fontsByName.get(font.getName()) == null) {
            this.fontsByName.put(font.getName(), font);
        }
    }

    public Font2 getFont(String fontName) {
        return (Font2) fontsByName.get(fontName);
    }

    public Enumeration getFonts() {
        return fontsByName.elements();
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException {
        // write <fonts> element and its sub-elements
        out.write("<w:fonts>");

        if (getDefaultFont() != null)
            getDefaultFont().writeXml(wc, out);

        Enumeration e = this.getFonts();

        while (e.hasMoreElements()) {
            ((Font2) e.nextElement()).writeXml(wc, out);
        }

        out.write("</w:fonts>");
    }

    /**
     * Same as setDefaultFont; both names set the one default-fonts field.
     */
    public void setDefaultFonts(DefaultFonts defaultFont) {
        setDefaultFont(defaultFont);
    }
}
