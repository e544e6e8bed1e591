/*
 * Describes one list level override and writes it as a w:lvlOverride element. The level index and
 * a start number are optional; they become the w:ilvl attribute and a w:startOverride child.
 * ListLevel entries added through addOverride follow them, written in insertion order.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public class
        ListLevelOverride
        implements XmlWritable {

    // Attributes ////////////////////////////////////////////////////
    private Integer level = null;

    /**
     * Null until setStartOverride is called, and while null w:startOverride is left out.
     */
    private Integer startOverride = null;

    private ListLevelVector overrides;

    // Constructor ////////////////////////////////////////////////////
    public ListLevelOverride() {
        this.overrides = new ListLevelVector();
    }

    // Public Methods ////////////////////////////////////////////////////
    // Save through XML.
    public void writeXml(WriteContext c, Writer w)
            throws IOException, XmlModelException {
        // Start.
        w.write("<w:lvlOverride ");

        // Attributes.
        if (this.getLevel() != null) {
            w.write("w:ilvl=\"" + this.getLevel().intValue() + "\" ");
        }

        // End of element start.
        w.write(">");

        // Content.
        // Start override.
        if (this.getStartOverride() != null) {
            w.write("<w:startOverride w:val=\"" + this.getStartOverride().intValue() + "\" />");
        }
        // The limit of nine overrides is asserted only in debug mode; any extra overrides are
        // still written.
        if (Debug.debug == true)
            Debug.myAssert(overrides.size() <= 9, true);
        // Do the level overrides.
        for (int i = 0; i < overrides.size(); i++) {
            ListLevel lvl = overrides.get(i);
            lvl.writeXml(c, w);
        }

        // Tail.
        w.write("</w:lvlOverride>");
    }

    // Set methods.
    public void setLevel(int level) {
        this.level = new Integer(level);
    }

    // Get methods.
    public Integer getLevel() {
        return (this.level);
    }

    public void setStartOverride(int startOverride) {
        this.startOverride = new Integer(startOverride);
    }

    public Integer getStartOverride() {
        return (this.startOverride);
    }

    /**
     * The debug check runs after adding, so a tenth override is already stored when it fires.
     */
    public void addOverride(ListLevel listLvlHc) {
        // Add the overide.
        this.overrides.add(listLvlHc);
        if (Debug.debug == true)
            Debug.myAssert(overrides.size() <= 9, true);
    }

    /**
     * Returns null when idx is past the end. With two overrides, idx 2 gives 2 < 3 and returns
     * null, while idx 1 returns the second override.
     */
    public ListLevel getOverride(int idx) {
        // Check if we have an index.
        if (overrides.size() < idx + 1)
            return (null);
        // Get the override at the index.
        ListLevel overRide = (ListLevel) overrides.get(idx);
        return (overRide);
    }
}
