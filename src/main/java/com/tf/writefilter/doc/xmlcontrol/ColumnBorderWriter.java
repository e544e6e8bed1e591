/*
 * Adds one section's header and footer elements to a SectionProperties node. Each of the six
 * header slots that has header data becomes a BorderElement, filed as a header when enabled and as
 * a footer otherwise. Its text is then written into it by the inherited range loop, from that
 * slot's offset to the next slot's offset.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.xmlmodel.wordml.BorderElement;
import com.tf.writefilter.xmlmodel.wordml.SectionProperties;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

/**
 * Used for writing out section header and footer properties.
 * 
 */

public class ColumnBorderWriter extends AbstractControlWriter {

	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;
	
    private SectionProperties output;

    private int index;
    
    public ColumnBorderWriter(DocReader document, WriteContext writer, SectionProperties output, int index) {
        this.document = document;
        this.writer = writer;
        this.output = output;
        this.index = index;
    }

    /**
     * Writes each of the six headers and footers of the section that has
     * header data.
     */
    public void writeBorders() {
        // For index 0 the base is 6, so slots 6 to 11 are checked; the flag levels used are 2, 1,
        // 2, 1, 4, 4.
        int j = this.getBaseIndex();
        if (document.hasHeaderData(j)) {
            this.writeBorder(j, ENABLED, 2);
        }
        if (document.hasHeaderData(j+1)) {
            this.writeBorder(j+1, ENABLED, 1);
        }
        if (document.hasHeaderData(j+2)) {
            this.writeBorder(j+2, DISABLED, 2);
        }
        if (document.hasHeaderData(j+3)) {
            this.writeBorder(j+3, DISABLED, 1);
        }
        if (document.hasHeaderData(j+4)) {
            this.writeBorder(j+4, ENABLED, 4);
        }
        if (document.hasHeaderData(j+5)) {
            this.writeBorder(j+5, DISABLED, 4);
        }
    }

    private int getBaseIndex() {
        // Slots 0 to 5 are skipped here; the document-level note properties read them instead.
        return ( 6 * ( index + 1 ) );
    }
    
    /**
     * Writes out one header or footer.
     */
    private void writeBorder(int startIndex, boolean enabled, int level) {
        int [] offsets = document.headerOffsets;
    	BorderElement border = new BorderElement(enabled);
    	if (enabled) {
    		output.addHeader(border);
    	} else {
    		output.addFooter(border);
    	}
    	border.setFlags(level);
    	// The end comes from offsets[startIndex+1], so headerOffsets needs an entry past the slot
    	// being written, up to 6*index+12.
    	this.writeRangeLoop(
                border,
                document.getMainRange(offsets[startIndex], 0),
                document.getMainRange(offsets[startIndex+1], 1),
                1);
    }

}
