package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Hold List Level information.
 */
public class ListLevel {
    public static final short FOLLOW_TAB = 0;
    public static final short FOLLOW_SPACE = 1;
    public static final short FOLLOW_NOTHING = 2;

    private int startAt;
    private short numberFormat;
    private short alignment;
    private short flagBit2;
    private short flagBit3;
    private short flagBit4;
    private short flagBit5;
    private short flagBit6;
    private short flagBit7;

    private byte[] rgbxchNums = new byte[9];
    private short ixchFollow;
    private int dxaSpace;
    private int dxaIndent;
    private short chpxLength;
    private short papxLength;
    private short reserved;
    private byte[] chpx;
    private byte[] papx;
    //length of xst. 2 bytes.
    private int xstLength;
    //the xst characters
    private int[] xstChars;
    private String xst = "";

    /**
     * Reads the level from the buffer and returns the offset just past it.
     */
    public int read(LittleEndianBuffer leBuff, int offset) {

        this.startAt = (int) leBuff.readInt(offset);
        offset+=4;
        this.numberFormat = (short) leBuff.readUnsignedByte(offset++);
        short bitExtract = (short) leBuff.readUnsignedByte(offset++);
        this.alignment = (short)(bitExtract & 0x0003);
        this.flagBit2 = (short)((bitExtract & 0x0004) >> 2);
        this.flagBit3 =(short)((bitExtract & 0x0008) >> 3);
        flagBit4 = (short)((bitExtract & 0x0010) >> 4);
        this.flagBit5 = (short)((bitExtract & 0x0020) >> 5);
        this.flagBit6 =(short)((bitExtract & 0x0040) >> 6);
        this.flagBit7 = (short)((bitExtract & 0x0080) >> 7);
        //Read in the rgbxchNums.
        for (int i = 0; i<9 ; i++) {
            this.rgbxchNums[i] = (byte) leBuff.readUnsignedByte(offset++);
        }
        this.ixchFollow = (short) leBuff.readUnsignedByte(offset++);
        this.dxaSpace = (int) leBuff.readInt(offset);
        offset+=4;
        this.dxaIndent = (int) leBuff.readInt(offset);
        offset+=4;
        this.chpxLength = (short) leBuff.readUnsignedByte(offset++);
        this.papxLength = (short) leBuff.readUnsignedByte(offset++);
        this.reserved = (short) leBuff.readShort(offset);
        offset+=2;
        this.papx = leBuff.getBytes(offset, papxLength);
        offset+=papxLength;
        this.chpx = leBuff.getBytes(offset, chpxLength);
        offset+=chpxLength;
        //2 bytes for length of xst
        xstLength = leBuff.readUnsignedShort(offset);
        offset+=2;
        xstChars = new int[xstLength];
        for (int i = 0; i<xstLength; i++) {
            xstChars[i] = leBuff.readUnsignedShort(offset);
            offset+=2;
        }
        //dig out the xst
        for (int i = 0; i<xstLength; i++) {
            if ( (xstChars[i] >=0) && (xstChars[i] <=31)) {
                //characters 0 - 31 become the placeholders %1 - %32
                xst+= "%" + (xstChars[i] + 1);
            } else {
                xst+=(char)xstChars[i];
            }
        }
        return offset;
    }

    /**
     * Returns the name of the character that follows the number.
     */
    public String getFollowText() {
        String result = "Tab";
        switch (this.ixchFollow) {
            case FOLLOW_TAB:
                result = "Tab";
                break;
            case FOLLOW_SPACE:
                result = "Space";
                break;
            case FOLLOW_NOTHING:
                result = "Nothing";
                break;
            default:
                if(DebugLog.enabled){
	                DebugLog.myAssert(false, "ixchFollow 정의되지 않은 값입니다.  " + ixchFollow, true);
                }
        }
        return result;
    }

    public boolean isFlagBit6Set() {
        return (DocumentDumper.intToBool(this.flagBit6));
    }

    public short getChpxLength() {
        return chpxLength;
    }

    public short getPapxLength() {
        return papxLength;
    }

    public byte[] getChpx() {
        return chpx;
    }

    public int getDxaIndent() {
        return dxaIndent;
    }

    public int getDxaSpace() {
        return dxaSpace;
    }

    public short getFlagBit2() {
        return flagBit2;
    }

    public short getFlagBit3() {
        return flagBit3;
    }

    public short getFlagBit4() {
        return flagBit4;
    }

    public short getFlagBit5() {
        return flagBit5;
    }

    public short getFlagBit6() {
        return flagBit6;
    }

    public boolean isFlagBit7Set() {
        return (DocumentDumper.intToBool(this.flagBit7));
    }

    public int getStartAt() {
        return startAt;
    }

    public short getIxchFollow() {
        return ixchFollow;
    }

    public short getAlignment() {
        return alignment;
    }

    public int getXstLength() {
        return xstLength;
    }

    public short getNumberFormat() {
        return numberFormat;
    }

    public byte[] getPapx() {
        return papx;
    }

    public int[] getXstChars() {
        return xstChars;
    }

    public short getReserved() {
        return reserved;
    }

    public byte[] getRgbxchNums() {
        return rgbxchNums;
    }

    public String getXst() {
        return xst;
    }

}
