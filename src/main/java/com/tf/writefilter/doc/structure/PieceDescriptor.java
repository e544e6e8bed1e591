package com.tf.writefilter.doc.structure;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.BinaryReader;

public class PieceDescriptor {

    
    public short flagBit0;
    public short flagBit1;
    public short flagBit2;
    public short fieldBits;
    public short highByte;
   
    
    public int   fc;
    public int   prm;
   
    public int cpStart;
    public int cpEnd;
    public boolean unicode;


    
    public void readFrom(BinaryReader inputBuffer, int inputOffset) {
        
        int byteStorage;
        byteStorage = (short) inputBuffer.readUnsignedShort (inputOffset);
        inputOffset += 2;
        
        flagBit0 = (short)(byteStorage & 0x01);
        flagBit1 = (short)((byteStorage & 0x02) >> 1);
        flagBit2 = (short)((byteStorage & 0x04) >> 2);
        fieldBits = (short)((byteStorage & 0x00F8) >> 3);
        highByte = (short)((byteStorage & 0xFF00) >> 8);
        fc = (int) inputBuffer.readUnsignedInt (inputOffset);
        inputOffset += 4;
        prm = inputBuffer.readUnsignedShort (inputOffset);
        
    }
    
    // Bit 30 of fc set means single-byte (non-unicode) text
    public void computeRangeAt(int nStart) {
        if ( ((fc & 0x40000000) >> 30) == 1 ) {
            unicode = false;
            cpStart = (fc & 0x0FFFFFFF) / 2;
            cpEnd  = cpStart + nStart;
        }
        else {
            unicode = true;
            cpStart = fc;
            cpEnd = cpStart + nStart * 2;
        }
    }

    
    public void computeRange() {
        if ( ((fc & 0x40000000) >> 30) == 1 ) {
            unicode = false;
            cpStart = (fc & 0x0FFFFFFF) / 2;
        }
        else {
            unicode = true;
            cpStart = fc;
        }
    }

    public boolean decodeFlagBit0() {
        if ( flagBit0 == 0 ) return true;
         else if ( flagBit0 == 1 ) return false;
        if ( DebugLog.enabled )
        DebugLog.checkAssert( false , "값이 적절하지 않습니다." , true );
        return false;
    }


    
    public void setCpStart(int cp) {
        cpStart = cp;
    }


    public int cpToOffset(int nCp) { 
        if ( unicode )
            return (nCp - cpStart) / 2; 
        else
            return nCp - cpStart;
    }

    public int offsetToCp(int nOffset) { 
        if ( unicode )
            return cpStart + nOffset * 2; 
        else
            return cpStart + nOffset;
    }

    
    public boolean containsCp(int cp)
    { 
        if ( cp >= cpStart && cp < cpEnd )
            return true; 
        else
            return false;
    }
}
