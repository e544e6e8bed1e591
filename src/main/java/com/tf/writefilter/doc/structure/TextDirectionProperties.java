/*
 * Decodes text-direction properties from two flag bytes and a 4-byte value. The first byte holds
 * fitText in bit 0 and verticalText in bit 1. The second holds combineBrackets in bits 0 to 2 and
 * vertCompress in bits 4 to 7. The getters turn these into booleans or the raw bracket code.
 * getCombineBrackets and isVertCompress assert on out-of-range values when DebugLog.assertEnabled
 * is set. read only delegates to readFrom.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/****************************************************************************
*  <p> text-direction 속성 class
*  </p>
*///**************************************************************************
public class TextDirectionProperties {

 /**
  * VERT_NONE and VERT_COMPRESS are the two values isVertCompress accepts; the BRACKETS codes 0 to
  * 4 are the ones getCombineBrackets lets pass.
  */
 public static final byte BRACKETS_NONE = 0,
                          BRACKETS_ROUND = 1,
                          VERT_NONE = 0,
                          VERT_COMPRESS = 1;
 
 public static final byte 
                                                 BRACKETS_SQUARE = 2,
                                                 BRACKETS_ANGLE = 3,
                                                 BRACKETS_CURLY = 4;


 public byte fitText;
 public byte verticalText;
 public byte vertCompress;
 public byte combineBrackets;
 public int lengthValue;

    public void readFrom (LittleEndianBuffer reader, int offset) {
        int value;

        value = reader.readUnsignedByte (offset++);
        fitText = (byte)(value & 0x01);
        verticalText = (byte)((value & 0x02) >> 1);

        value = reader.readUnsignedByte (offset++);
        combineBrackets = (byte)(value & 0x07);
        // Bit 3 is not read. A second byte of 0x13 gives combineBrackets 3 and vertCompress 1.
        vertCompress = (byte)((value & 0xf0) >> 4);
        // After the two byte reads offset is 2 past the start, so lengthValue comes from bytes 2
        // to 5.
        lengthValue = (int) reader.readInt  (offset++);
    }

    public boolean isVerticalText() {
        if (this.verticalText == 0x01) {
            return true;
        }
        else {
            return false;
        }
    }

    public byte getCombineBrackets() {
        // Codes 0 to 4 match the BRACKETS constants, and other codes are still returned after the
        // assertion.
        if (DebugLog.assertEnabled) {
            switch (this.combineBrackets) {
                case 0x00:
                case 0x01:
                case 0x02:
                case 0x03:
                case 0x04:
                    break;
                default:
                    DebugLog.myAssert (false, "combine-brackets 값이 적절하지 않습니다." , true);
                    break;
            }
        }
        return combineBrackets;
    }

    public boolean isFitText() {
        if (this.fitText == 0x01) {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean isVertCompress() {
        // Any value other than 0 or 1 returns false, and asserts when assertions are enabled.
        if (this.vertCompress == 0x01) {
            return true;
        }
        else if (this.vertCompress == 0x00) {
            return false;
        }
        else {
            if (DebugLog.assertEnabled) {
                DebugLog.myAssert (false, "vert-compress 값이 적절하지 않습니다." , true);
            }
            return false;
        }
    }

    public void read(LittleEndianBuffer reader, int offset) {
        readFrom(reader, offset);
    }
}
