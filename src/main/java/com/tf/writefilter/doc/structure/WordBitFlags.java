/*
 * Splits two consecutive little-endian 16-bit words, four bytes in all, into thirty-two public
 * byte fields, each 0 or 1, and wraps all but word2Bit5 in a boolean getter. readFrom must run
 * before the getters, since the fields otherwise hold their default 0. Each getter passes its
 * field to DocumentDumper.intToBool, and five of them, word1 bits 12-15 and word2 bit 4, return
 * the negation of that result.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class WordBitFlags {

    
    /**
     * Bits 0 to 15 of the word at the read offset.
     */
    public byte word1Bit0;
    public byte word1Bit1;
    public byte word1Bit2;
    public byte word1Bit3;
    public byte word1Bit4;
    public byte word1Bit5;
    public byte word1Bit6;
    public byte word1Bit7;
    public byte word1Bit8;
    public byte word1Bit9;
    public byte word1Bit10;
    public byte word1Bit11;
    public byte word1Bit12;
    public byte word1Bit13;
    public byte word1Bit14;
    public byte word1Bit15;
    
    
    /**
     * Bits of the word two bytes past the read offset.
     */
    public byte word2Bit0;
    public byte word2Bit1;
    public byte word2Bit2;
    public byte word2Bit3;
    public byte word2Bit4;
    public byte word2Bit5;
    public byte word2Bit6;
    public byte word2Bit7;
    public byte word2Bit8;
    public byte word2Bit9;
    public byte word2Bit10;
    public byte word2Bit11;
    public byte word2Bit12;
    public byte word2Bit13;
    public byte word2Bit14;
    public byte word2Bit15;


    /**
     * Works on a local copy of the offset, so the caller must move its own position past the 4
     * bytes.
     */
    public void readFrom(LittleEndianBuffer inputBuffer, int inputOffset) {
        int word1;
        // readUnsignedShort gives 0 to 65535, so each mask-and-shift below is exactly 0 or 1.
        word1 = inputBuffer.readUnsignedShort (inputOffset);
        inputOffset += 2;

        // Example: 0xA005 sets word1Bit0, word1Bit2, word1Bit13 and word1Bit15 to 1 and the rest
        // to 0.
        word1Bit0 = (byte) ((word1) & 0x01);
        word1Bit1 = (byte) ((word1 & 0x02) >> 1);
        word1Bit2 = (byte) ((word1 & 0x04) >> 2);
        word1Bit3 = (byte) ((word1 & 0x08) >> 3);
        word1Bit4 = (byte) ((word1 & 0x10) >> 4);
        word1Bit5 = (byte) ((word1 & 0x20) >> 5);
        word1Bit6 = (byte) ((word1 & 0x40) >> 6);
        word1Bit7 = (byte) ((word1 & 0x80) >> 7);
        
        // For the example word 0xA005, the upper byte 0xA0 supplies bits 13 and 15.
        word1Bit8 = (byte) ((word1 & 0x100) >> 8);
        word1Bit9 = (byte) ((word1 & 0x200) >> 9);
        word1Bit10 = (byte) ((word1 & 0x400) >> 10);
        word1Bit11 = (byte) ((word1 & 0x800) >> 11);
        word1Bit12 = (byte) ((word1 & 0x1000) >> 12);
        word1Bit13 = (byte) ((word1 & 0x2000) >> 13);
        word1Bit14 = (byte) ((word1 & 0x4000) >> 14);
        word1Bit15 = (byte) ((word1 & 0x8000) >> 15);
        
        
        int word2;
        
        // Read at offset +2; nothing follows, so the offset is not advanced again.
        word2 = inputBuffer.readUnsignedShort (inputOffset);
        
        // Same layout as the first word: bit n of word2 lands in word2Bitn.
        word2Bit0 = (byte) (word2& 0x1);
        word2Bit1 = (byte) ((word2 & 0x2) >> 1);
        word2Bit2 = (byte) ((word2 & 0x4) >> 2);
        word2Bit3 = (byte) ((word2 & 0x8) >> 3);
        word2Bit4 = (byte) ((word2 & 0x10) >> 4);
        word2Bit5 = (byte) ((word2 & 0x20) >> 5);
        word2Bit6 = (byte) ((word2 & 0x40) >> 6);
        word2Bit7 = (byte) ((word2 & 0x80) >> 7);

        word2Bit8 = (byte) ((word2 & 0x100) >> 8);
        word2Bit9 = (byte) ((word2 & 0x200) >> 9);
        word2Bit10 = (byte) ((word2 & 0x400) >> 10);
        word2Bit11 = (byte) ((word2 & 0x800) >> 11);
        word2Bit12 = (byte) ((word2 & 0x1000) >> 12);
        word2Bit13 = (byte) ((word2 & 0x2000) >> 13);
        word2Bit14 = (byte) ((word2 & 0x4000) >> 14);
        word2Bit15 = (byte) ((word2 & 0x8000) >> 15);
    }

    
    
    /**
     * Word1 bits 0-11 return the intToBool result unchanged.
     */
    public boolean isWord1Bit0 () {
        return DocumentDumper.intToBool( word1Bit0 );
    }

    public boolean isWord1Bit1 () {
        return DocumentDumper.intToBool( word1Bit1 );
    }

    public boolean isWord1Bit2 () {
        return DocumentDumper.intToBool( word1Bit2 );
    }

    public boolean isWord1Bit3 () {
        return DocumentDumper.intToBool( word1Bit3 );
    }
    
    public boolean isWord1Bit4 () {
        return DocumentDumper.intToBool( word1Bit4 );
    }
    
    public boolean isWord1Bit5 () {
        return DocumentDumper.intToBool( word1Bit5 );
    }
    
    public boolean isWord1Bit6 () {
        return DocumentDumper.intToBool( word1Bit6 );
    }
    
    public boolean isWord1Bit7 () {
        return DocumentDumper.intToBool( word1Bit7 );
    }
    
    public boolean isWord1Bit8 () {
        return DocumentDumper.intToBool( word1Bit8 );
    }
    
    public boolean isWord1Bit9 () {
        return DocumentDumper.intToBool( word1Bit9 );
    }

    public boolean isWord1Bit10 () {
        return DocumentDumper.intToBool( word1Bit10 );
    }

    public boolean isWord1Bit11 () {
        return DocumentDumper.intToBool( word1Bit11 );
    }

    // Bits 12-15 of the first word are reported inverted
    public boolean isWord1Bit12 () {
        return !DocumentDumper.intToBool( word1Bit12 );
    }

    public boolean isWord1Bit13 () {
        return !DocumentDumper.intToBool( word1Bit13 );
    }

    public boolean isWord1Bit14 () {
        return !DocumentDumper.intToBool( word1Bit14 );
    }

    public boolean isWord1Bit15 () {
        return !DocumentDumper.intToBool( word1Bit15 );
    }

    
    /**
     * The only negated word2 getter; the others pass their bit through unchanged, and word2Bit5
     * has no getter, so it is read only through its public field.
     */
    public boolean isWord2Bit4 () {
        return !DocumentDumper.intToBool( word2Bit4 );
    }


    /**
     * The remaining word2 getters cover bits 0-3 and 6-15 in bit order.
     */
    public boolean isWord2Bit0() {
        return DocumentDumper.intToBool( word2Bit0 );
    }

    public boolean isWord2Bit1() {
        return DocumentDumper.intToBool( word2Bit1 );
    }

    public boolean isWord2Bit2() {
        return DocumentDumper.intToBool( word2Bit2 );
    }

    public boolean isWord2Bit3() {
        return DocumentDumper.intToBool( word2Bit3 );
    }

    public boolean isWord2Bit6() {
        return DocumentDumper.intToBool( word2Bit6 );
    }

    public boolean isWord2Bit7() {
        return DocumentDumper.intToBool( word2Bit7 );
    }

    public boolean isWord2Bit8() {
        return DocumentDumper.intToBool( word2Bit8 );
    }

    public boolean isWord2Bit9() {
        return DocumentDumper.intToBool( word2Bit9 );
    }

    public boolean isWord2Bit10() {
        return DocumentDumper.intToBool( word2Bit10 );
    }

    public boolean isWord2Bit11() {
        return DocumentDumper.intToBool( word2Bit11 );
    }

    public boolean isWord2Bit12() {
        return DocumentDumper.intToBool(word2Bit12 );
    }

    public boolean isWord2Bit13() {
        return DocumentDumper.intToBool( word2Bit13 );
    }

    public boolean isWord2Bit14() {
        return DocumentDumper.intToBool( word2Bit14 );
    }

    /**
     * Not negated, unlike the getter for bit 15 of word1.
     */
    public boolean isWord2Bit15() {
        return DocumentDumper.intToBool( word2Bit15 );
    }

}
