/*
 * Reads one list level override record: a 4-byte start value, a flag byte split into bit fields,
 * three reserved bytes and, when flagged, a following ListLevel. readFrom returns the offset after
 * what it consumed, so records can be read back to back. getLevel, getStartAt, getLevelFormat and
 * hasStartOverride return charFlags, startOffset, extra and the spaceFlag test.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class LevelOverride {

  int startOffset;

  short charFlags;   // note: only have four bits, not 8

  short spaceFlag;

  short extraFlag;

  short borderFlags;

  byte reserved[] = new byte[3];

  ListLevel extra = null;

  public int readFrom (LittleEndianBuffer reader, int startPos) {
      startOffset = (int) reader.readInt (startPos);
      startPos += 4;

      // Flag byte bits: 0-3 charFlags, 4 spaceFlag, 5 extraFlag, 6-7 borderFlags. For example,
      // 0x23 gives charFlags 3 and extraFlag 1.
      short flags = (short) reader.readUnsignedByte (startPos++);
      charFlags = (short) (flags & 0x0f);
      spaceFlag = (short) ((flags & 0x010) >> 4);
      extraFlag = (short) ((flags & 0x020) >> 5);
      borderFlags = (short) ((flags & 0x0c0) >> 6);
      
      for(int i=0; i<3; i++) {
          reserved[i] = (byte)(reader.readUnsignedByte (startPos++) & 0x0ff);
      }

      // The ListLevel is read only when extraFlag is set and the next 4 bytes are not -1.
      // Otherwise extra stays null and no more bytes are consumed.
      if (extraFlag == 0x01 && reader.readInt (startPos) != -1L) {
          // read the extra record
          extra = new ListLevel();
          startPos = extra.readFrom (reader, startPos);
      }
      return startPos;
  }
  
  public ListLevel getExtra(){
      return extra;
  }
  public boolean isExtraFlagSet () {
      return DocumentDumper.intToBool (extraFlag);
  }
  public boolean isSpaceFlagSet () {
      return DocumentDumper.intToBool (spaceFlag);
  }
  public short getCharFlags () {
      return charFlags;
  }
  public int getStartOffset () {
      return startOffset;
  }
  public short getBorderFlags () {
      return borderFlags;
  }
  public byte[] getReserved () {
      return reserved;
  }

  /** ilvl: the level that is overridden. */
  public short getLevel() {
      return charFlags;
  }

  /** The replacement level (fFormatting), or null. */
  public ListLevel getLevelFormat() {
      return extra;
  }

  /** iStartAt */
  public int getStartAt() {
      return startOffset;
  }

  /** fStartAt */
  public boolean hasStartOverride() {
      return isSpaceFlagSet();
  }
}
