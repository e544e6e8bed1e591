/*
 * Reads a 22-byte record: 32-bit left and top, a signed 16-bit flags word, then 32-bit right,
 * bottom and extra. Every value read is stored in a public field.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/*****************************************************************************
*  <p>
*   Record of five 4-byte values and one 2-byte flag value.
*  </p>
******************************************************************************/
public class ShapePositionRecord {
  public int left;
  public int spare;
  public int top;
  public short flags;
  public int right;
  public int bottom;
  public int extra;

    public void readFrom (LittleEndianBuffer reader, int offset) {
        left = (int)    reader.readInt (offset);
        offset += 4;
        top = (int) reader.readInt (offset);
        offset += 4;
        // Because the 2-byte flags sits between top and right, right starts at offset 10 and extra
        // at 18.
        flags = (short) reader.readShort (offset);
        offset += 2;
        right = (int) reader.readInt (offset);
        offset += 4;
        bottom = (int) reader.readInt (offset);
        offset += 4;
        extra = (int) reader.readInt (offset);
    }
}
