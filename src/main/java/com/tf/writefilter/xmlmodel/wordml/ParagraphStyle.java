/*
 * Models a paragraph style and writes it as a w:style element. It holds optional paragraph and run
 * properties beside the common style data of its superclass. setParagraphProperties links the
 * properties back to this style, and refreshSelf reapplies inheritance to both. writeXml writes
 * the style attributes, then the superclass content, then pPr and rPr in that order.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

public class
        ParagraphStyle
        extends AbstractStyle {

    // ///////////////////////////////////// Data Members /////////////////////////////////////////////

    private ParagraphProperties paragraphProperties;

    private RunProperties runProperties;

    // /////////////////////////////////////// Constructors ////////////////////////////////////////////
    public ParagraphStyle() {
        // Style type code 1. setParagraphProperties passes the same code to the paragraph
        // properties, while CharacterStyle2 uses 2 in both places.
        super(1);

        this.paragraphProperties = null;

        this.runProperties = null;
    }

    // ////////////////////////////////////// Public Methods /////////////////////////////////////////

    // Gets the paragraph properties.
    public ParagraphProperties getParagraphProperties() {
        return (this.paragraphProperties);
    }

    // Gets the run properties.
    public RunProperties getRunProperties() {
        return (this.runProperties);
    }

    // Sets the paragraph properties.
    public void setParagraphProperties(ParagraphProperties pProps) {
        this.paragraphProperties = pProps;
        if (this.paragraphProperties != null) {
            // Links the properties back to this style and its type. A null argument clears the
            // field without linking.
            this.paragraphProperties.setStyle(this);
            this.paragraphProperties.setStyleType(1);
        }
    }

    // Sets the run properties.
    public void setRunProperties(RunProperties rProps) {
        this.runProperties = rProps;
    }

    // Reapply properties with other styles.
    public void refreshSelf() {
        // Inheritance is switched on before each refresh, so it is on when refresh or
        // normalizeProperties runs. Either property set may be absent.
        if (paragraphProperties != null) {
            paragraphProperties.setInheritEnabled(true);
            paragraphProperties.refresh();
        }

        if (runProperties != null) {
            runProperties.setInheritEnabled(true);
            runProperties.normalizeProperties();
        }
    }

    // ///////////////////////////////////////// XML-save //////////////////////////////////////
    public void
            writeXml(WriteContext c,
            Writer w)
            throws IOException, XmlModelException {
        // The name and id check runs only in debug mode; otherwise a null id just leaves out
        // w:styleId.
        if (Debug.debug)
            Debug.myAssert((this.getName() != null) && (this.getStyleId() != null),
                    "Style's name & id must not be null...", true);

        w.write("<w:style w:type=\"");
        XmlEscaper.escape(w, this.getTypeName());
        w.write("\" ");

        // If the style is set to default, save the default as attribute.
        if ((getDefault() != null) && (getDefault() == true))
            w.write("w:default=\"on\" ");

        // styleId.
        if (this.getStyleId() != null) {
            w.write("w:styleId=\"");
            XmlEscaper.escape(w, this.getStyleId());
            w.write("\" ");
        }
        w.write(">");

        // The superclass content goes between the opening tag and the properties, so pPr and rPr
        // are written after it.
        super.writeXml(c, w);

        // Paragraph Properties.
        if (this.getParagraphProperties() != null) {
            this.getParagraphProperties().writeTo(c, w, null);
        }

        // Run Properties.
        if (this.getRunProperties() != null) {
            this.getRunProperties().writeXml(c, w);
        }
        w.write("</w:style>");
    }
}
