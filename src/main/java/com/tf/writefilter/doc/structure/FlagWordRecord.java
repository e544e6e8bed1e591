/*
 * Decodes a fixed 12-byte little-endian record into package-private fields: a word split into 4-,
 * 2- and 10-bit parts, a word split into twelve flag bits and a top nibble, two 16-bit values and
 * a 32-bit value. readFrom advances only its own copy of the offset, so callers must step past the
 * 12 bytes themselves.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class FlagWordRecord {
    
    short lowNibble;                            
    short twoBits;                              
    short highBits10;
    
    short flagBit0;
    short flagBit1;
    short flagBit2;
    short flagBit3;
    short flagBit4;
    short flagBit5;
    short flagBit6;
    short flagBit7;
    short flagBit8;
    short flagBit9;
    short flagBit10;
    short flagBit11;
   
    short highNibble; 
    
    int valueQ;          
    int valueR;
    int dwordValue;
    
    public void readFrom(LittleEndianBuffer inputBuffer, int inputOffset) {

        short byteStorage;
        
        byteStorage = (short) inputBuffer.readShort (inputOffset);
        inputOffset += 2;

        // The masks keep only bits within the low 16, so the sign extension of byteStorage never
        // leaks in; for a word of 0x1234 this gives 4, 3 and 72.
        lowNibble = (short) (byteStorage & 0x000F);
        twoBits = (short) ((byteStorage & 0x0030) >> 4);
        highBits10 = (short) ((byteStorage & 0xFFC0) >> 6);
        
        
        byteStorage = (short) inputBuffer.readShort (inputOffset);
        inputOffset += 2;

        flagBit0 = (short) (byteStorage & 0x0001);
        flagBit1 = (short) ((byteStorage & 0x0002) >> 1);
        flagBit2 = (short) ((byteStorage & 0x0004) >> 2);
        flagBit3 = (short) ((byteStorage & 0x0008) >> 3);
        flagBit4 = (short) ((byteStorage & 0x0010) >> 4);
        flagBit5 = (short) ((byteStorage & 0x0020) >> 5);
        flagBit6 = (short) ((byteStorage & 0x0040) >> 6);
        flagBit7 = (short) ((byteStorage & 0x0080) >> 7);
        flagBit8 = (short) ((byteStorage & 0x0100) >> 8);
        flagBit9 = (short) ((byteStorage & 0x0200) >> 9);
        flagBit10 = (short) ((byteStorage & 0x0400) >> 10);
        flagBit11 = (short) ((byteStorage & 0x0800) >> 11);
        // Bits 12-15 come out as a value from 0 to 15.
        highNibble = (short) ((byteStorage & 0xF000) >> 12);
        
        valueQ = (short) inputBuffer.readUnsignedShort (inputOffset);
        inputOffset += 2;
        valueR = (short) inputBuffer.readUnsignedShort (inputOffset);
        inputOffset += 2;
        
        // Read at offset +8, after the two words and the two 16-bit values.
        dwordValue = (int) inputBuffer.readInt (inputOffset);
    }
    
}
