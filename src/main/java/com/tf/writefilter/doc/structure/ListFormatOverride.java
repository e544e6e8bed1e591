/*
 * Reads a fixed 16-byte record: an unsigned 4-byte value, two signed 4-byte values, a type byte
 * and three padding bytes. The getters return these fields as stored.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/****************************************************************************
*  <p>
*    Record of three 4-byte values, a one-byte type and three trailing bytes.
*  </p>
*///**************************************************************************
public class ListFormatOverride {

  private short type;
  private int fileOffset;
  private int length;
  private int reserved;
  private byte[] padding = new byte [3];

    /**
     * Nothing is returned; the record always spans 16 bytes from offset, so a caller reading
     * several records steps by 16.
     */
    public void readFrom (LittleEndianBuffer reader, int offset) {
        // The unsigned value is cast to int, so values above 0x7FFFFFFF come back negative.
        this.fileOffset = (int) reader.readUnsignedInt (offset);
        offset += 4;
        this.length = (int) reader.readInt (offset);
        offset += 4;
        this.reserved = (int) reader.readInt (offset);
        offset += 4;
        this.type = (short) reader.readUnsignedByte (offset++);
        for(int i=0; i<3; i++) {
            this.padding[i] = (byte) reader.readUnsignedByte (offset++);
        }
    }

    public short getType () {
          return type;
    }

    public int getFileOffset () {
          return fileOffset;
    }
    public int getLength () {
          return this.length;
    }
    public int getReserved () {
          return this.reserved;
    }
    public byte[] getPadding () {
          return this.padding;
    }

    /** lsid of the list this override applies to. */
    public int getListId() {
        // The list id is the first 4-byte value, the same field getFileOffset returns.
        return fileOffset;
    }
}
