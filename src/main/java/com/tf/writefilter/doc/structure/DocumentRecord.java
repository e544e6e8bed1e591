/*
 * Gives fixed-offset access to the document header bytes, which are held in the inherited
 * LittleEndianBuffer. Getters read unsigned 16-bit words, unsigned 32-bit values widened to long,
 * single bytes, or signed shorts at offsets 8 and 60. The is...Set methods return 1 or 0 from
 * single bits of the word at offset 10 or the byte at 19. The word at 152 counts 8-byte entries
 * that begin at offset 154. The optional getters return 0 for any offset at or past the end of
 * those entries.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**********************************************************************************
*  <p>
*    Fixed-offset accessors over the document header bytes.
*  </p>
***********************************************************************************/
public class DocumentRecord extends LittleEndianBuffer implements FibConstants {

    
  /**
   * The buffer's handling of rawData is that of LittleEndianBuffer; the length form passes length
   * through as well.
   */
  public DocumentRecord (byte[] rawData) {
      super (rawData);
  }
  
  public DocumentRecord (byte[] rawData, int length) {
        super (rawData, length);
  }

  public DocumentRecord () {
      super();
  }

  public int getWordAt0 () {
      return readUnsignedShort (0);
  }

  public int getWordAt2 () {
      return readUnsignedShort (2);
  }

  public int getWordAt4 () {
      return readUnsignedShort (4);
  }

  public int getWordAt6 () {
      return readUnsignedShort (6);
  }

  /**
   * Signed, unlike most neighbouring words.
   */
  public int getShortAt8 () {
      return readShort (8);
  }

  public int getWordAt10 () {
      return readUnsignedShort (10);
  }

  /**
   * Returns an int of 1 or 0 rather than a boolean, as every flag getter here does.
   */
  public int isFlag0Set () {
      return (getWordAt10() & 0x01) != 0 ? 1 : 0;
  }

  public int isFlag1Set () {
      return (getWordAt10() & 0x02) != 0 ? 1 : 0;
  }

  public int isFlag2Set () {
      return (getWordAt10() & 0x04) != 0 ? 1 : 0;
  }

  public int isFlag3Set () {
      return (getWordAt10() & 0x08) != 0 ? 1 : 0;
  }

  /**
   * Bits 4 to 7 of word 10. For 0x00A5, flag0 and flag2 are 1, flag1 and flag3 are 0, and the
   * nibble is 10.
   */
  public int getFlagNibble () {
      return (getWordAt10() & 0x0f0) >> 4;
  }

  public int isFlag8Set () {
      return (getWordAt10() & 0x100) != 0 ? 1 : 0;
  }

  public int isFlag9Set () {
      return (getWordAt10() & 0x200) != 0 ? 1 : 0;
  }

  public int isFlag10Set () {
      return (getWordAt10() & 0x400) != 0 ? 1 : 0;
  }

  public int isFlag11Set () {
      return (getWordAt10() & 0x800) != 0 ? 1 : 0;
  }

  public int isFlag12Set () {
      return (getWordAt10() & 0x1000) != 0 ? 1 : 0;
  }

  public int isFlag13Set () {
      return (getWordAt10() & 0x2000) != 0 ? 1 : 0;
  }

  public int isFlag14Set () {
      return (getWordAt10() & 0x4000) != 0 ? 1 : 0;
  }

  public int isFlag15Set () {
      return (getWordAt10() & 0x8000) != 0 ? 1 : 0;
  }

  public int getWordAt12 () {
      return readUnsignedShort (12);
  }

  public long getLongAt14 () {
      return readUnsignedInt (14);
  }

  public int getByteAt18 () {
      return readUnsignedByte (18);
  }

  public int getByteAt19 () {
      return readUnsignedByte (19);
  }

  public int isSubFlag0Set () {
      return (getByteAt19() & 0x01) != 0 ? 1 : 0;
  }

  public int isSubFlag1Set () {
      return (getByteAt19() & 0x02) != 0 ? 1 : 0;
  }

  public int isSubFlag2Set () {
      return (getByteAt19() & 0x04) != 0 ? 1 : 0;
  }

  public int isSubFlag3Set () {
      return (getByteAt19() & 0x08) != 0 ? 1 : 0;
  }

  public int isSubFlag4Set () {
      return (getByteAt19() & 0x10) != 0 ? 1 : 0;
  }

  /**
   * Bits 5 to 7 of the byte at 19. For 0xE3 this gives 7, with subflag0 and subflag1 equal to 1.
   */
  public int getSubFlagBits () {
      return (getByteAt19() & 0x0E0) >> 5;
  }

  public int getWordAt20 () {
      return readUnsignedShort (20);
  }

  public int getWordAt22 () {
      return readUnsignedShort (22);
  }

  public long getLongAt24 () {
      return readUnsignedInt (24);
  }

  public long getLongAt28 () {
      return readUnsignedInt (28);
  }

  public int getWordAt32 () {
      return readUnsignedShort (32);
  }

  public int getWordAt34 () {
      return readUnsignedShort (34);
  }

  public int getWordAt36 () {
      return readUnsignedShort (36);
  }

  public int getWordAt38 () {
      return readUnsignedShort (38);
  }

  public int getWordAt40 () {
      return readUnsignedShort (40);
  }

  public int getWordAt42 () {
      return readUnsignedShort (42);
  }

  public int getWordAt44 () {
      return readUnsignedShort (44);
  }

  public int getWordAt46 () {
      return readUnsignedShort (46);
  }

  public int getWordAt48 () {
      return readUnsignedShort (48);
  }

  public int getWordAt50 () {
      return readUnsignedShort (50);
  }

  public int getWordAt52 () {
      return readUnsignedShort (52);
  }

  public int getWordAt54 () {
      return readUnsignedShort (54);
  }

  public int getWordAt56 () {
      return readUnsignedShort (56);
  }

  public int getWordAt58 () {
      return readUnsignedShort (58);
  }

  /**
   * Reads a signed 16-bit value, not a 4-byte one.
   */
  public int getIntAt60 () {
      return readShort (60);
  }

  public int getWordAt62 () {
      return readUnsignedShort (62);
  }

  public long getLongAt64 () {
      return readUnsignedInt (64);
  }

  public long getLongAt68 () {
      return readUnsignedInt (68);
  }

  public long getLongAt72 () {
      return readUnsignedInt (72);
  }

  public long getLongAt76 () {
      return readUnsignedInt (76);
  }

  public long getLongAt80 () {
      return readUnsignedInt (80);
  }

  public long getLongAt84 () {
      return readUnsignedInt (84);
  }

  public long getLongAt88 () {
      return readUnsignedInt (88);
  }

  public long getLongAt92 () {
      return readUnsignedInt (92);
  }

  public long getLongAt96 () {
      return readUnsignedInt (96);
  }

  public long getLongAt100 () {
      return readUnsignedInt (100);
  }

  public long getLongAt104 () {
      return readUnsignedInt (104);
  }

  public long getLongAt108 () {
      return readUnsignedInt (108);
  }

  public long getLongAt112 () {
      return readUnsignedInt (112);
  }

  public long getLongAt116 () {
      return readUnsignedInt (116);
  }

  public long getLongAt120 () {
      return readUnsignedInt (120);
  }

  public long getLongAt124 () {
      return readUnsignedInt (124);
  }

  public long getLongAt128 () {
      return readUnsignedInt (128);
  }

  public long getLongAt132 () {
      return readUnsignedInt (132);
  }

  public long getLongAt136 () {
      return readUnsignedInt (136);
  }

  public long getLongAt140 () {
      return readUnsignedInt (140);
  }

  public long getLongAt144 () {
      return readUnsignedInt (144);
  }

  public long getLongAt148 () {
      return readUnsignedInt (148);
  }

  public int getWordAt152 () {
      return readUnsignedShort (152);
  }

  /**
   * Returns 0 when the offset lies past the counted entries. With word 152 equal to 10 the end is
   * 234, so offset 230 is read and offset 234 returns 0.
   */
  public long getOptionalLongAt (int offset) {
      if (! hasEntryAt(offset)) {
        return 0;
      }
      return readUnsignedInt (offset);
  }

  /**
   * The check and the read both use the shifted offset: for 226, offset 230 is tested and read.
   */
  public long getOptionalLongAtPlus4 (int offset) {
      offset += 4;

      if (! hasEntryAt(offset)) {
        return 0;
      }

      return readUnsignedInt (offset);
  }

  // true when the offset lies before the end of the 8-byte entries that follow offset 154
  private boolean hasEntryAt (int offset) {
      // Only the start offset is compared with the end of the entries, not the end of the 4-byte
      // value.
      if (154 + getWordAt152 () * 8 > offset) {
        return true;
      } else {
        return false;
      }
  }

  public int getEndOffset () {
      // Same bound as hasEntryAt: 154 plus 8 bytes per entry counted at offset 152.
      return 154 + getWordAt152 () * 8;
  }

    /** The FIB's bytes. */
    public byte[] getRawBytes() {
        // Returns the array from the base buffer's getData.
        return getData();
    }
}
