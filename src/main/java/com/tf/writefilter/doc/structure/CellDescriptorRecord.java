/*
 * Decodes a 12-byte record: a 16-bit word split into five bit fields, then a signed 16-bit
 * dlgLevel and two 32-bit values at offsets 4 and 8. readFrom fills the public fields and has no
 * other state.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/******************************************************************************
*  <p>
*    Record starting with a 2-byte bit field, followed by a 2-byte value
*    and two 4-byte values.
*  </p>
*///****************************************************************************
public class CellDescriptorRecord {

public int valid;
  public int view;
  public int viewBy;
  public int updateProps;
  public int unused;
  public short dlgLevel;
  public int highestLevel;
  public int currentLevel;

    public void readFrom (LittleEndianBuffer reader, int offset) {
        int value = reader.readUnsignedShort (offset);
        offset += 2;
        this.valid = value & 0x01;
        this.view = (value & 0x02) >> 1;
        this.viewBy = (value & 0x0C) >> 2;
        this.updateProps = (value & 0x10) >> 4;
        // Keeps bits 5 to 15. With a word of 0x0036, valid is 0, view 1, viewBy 1 and updateProps
        // 1.
        this.unused = (value & 0xffe0) >> 5;

        this.dlgLevel = (short) reader.readShort (offset);
        offset += 2;
        this.highestLevel = (int) reader.readInt (offset);
        offset += 4;
        // This is the last read, so offset is not advanced; it covers bytes 8 to 11 of the record.
        this.currentLevel = (int) reader.readInt (offset);
    }
}
