package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/******************************************************************************
*  <p>
*    Record starting with a 2-byte bit field, followed by a 2-byte value
*    and two 4-byte values.
*  </p>
*///****************************************************************************
public class CellDescriptorRecord {

public int hidden;
  public int deleted;
  public int level;
  public int frameFlag;
  public int index;
  public short count;
  public int offset;
  public int size;

    public void readFrom (LittleEndianBuffer reader, int offset) {
        int value = reader.readUnsignedShort (offset);
        offset += 2;
        this.hidden = value & 0x01;
        this.deleted = (value & 0x02) >> 1;
        this.level = (value & 0x0C) >> 2;
        this.frameFlag = (value & 0x10) >> 4;
        this.index = (value & 0xffe0) >> 5;

        this.count = (short) reader.readShort (offset);
        offset += 2;
        this.offset = (int) reader.readInt (offset);
        offset += 4;
        this.size = (int) reader.readInt (offset);
    }
}
