package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;
import java.util.Hashtable;

/**
 * Style with type code 2 that holds optional property groups and up to twelve table conditions,
 * keyed by level. Only the groups that are set get written.
 */
public class
        CharacterStyle2
        extends AbstractStyle {
    // ////////////////////////////////////////// Data Members ///////////////////////////////////////
    private ParagraphProperties paragraphProperties;

    private RunProperties runProperties;

    private TableProperties numberingProperties;

    private TableRowProperties tableProperties;

    private TableRowStyle frameProperties;

    private Hashtable levelStyles;

    // ////////////////////////////////////////// Constructors ////////////////////////////////////////
    public CharacterStyle2() {
        // Type code 2 goes to AbstractStyle. setParagraphProperties stamps the same code onto
        // attached paragraph properties.
        super(2);

        this.paragraphProperties = null;
        this.runProperties = null;
        this.numberingProperties = null;
        this.tableProperties = null;
        this.frameProperties = null;
        // Keys are Integer levels. putLevel expects 1 to 12, and writeXml only looks up those
        // keys.
        this.levelStyles = new Hashtable(13);
    }

    // ////////////////////////////////////// Public Methods /////////////////////////////////////////

    // Save the Style as WordML.
    public void writeXml(WriteContext c, Writer w)
            throws IOException, XmlModelException {
        // Name and id are checked only in debug builds. In release a null styleId simply omits the
        // w:styleId attribute.
        if (Debug.debug == true)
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

        // Base content comes right after the opening tag. The child elements then follow the order
        // of the blocks below, so reordering the blocks reorders the output.
        super.writeXml(c, w);

        // Paragraph Properties.
        if (this.getParagraphProperties() != null) {
            this.getParagraphProperties().writeTo(c, w, null);
        }

        // Run Properties.
        if (this.getRunProperties() != null) {
            this.getRunProperties().writeXml(c, w);
        }

        // Numbering Properties.
        if (this.getNumberingProperties() != null) {
            // The numbering group is marked disabled before every write, and the flag stays set on
            // that object afterwards.
            this.getNumberingProperties().setDisabled(true);
            this.getNumberingProperties().writeXml(c, w);
        }

        // Table Properties.
        if (this.getTableProperties() != null) {
            this.getTableProperties().writeXml(c, w);
        }

        // Frame Properties.
        if (this.getFrameProperties() != null) {
            this.getFrameProperties().writeXml(c, w);
        }

        // Write out all table conditions.
        for (int index = 1; index < 13; index++) {
            if (this.getLevel(index) != null) {
                this.getLevel(index).writeXml(c, w);
            }
        }

        w.write("</w:style>");
    }

    // Gets the run properties.
    public RunProperties getRunProperties() {
        return (this.runProperties);
    }

    // Gets the numbering properties.
    public TableProperties getNumberingProperties() {
        return (this.numberingProperties);
    }

    // Gets the paragraph properties.
    public ParagraphProperties getParagraphProperties() {
        return (this.paragraphProperties);
    }

    // Gets the table properties.
    public TableRowProperties getTableProperties() {
        return (this.tableProperties);
    }

    // Gets the frame properties.
    public TableRowStyle getFrameProperties() {
        return (this.frameProperties);
    }

    // Sets the run properties.
    public void setRunProperties(RunProperties rProps) {
        this.runProperties = rProps;
    }

    // Sets the numbering properties.
    public void setNumberingProperties(TableProperties numProps) {
        this.numberingProperties = numProps;
    }

    // Sets the paragraph properties.
    public void setParagraphProperties(ParagraphProperties pProps) {
        this.paragraphProperties = pProps;
        if (this.paragraphProperties != null) {
            // Gives the properties a back-reference to this style and its type code. Passing null
            // leaves the previous object's back-reference untouched.
            this.paragraphProperties.setStyle(this);
            this.paragraphProperties.setStyleType(2);
        }
    }

    // Sets the table properties.
    public void setTableProperties(TableRowProperties tblProps) {
        this.tableProperties = tblProps;
    }

    public void setFrameProperties(TableRowStyle tblProps) {
        this.frameProperties = tblProps;
    }

    // Puts the condition for this style.
    public void putLevel(int level, TableStyleCondition ti) {
        // The range is asserted only in debug builds. Storing a level again replaces the earlier
        // condition, and a null condition throws NullPointerException at setType.
        if (Debug.debug == true)
            switch (level) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    break;

                default:
                    Debug.myAssert(false, "Invalid Value", true);
                    break;
            }

        // Store the level in the condition.
        ti.setType(level);

        // Add the level.
        this.levelStyles.put(new Integer(level), ti);
    }

    // Gets the condition at a particular level.
    public TableStyleCondition getLevel(int level) {
        // Returns null for a level that was never stored.
        return ((TableStyleCondition) this.levelStyles.get(new Integer(level)));
    }

    // Reapply properties with other styles.
    public void refreshSelf() {
        // Groups are reapplied in a fixed order: numbering, table, frame, paragraph, run. Each one
        // gets its inherit or strict flag set just before it is recomputed, and null groups are
        // skipped.
        if (numberingProperties != null) {
            // Reapply numbering properties in strict mode.
            numberingProperties.setStrictMode(true);
            numberingProperties.reapplyProperties();
        }

        if (tableProperties != null) {
            // Reapply the table properties.
            tableProperties.setInheritFromParent(true);
            tableProperties.reapplyProperties();
        }

        if (frameProperties != null) {
            // Reapply the frame properties.
            frameProperties.setInheritFromParent(true);
            frameProperties.reapplyProperties();
        }

        if (paragraphProperties != null) {
            // Refresh the paragraph properties.
            paragraphProperties.setInheritEnabled(true);
            paragraphProperties.refresh();
        }

        if (runProperties != null) {
            // Refresh the run properties.
            runProperties.setInheritEnabled(true);
            runProperties.normalizeProperties();
        }
    }
}
