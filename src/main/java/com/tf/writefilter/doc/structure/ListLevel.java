/*
 * Parses one list-level record from a little-endian buffer and keeps its fields for later reading.
 * read first decodes a fixed 28-byte head: the start value, the number format, a flag byte split
 * into a 2-bit alignment and six single-bit flags, nine number-position bytes, the follow code,
 * two 4-byte distances, two property lengths and a reserved word. It then copies the paragraph and
 * character property bytes and finally the number text. It returns the offset just past the
 * record, so a caller can read levels back to back; readFrom makes the same call. Most other
 * methods are getters, many of them second names for one field, and reset clears everything before
 * a re-read.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Hold List Level information.
 */
public class ListLevel {
    /**
     * These are the ixchFollow values that getFollowText names; any other value reads as Tab.
     */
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

    /**
     * This array always has nine entries: read fills each one from a single byte, and reset
     * replaces the array rather than zeroing it.
     */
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
    /**
     * The text starts empty and read appends to it, so it holds one level's text only on a fresh
     * object or after reset.
     */
    private String xst = "";

    /**
     * Reads the level from the buffer and returns the offset just past it.
     */
    public int read(LittleEndianBuffer leBuff, int offset) {

        // This is a signed read, so a start value with its top bit set comes back negative.
        this.startAt = (int) leBuff.readInt(offset);
        offset+=4;
        this.numberFormat = (short) leBuff.readUnsignedByte(offset++);
        // One byte packs the alignment into bits 0-1 and the flags into bits 2-7. For example,
        // 0x45 gives alignment 1, flagBit2 1, flagBit6 1, and the rest 0.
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
        // Each length is a single unsigned byte, so each property block spans 0 to 255 bytes.
        this.chpxLength = (short) leBuff.readUnsignedByte(offset++);
        this.papxLength = (short) leBuff.readUnsignedByte(offset++);
        this.reserved = (short) leBuff.readShort(offset);
        offset+=2;
        // papx is copied before chpx, even though chpxLength is read first. Swapping these two
        // reads would misplace both blocks whenever their lengths differ.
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
            // Units 0-31 become level placeholders, one higher than the unit. For example, the
            // units {0, '.', 1} build "%1.%2".
            if ( (xstChars[i] >=0) && (xstChars[i] <=31)) {
                //characters 0 - 31 become the placeholders %1 - %32
                xst+= "%" + (xstChars[i] + 1);
            } else {
                // Every other unit is cast straight to char, one UTF-16 unit at a time, so a
                // surrogate pair passes through as two chars.
                xst+=(char)xstChars[i];
            }
        }
        // For example, with both property lengths 0 and a 3-unit text, the returned offset is 28 +
        // 2 + 6 = 36 past the start.
        return offset;
    }

    /**
     * Returns the name of the character that follows the number.
     */
    public String getFollowText() {
        // The result is preset to Tab, so the default branch, taken for an unknown ixchFollow such
        // as 3, still yields Tab after the optional debug assertion.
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

    /**
     * This returns the stored array itself, so a caller that changes it changes this level. The
     * same holds for papx, rgbxchNums and xstChars.
     */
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

    public int readFrom(LittleEndianBuffer leBuff, int offset) {
        return read(leBuff, offset);
    }

    /** Clears the level before it is read again. */
    public void reset() {
        startAt = 0;
        numberFormat = 0;
        alignment = 0;
        flagBit2 = flagBit3 = flagBit4 = flagBit5 = flagBit6 = flagBit7 = 0;
        // A new array is made here, so arrays handed out earlier by getRgbxchNums or
        // getNumberChars keep their old contents.
        rgbxchNums = new byte[9];
        ixchFollow = 0;
        dxaSpace = 0;
        dxaIndent = 0;
        chpxLength = 0;
        papxLength = 0;
        reserved = 0;
        chpx = null;
        papx = null;
        xstLength = 0;
        // After the reset, getXstChars and getCodeData return null until the next read.
        xstChars = null;
        xst = "";
    }

    /** iStartAt */
    public int getStart() {
        return startAt;
    }

    /** jc */
    public short getJustification() {
        return alignment;
    }

    /** fLegal */
    public short getLegalFlag() {
        return flagBit2;
    }

    public boolean isLegal() {
        return flagBit2 != 0;
    }

    /** fNoRestart */
    public boolean isNoRestart() {
        return flagBit3 != 0;
    }

    /** ilvlRestartLim when the level does not restart after the level above it, else 0. */
    public int getRestart() {
        // Only the low byte of reserved counts, and only when flagBit3 is set. For example,
        // reserved 0x0102 with the flag set gives 2, and with the flag clear gives 0.
        return isNoRestart() ? (reserved & 0xff) : 0;
    }

    /** fPrev */
    public boolean isPrevious() {
        return flagBit4 != 0;
    }

    /** fPrevSpace */
    public boolean isPrevSpace() {
        return flagBit5 != 0;
    }

    /** fWord6: the level keeps Word 6 legacy numbering. */
    public boolean isWord6() {
        return flagBit6 != 0;
    }

    public boolean hasLegacy() {
        return isWord6();
    }

    public int getLegacySpace() {
        return dxaSpace;
    }

    public int getLegacyIndent() {
        return dxaIndent;
    }

    public byte[] getNumberChars() {
        return rgbxchNums;
    }

    public short getFollowChar() {
        return ixchFollow;
    }

    /** w:suff: Tab, Space or Nothing. */
    public String getSuffix() {
        return getFollowText();
    }

    public int getSpaceDxa() {
        return dxaSpace;
    }

    public int getIndentDxa() {
        return dxaIndent;
    }

    public short getChpxSize() {
        return chpxLength;
    }

    public short getPapxSize() {
        return papxLength;
    }

    public byte[] getCharacterSprms() {
        return chpx;
    }

    public byte[] getParagraphSprms() {
        return papx;
    }

    public int[] getCodeData() {
        return xstChars;
    }

    public int getCodeDataSize() {
        return xstLength;
    }

    /** The number text, the level placeholders written %1 .. %9. */
    public String getLvlText() {
        return xst;
    }
}
