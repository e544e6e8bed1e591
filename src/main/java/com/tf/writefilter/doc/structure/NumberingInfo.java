/*
 * Holds the document's drawing grid, decoded by readFrom from ten bytes at a given offset. The
 * first four 16-bit values are read signed. Each of the next two bytes is split into a 7-bit
 * display count and a 1-bit flag. The getters return those decoded fields.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * DOGRID: the drawing grid of the document.
 */
public class NumberingInfo {

    public int xaGrid;
    public int yaGrid;
    /** horizontal grid spacing */
    public int dxaGrid;
    /** vertical grid spacing */
    public int dyaGrid;
    public int dyGridDisplay;
    public int fTurnItOff;
    public int dxGridDisplay;
    public int fFollowMargins;
    public int horizontalSpacing;
    public int verticalSpacing;

    public void readFrom(LittleEndianBuffer buffer, int offset) {
        xaGrid = buffer.readShort(offset);
        yaGrid = buffer.readShort(offset + 2);
        dxaGrid = buffer.readShort(offset + 4);
        dyaGrid = buffer.readShort(offset + 6);
        // The low seven bits give the display count and the top bit gives the flag; for example
        // 0x83 gives dyGridDisplay 3 and fTurnItOff 1.
        int b = buffer.readUnsignedByte(offset + 8);
        dyGridDisplay = b & 0x7f;
        fTurnItOff = (b >> 7) & 1;
        b = buffer.readUnsignedByte(offset + 9);
        dxGridDisplay = b & 0x7f;
        fFollowMargins = (b >> 7) & 1;
        // The spacing fields are plain copies of dxaGrid and dyaGrid as they stood when readFrom
        // ran.
        horizontalSpacing = dxaGrid;
        verticalSpacing = dyaGrid;
    }

    /** Every how many grid lines a horizontal line is shown. */
    public int getHorizontalEvery() {
        return dxGridDisplay;
    }

    /**
     * Returns the count taken from the byte at offset + 8, while getHorizontalEvery uses the byte
     * at offset + 9.
     */
    public int getVerticalEvery() {
        return dyGridDisplay;
    }

    public boolean isUseMarginsForOrigin() {
        return fFollowMargins != 0;
    }
}
