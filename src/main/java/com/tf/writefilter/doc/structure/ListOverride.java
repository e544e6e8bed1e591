package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Holds information for a List Override.
 */

public class ListOverride {
    //The listId this override is refering to. 2 bytes on disk
    public int listId;
    //bits 0 - 6
    public int overrideIndex;
    //bit 7
    public int flagBit7;
    //bits 8 - 13: level count
    public int levelCount;
    //bit 14
    public int flagBit14;
    //bit 15
    public int flagBit15;

    /**
     * This fills the Object's data from the provided little endian
     * byte buffer.
     */
    public void read(LittleEndianBuffer leBuff, int offset) {
        //first read the 2 bytes of the listId
        this.listId = leBuff.readShort(offset);
        offset+=2;
        //get another word.
        int bitData = leBuff.readUnsignedShort(offset);
        overrideIndex = bitData & 0x007F;
        flagBit7 = (bitData & 0x0080) >> 7;
        levelCount = (bitData & 0x3F00) >> 8;
        flagBit14 = (bitData & 0x4000) >> 14;
        flagBit15 = (bitData & 0x8000) >> 15;
    }

    public boolean isFlag15Set() {
        return DocumentDumper.intToBool(this.flagBit15);
    }

    public boolean isFlag14Set() {
        return DocumentDumper.intToBool(this.flagBit14);
    }

    public int getOverrideIndex() {
        return this.overrideIndex;
    }

    public int getMaxLevel() {
        //one less than the stored count.
        return (this.levelCount - 1);
    }

    /**
     * returns true if this object has the same listid as the argument.
     */
    public boolean matchesListId(int inListId) {
        boolean result = false;
        if (this.listId == inListId) {
            result = true;
        }
        return result;
    }

}
