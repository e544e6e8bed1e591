package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Holds information for a list.
 */
public class ListData {
    //The list ID for this list.
    public int lsid;   // four bytes on disk.
    //A template ID for this list.
    public int tplc;   // located next four bytes on disk.
    //Array of style IDs for the 9 levels
    public short[] rgistd = new short[9];  // 18 bytes on disk.   The values are size 16.
    /** the same style indexes (rgistdPara), as the list writer calls them */
    public short[] styleIds = rgistd;
    public short simpleList;      // bit 0 of the byte
    public short restartHdn;     // bit 1 of byte
    public short reserved1;     // bit 2 of byte
    public short reserved1Extra;        // bit 3 of byte
    public short hybridMultiLevel;      // bit 4 of byte
    public short flagBits5to7;    // bits 5 - 7 of byte
    //the byte after the flags byte.
    public short reserved2;


    /**
     * Reads 28 bytes: lsid at offset, tplc at +4, nine style indexes at +8 to +25, the flag byte
     * at +26 and reserved2 at +27. Nothing is returned, so callers advance by 28 themselves.
     */
    public void read(LittleEndianBuffer leBuff, int offset) {
        // The unsigned value is cast to int, so 0xFFFFFFFF becomes -1, which isUsed treats as an
        // empty entry.
        lsid = (int) leBuff.readUnsignedInt(offset);
        offset+=4;
        tplc =(int) leBuff.readUnsignedInt(offset);
        offset+=4;
        for( int i=0; i<9; i++) {
            // styleIds is the same array, so values stored here are visible through it too.
            rgistd[i] = (short) leBuff.readShort(offset);
            offset+=2;
        }
        short flathit = (short) leBuff.readUnsignedByte(offset++);
        simpleList = (short) (flathit & 0x0001);
        restartHdn = (short)( (flathit & 0x0002) >> 1);
        reserved1 = (short)( (flathit & 0x0004) >> 2);
        reserved1Extra = (short)( (flathit & 0x0008) >> 3);
        hybridMultiLevel = (short)((flathit & 0x0010) >> 4);
        flagBits5to7 = (short)( (flathit & 0x00E0) >> 5);
        reserved2 = (short)leBuff.readUnsignedByte(offset);
    }

    public boolean isSimpleList() {
        return (DocumentDumper.intToBool(simpleList));
    }

    private boolean isHybridList() {
        return (DocumentDumper.intToBool(hybridMultiLevel));
    }

    public boolean isRestartOnHeader() {
        return (DocumentDumper.intToBool(restartHdn));
    }

    public boolean isNotAutoNumbered() {
        return (!(DocumentDumper.intToBool(reserved1)));
    }

    /**
     * Returns a String describing the type of list this object defines.
     * @return String name of list type.
     */
    public String getListTypeName() {
        // Bit 0 is tested first, so a list with both bit 0 and bit 4 set counts as SingleLevel.
        if (isSimpleList())
            return "SingleLevel";
        else if (isHybridList())
            return "HybridMultilevel";
        else
            return "Multilevel";
    }

    public void readFrom(LittleEndianBuffer leBuff, int offset) {
        read(leBuff, offset);
    }

    public boolean isSimple() {
        return isSimpleList();
    }

    /** False for an empty list entry (no list id). */
    public boolean isUsed() {
        return lsid != 0 && lsid != -1;
    }

    public String getListType() {
        return getListTypeName();
    }
}
