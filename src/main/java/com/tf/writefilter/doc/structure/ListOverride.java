package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Holds information for a List Override.
 */

public class ListOverride {
    //The offsetIndex this override is refering to. 2 bytes on disk
    public int offsetIndex;
    //bits 0 - 6
    public int itcFirst;
    //bit 7
    public int fPub;
    //bits 8 - 13: level count
    public int itcLim;
    //bit 14
    public int fNoMarkBkmk;
    //bit 15
    public int fCol;

    /**
     * This fills the Object's data from the provided little endian
     * byte buffer.
     */
    public void read(LittleEndianBuffer leBuff, int offset) {
        //first read the 2 bytes of the offsetIndex
        this.offsetIndex = leBuff.readShort(offset);
        offset+=2;
        //get another word.
        int bitData = leBuff.readUnsignedShort(offset);
        itcFirst = bitData & 0x007F;
        fPub = (bitData & 0x0080) >> 7;
        // Six bits, so itcLim ranges from 0 to 63.
        itcLim = (bitData & 0x3F00) >> 8;
        fNoMarkBkmk = (bitData & 0x4000) >> 14;
        fCol = (bitData & 0x8000) >> 15;
    }

    public boolean isFlag15Set() {
        return DocumentDumper.intToBool(this.fCol);
    }

    public boolean isFlag14Set() {
        return DocumentDumper.intToBool(this.fNoMarkBkmk);
    }

    public int getOverrideIndex() {
        return this.itcFirst;
    }

    /**
     * An itcLim of 0 gives -1.
     */
    public int getMaxLevel() {
        //one less than the stored count.
        return (this.itcLim - 1);
    }

    /**
     * returns true if this object has the same listid as the argument.
     */
    public boolean matchesListId(int inListId) {
        boolean result = false;
        // Compares against offsetIndex, the first word read.
        if (this.offsetIndex == inListId) {
            result = true;
        }
        return result;
    }

    public void readFrom(LittleEndianBuffer leBuff, int offset) {
        read(leBuff, offset);
    }

    /** A column bookmark (fCol): it covers the cells itcFirst to itcLim. */
    public boolean isHidden() {
        return isFlag15Set();
    }

    public int getStartPos() {
        return itcFirst;
    }

    public int getEndPos() {
        return itcLim;
    }

    /** fNoMarkBkmk */
    public boolean isDeleted() {
        return isFlag14Set();
    }
}
