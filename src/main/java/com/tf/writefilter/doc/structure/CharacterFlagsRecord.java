/*
 * Holds a 16-bit itl value and a flag word read from a 4-byte record. readFrom splits bits 0 to 8
 * into nine one-bit byte fields and keeps the whole word in flags. copyFrom copies every field
 * from another instance.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

  public class CharacterFlagsRecord { 
    // constructor
      public CharacterFlagsRecord () {
    }

      /**
       * Copies field by field, including flags, so bits 9 to 15 carry over as well.
       */
      void copyFrom (CharacterFlagsRecord other) {
          this.itl = other.itl;
          this.borders = other.borders;
          this.shading = other.shading;
          this.font = other.font;
          this.color = other.color;
          this.bestFit = other.bestFit;
          this.hdrRows = other.hdrRows;
          this.lastRow = other.lastRow;
          this.hdrCols = other.hdrCols;
          this.lastCol = other.lastCol;
          this.flags = other.flags;
    }

      /**
       * Reads 4 bytes: a signed 16-bit itl at startPos, then the flag word at startPos + 2.
       */
      void readFrom (LittleEndianBuffer reader, int startPos) {
          this.itl = reader.readShort (startPos);
          startPos += 2;

          // readShort is signed, so flags is negative when bit 15 is set; bits 9 to 15 appear only
          // in flags. A word of 0x0103 gives borders 1, shading 1 and lastCol 1.
          int flags = reader.readShort (startPos);
          this.borders = (byte)(flags & 0x01);
          this.shading = (byte) ((flags & 0x02) >> 1);
          this.font = (byte) ((flags & 0x04) >> 2);
          this.color = (byte) ((flags & 0x08) >> 3);
          this.bestFit = (byte) ((flags & 0x10) >> 4);
          this.hdrRows = (byte) ((flags & 0x20) >> 5);
          this.lastRow = (byte) ((flags & 0x40) >> 6);
          this.hdrCols = (byte) ((flags & 0x80) >> 7);
          this.lastCol = (byte) ((flags & 0x0100) >> 8);
          this.flags = flags;
    }

    public int itl;
    public byte borders;
    public byte shading;
    public byte font;
    public byte color;
    public byte bestFit;
    public byte hdrRows;
    public byte lastRow;
    public byte hdrCols;
    public byte lastCol;
    public int flags;
}
