/*
 * Describes one piece of text from an 8-byte record: a flag word, a 32-bit file position fc and a
 * 16-bit prm. After readFrom, computeRange or computeRangeAt derives startFc and the unicode mode
 * from fc; the conversion methods rely on those fields, and containsCp also needs endFc, which
 * only computeRangeAt or setCpLength sets.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class PieceDescriptor {

    
    public short fNoParaLast;
    public short fPaphNil;
    public short fCopied;
    public short unused;
    public short fn;
   
    
    public int   fc;
    public int   prm;
   
    public int startFc;
    public int endFc;
    public boolean unicode;


    
    public void readFrom(LittleEndianBuffer inputBuffer, int inputOffset) {
        
        int byteStorage;
        byteStorage = (short) inputBuffer.readUnsignedShort (inputOffset);
        inputOffset += 2;
        
        // The low word splits into three flag bits, five bits kept as unused, and its high byte as
        // fn.
        fNoParaLast = (short)(byteStorage & 0x01);
        fPaphNil = (short)((byteStorage & 0x02) >> 1);
        fCopied = (short)((byteStorage & 0x04) >> 2);
        unused = (short)((byteStorage & 0x00F8) >> 3);
        fn = (short)((byteStorage & 0xFF00) >> 8);
        // fc starts 2 bytes in and prm at 6; the offset is not advanced after prm.
        fc = (int) inputBuffer.readUnsignedInt (inputOffset);
        inputOffset += 4;
        prm = inputBuffer.readUnsignedShort (inputOffset);
        
    }
    
    // Bit 30 of fc set means single-byte (non-unicode) text
    public void computeRangeAt(int nStart) {
        // Example: fc 0x40000800 is single-byte, so startFc = 0x800 / 2 = 1024 and 10 characters
        // end at 1034; fc 4096 without bit 30 stays 4096 and ends at 4116.
        if ( ((fc & 0x40000000) >> 30) == 1 ) {
            unicode = false;
            startFc = (fc & 0x0FFFFFFF) / 2;
            endFc  = startFc + nStart;
        }
        else {
            unicode = true;
            startFc = fc;
            endFc = startFc + nStart * 2;
        }
    }

    
    /**
     * Same start rule as computeRangeAt, but endFc is left as it was.
     */
    public void computeRange() {
        if ( ((fc & 0x40000000) >> 30) == 1 ) {
            unicode = false;
            startFc = (fc & 0x0FFFFFFF) / 2;
        }
        else {
            unicode = true;
            startFc = fc;
        }
    }

    /**
     * Returns true for 0 and false for 1; any other value, possible only when the public field is
     * set directly, asserts under DebugLog and returns false.
     */
    public boolean decodeFlagBit0() {
        if ( fNoParaLast == 0 ) return true;
         else if ( fNoParaLast == 1 ) return false;
        if ( DebugLog.enabled )
        DebugLog.checkAssert( false , "값이 적절하지 않습니다." , true );
        return false;
    }


    
    public void setStartFc(int cp) {
        startFc = cp;
    }


    /**
     * In unicode mode each character spans two bytes, so 4106 from a start of 4096 gives 5;
     * integer division drops an odd remainder.
     */
    public int cpToOffset(int nCp) { 
        if ( unicode )
            return (nCp - startFc) / 2; 
        else
            return nCp - startFc;
    }

    public int offsetToCp(int nOffset) { 
        if ( unicode )
            return startFc + nOffset * 2; 
        else
            return startFc + nOffset;
    }

    
    /**
     * Half-open range: startFc is inside, endFc is not.
     */
    public boolean containsCp(int cp)
    { 
        if ( cp >= startFc && cp < endFc )
            return true; 
        else
            return false;
    }

    /** Sets the end of the piece from its length in characters. */
    public void setCpLength(int length) {
        computeRangeAt(length);
    }

    /** The character offset in the piece of a file position. */
    public int toCpOffset(int fc) {
        return cpToOffset(fc);
    }

    /** The file position of a character offset in the piece. */
    public int toFileOffset(int cpOffset) {
        return offsetToCp(cpOffset);
    }

    public boolean containsFc(int fc) {
        return containsCp(fc);
    }

    /** False if the piece ends without a paragraph mark (fNoParaLast). */
    public boolean isTextPiece() {
        return decodeFlagBit0();
    }
}
