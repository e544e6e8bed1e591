package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Holds information for a list.
 */
public class ListData {
    //The list ID for this list.
    public int listId;   // four bytes on disk.
    //A template ID for this list.
    public int templateId;   // located next four bytes on disk.
    //Array of style IDs for the 9 levels
    public short[] levelStyleIds = new short[9];  // 18 bytes on disk.   The values are size 16.
    public short simpleFlag;      // bit 0 of the byte
    public short restartFlag;     // bit 1 of byte
    public short autoNumFlag;     // bit 2 of byte
    public short flagBit3;        // bit 3 of byte
    public short hybridFlag;      // bit 4 of byte
    public short flagBits5to7;    // bits 5 - 7 of byte
    //the byte after the flags byte.
    public short extraByte;


    public void read(LittleEndianBuffer leBuff, int offset) {
        listId = (int) leBuff.readUnsignedInt(offset);
        offset+=4;
        templateId =(int) leBuff.readUnsignedInt(offset);
        offset+=4;
        for( int i=0; i<9; i++) {
            levelStyleIds[i] = (short) leBuff.readShort(offset);
            offset+=2;
        }
        short flathit = (short) leBuff.readUnsignedByte(offset++);
        simpleFlag = (short) (flathit & 0x0001);
        restartFlag = (short)( (flathit & 0x0002) >> 1);
        autoNumFlag = (short)( (flathit & 0x0004) >> 2);
        flagBit3 = (short)( (flathit & 0x0008) >> 3);
        hybridFlag = (short)((flathit & 0x0010) >> 4);
        flagBits5to7 = (short)( (flathit & 0x00E0) >> 5);
        extraByte = (short)leBuff.readUnsignedByte(offset);
    }

    public boolean isSimpleList() {
        return (DocumentDumper.intToBool(simpleFlag));
    }

    private boolean isHybridList() {
        return (DocumentDumper.intToBool(hybridFlag));
    }

    public boolean isRestartOnHeader() {
        return (DocumentDumper.intToBool(restartFlag));
    }

    public boolean isNotAutoNumbered() {
        return (!(DocumentDumper.intToBool(autoNumFlag)));
    }

    /**
     * Returns a String describing the type of list this object defines.
     * @return String name of list type.
     */
    public String getListTypeName() {
        if (isSimpleList())
            return "SingleLevel";
        else if (isHybridList())
            return "HybridMultilevel";
        else
            return "Multilevel";
    }
}
