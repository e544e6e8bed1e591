/*
 * Reads a 10-byte record: four signed 16-bit fields, then one word packed into a 7-bit low field,
 * flag bit 7, a 7-bit field from bits 8-14 and flag bit 15.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class PackedShortRecord {
    
    public short fixed0;
    public short fixed1;
    public short fixed2;
    public short fixed3;
    public short lowBits;
    public short flagBit7;
    public short highBits;
    public short flagBit15; 

    public void readFrom (LittleEndianBuffer inputBuffer, int inputOffset) {

        fixed0 = (short)inputBuffer.readShort (inputOffset);
        inputOffset += 2;
        fixed1 = (short)inputBuffer.readShort (inputOffset);
        inputOffset += 2;
        fixed2 = (short)inputBuffer.readShort (inputOffset);
        inputOffset += 2;
        fixed3 = (short)inputBuffer.readShort (inputOffset);
        inputOffset += 2;

        // Example: 0x8A05 gives lowBits 5, flagBit7 0, highBits 10 and flagBit15 1; the masks drop
        // the sign extension from the short cast.
        int byteStorage = (short)inputBuffer.readShort (inputOffset);

        lowBits = (short) (byteStorage & 0x007F);
        flagBit7 = (short) ((byteStorage & 0x0080) >> 7);
        highBits = (short) ((byteStorage & 0x7F00) >> 8);
        flagBit15 = (short) ((byteStorage & 0x8000) >> 15);

    }

    final public static int MIN_VALUE = 0;
    final public static int MAX_VALUE = 30;
    
    /**
     * When DebugLog is enabled, a value outside MIN_VALUE to MAX_VALUE, 0 to 30, is passed to
     * checkAssert as false; the 7-bit field itself can hold up to 127.
     */
    public short getHighBits() {
        if ( DebugLog.enabled )
            DebugLog.checkAssert( highBits >= PackedShortRecord.MIN_VALUE && highBits <= PackedShortRecord.MAX_VALUE , "Invalid Value" , true );
        return highBits;
    }

    /**
     * Same 0-30 check as getHighBits.
     */
    public short getLowBits() {
        if ( DebugLog.enabled )
            DebugLog.checkAssert( lowBits >= PackedShortRecord.MIN_VALUE && lowBits <= PackedShortRecord.MAX_VALUE , "Invalid Value" , true );
        return lowBits;
    }
 
    public boolean isFlagBit15() {
        return DocumentDumper.intToBool( flagBit15 );
    }
}
