package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

  public class CharacterFlagsRecord { 
    // constructor
      public CharacterFlagsRecord () {
    }

      void copyFrom (CharacterFlagsRecord other) {
          this.index = other.index;
          this.bit0Flag = other.bit0Flag;
          this.bit1Flag = other.bit1Flag;
          this.bit2Flag = other.bit2Flag;
          this.bit3Flag = other.bit3Flag;
          this.bit4Flag = other.bit4Flag;
          this.bit5Flag = other.bit5Flag;
          this.bit6Flag = other.bit6Flag;
          this.bit7Flag = other.bit7Flag;
          this.bit8Flag = other.bit8Flag;
          this.rawFlags = other.rawFlags;
    }

      void readFrom (LittleEndianBuffer reader, int startPos) {
          this.index = reader.readShort (startPos);
          startPos += 2;

          int flags = reader.readShort (startPos);
          this.bit0Flag = (byte)(flags & 0x01);
          this.bit1Flag = (byte) ((flags & 0x02) >> 1);
          this.bit2Flag = (byte) ((flags & 0x04) >> 2);
          this.bit3Flag = (byte) ((flags & 0x08) >> 3);
          this.bit4Flag = (byte) ((flags & 0x10) >> 4);
          this.bit5Flag = (byte) ((flags & 0x20) >> 5);
          this.bit6Flag = (byte) ((flags & 0x40) >> 6);
          this.bit7Flag = (byte) ((flags & 0x80) >> 7);
          this.bit8Flag = (byte) ((flags & 0x0100) >> 8);
          this.rawFlags = flags;
    }

    public int index;
    public byte bit0Flag;
    public byte bit1Flag;
    public byte bit2Flag;
    public byte bit3Flag;
    public byte bit4Flag;
    public byte bit5Flag;
    public byte bit6Flag;
    public byte bit7Flag;
    public byte bit8Flag;
    public int rawFlags;
}
