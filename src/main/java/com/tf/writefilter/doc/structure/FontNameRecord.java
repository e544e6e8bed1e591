/*
 * Reads a font-name record: a 16-bit character count and that many UTF-16 units, then a signed
 * family value, a word split into pitch and charset, a flags word and a 32-bit offset. getText
 * turns the character array into a String, so readFrom must run before it.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/***************************************************************************************
*  <p>
*    Font-name record: a character count, the characters, then fixed fields.
*  </p>
*///**************************************************************************************
public class FontNameRecord {

    // this field is variable length
    public char[] chars;

    public int fontFamily;
    public int pitch;
    public int charset;
    public int altFlags;

    public int offset;

    /**
     * The character loop indexes from startPos + 2 and does not move startPos.
     */
    public void readFrom (LittleEndianBuffer reader, int startPos) {
        int length = reader.readUnsignedShort (startPos);
        startPos += 2;
        chars = new char[length];
        for(int i=0; i < length; i++) {
            chars[i] = (char) reader.readUnsignedShort (startPos + (2*i));
        }
        // The fixed fields therefore begin 20 bytes after the record start, whatever the character
        // count.
        startPos += 18;
        this.fontFamily = reader.readShort (startPos);
        startPos += 2;

        // Pitch is the low 2 bits and charset bits 2 to 15; 0x0009 gives pitch 1 and charset 2.
        int value = reader.readUnsignedShort (startPos);
        startPos += 2;
        this.pitch = value & 0x03;
        this.charset = (value & 0xfffc) >> 2;

        this.altFlags = reader.readUnsignedShort (startPos);
        startPos += 2;
        this.offset = (int) reader.readInt (startPos);
    }

    public String getText () {
  // chars is null until readFrom runs, and new String then throws NullPointerException.
  return new String(chars);
    }

}
