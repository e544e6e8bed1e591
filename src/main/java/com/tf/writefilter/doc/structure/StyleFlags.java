/*
 * Splits an 8-byte little-endian block into three signed words and the bit fields of a fourth
 * word. The results stay in package-private fields with no getters.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Reads three words followed by a word of bit flags.
 */

public class StyleFlags {
    short word0;
    short word1;
    short word2;

    int bits0to7;    // bits 0 - 7   (from word3)
    int flagBit8;    // bit  8
    int flagBit9;    // bit  9
    int flagBit10;   // bit  10
    int flagBit11;   // bit  11
    int flagBit12;   // bit  12


    public void read(LittleEndianBuffer leBuff, int offset) {
        word0 = (short)leBuff.readShort(offset);
        offset+=2;
        word1 = (short) leBuff.readShort(offset);
        offset+=2;
        word2 = (short) leBuff.readShort(offset);
        offset+=2;
        // For example, 0x1A05 gives bits0to7 = 5, with flags 9, 11 and 12 set and flags 8 and 10
        // clear. Bits 13-15 are dropped.
        int byteVal = leBuff.readUnsignedShort(offset);
        offset+=2;
        bits0to7 = byteVal & 0x00ff;
        flagBit8 = (byteVal & 0x0100) >> 8;
        flagBit9 = (byteVal & 0x0200) >> 9;
        flagBit10 = (byteVal & 0x0400) >> 10;
        flagBit11 = (byteVal & 0x0800) >> 11;
        flagBit12 = (byteVal & 0x1000) >> 12;
    }
}
