/*
 * Decodes an 84-byte table cell record into package-private fields. The layout is three index and
 * width bytes, two flag bytes split into 15 fields, a byte holding a 3-bit and a 5-bit code, and a
 * signed short. Four unsigned shorts follow, then four margin bytes and 32 unsigned 16-bit tab
 * positions. copyFrom copies every value from another instance, including each tab position.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

class TableCellProperties { 
  // constructor
    public TableCellProperties () {
  }
  
    void copyFrom (TableCellProperties other) {
        this.startIndex = other.startIndex;
        this.endIndex = other.endIndex;
        this.width = other.width;
        
        this.flagsA = other.flagsA;
        this.flagsB = other.flagsB;
        this.flagsC = other.flagsC;
        this.flagsD = other.flagsD;
        this.flagsE = other.flagsE;
        this.flagsF = other.flagsF;
        this.flagsG = other.flagsG;
        this.flagsH = other.flagsH;
        this.flagsI = other.flagsI;
        this.flagsJ = other.flagsJ;
        this.flagsK = other.flagsK;
        this.flagsL = other.flagsL;
        this.flagsM = other.flagsM;
        this.flagsN = other.flagsN;
        this.flagsO = other.flagsO;
        
        this.typeCode = other.typeCode;
        this.typeSubCode = other.typeSubCode;
        this.offsetValue = other.offsetValue;
        
        this.shadowTop = other.shadowTop;
        this.shadowLeft = other.shadowLeft;
        this.shadowBottom = other.shadowBottom;
        this.shadowRight = other.shadowRight;
        
        this.leftMargin = other.leftMargin;
        this.topMargin = other.topMargin;
        this.rightMargin = other.rightMargin;
        this.bottomMargin = other.bottomMargin;
        
        // Copies element by element into this object's own array, so the two instances never share
        // tabPositions.
        for (int i=0; i<32; i++) {
            this.tabPositions[i] = other.tabPositions[i];
        }
    }
  
    void readFrom (LittleEndianBuffer reader, int startPos) {
        // startPos++ reads the current byte and moves past it; the three bytes are at offsets 0, 1
        // and 2.
        this.startIndex = reader.readUnsignedByte (startPos++);
        this.endIndex   = reader.readUnsignedByte (startPos++);
        this.width      = reader.readUnsignedByte (startPos++);

        int value;
        value = reader.readUnsignedByte (startPos++);
        // flagsA takes two bits and the rest one each; 0x87 gives flagsA 3, flagsB 1 and flagsG 1.
        this.flagsA = value & 0x03;
        this.flagsB = (value & 0x04) >> 2;
        this.flagsC = (value & 0x08) >> 3;
        this.flagsD = (value & 0x10) >> 4;
        this.flagsE = (value & 0x20) >> 5;
        this.flagsF = (value & 0x40) >> 6;
        this.flagsG = (value & 0x80) >> 7;
        
        value = reader.readUnsignedByte (startPos++);
        this.flagsH = value & 0x01;
        this.flagsI = (value & 0x02) >> 1; 
        this.flagsJ = (value & 0x04) >> 2;
        this.flagsK = (value & 0x08) >> 3;
        this.flagsL = (value & 0x10) >> 4;
        this.flagsM = (value & 0x20) >> 5;
        this.flagsN = (value & 0x40) >> 6;
        this.flagsO = (value & 0x80) >> 7;
 
        value = reader.readUnsignedByte (startPos++);
        // The low 3 bits are typeCode and the high 5 are typeSubCode; 0x2B gives typeCode 3 and
        // typeSubCode 5.
        this.typeCode    = value & 0x07;
        this.typeSubCode = (value & 0xf8) >> 3;
        
        // Signed, unlike the four shadow words that follow it.
        this.offsetValue = reader.readShort (startPos);
        startPos += 2;
        this.shadowTop = reader.readUnsignedShort (startPos);
        startPos += 2;
        this.shadowLeft = reader.readUnsignedShort (startPos);
        startPos += 2;
        this.shadowBottom = reader.readUnsignedShort (startPos);
        startPos += 2;
        this.shadowRight = reader.readUnsignedShort (startPos);
        startPos += 2;
      
        this.leftMargin   = reader.readUnsignedByte (startPos++);
        this.topMargin    = reader.readUnsignedByte (startPos++);
        this.rightMargin  = reader.readUnsignedByte (startPos++);
        this.bottomMargin = reader.readUnsignedByte (startPos++);
        
        // read the 32 tab positions
        for (int i=0; i<32; i++) {
            // Tab positions fill bytes 20 to 83 of the record.
            this.tabPositions[i] = reader.readUnsignedShort (startPos);
            startPos += 2;
        }
    
  }
  
  int startIndex;
  int endIndex;
  int width;
  int flagsA, flagsB, flagsC, flagsD, flagsE, flagsF, flagsG; 
  int flagsH, flagsI, flagsJ, flagsK, flagsL, flagsM, flagsN, flagsO; 
  int typeCode;
  int typeSubCode;
  int offsetValue;
  int shadowTop;
  int shadowLeft;
  int shadowBottom;
  int shadowRight;
  int leftMargin;
  int topMargin;
  int rightMargin;
  int bottomMargin;
  /**
   * Allocated once with exactly 32 slots; readFrom and copyFrom write into it in place.
   */
  int tabPositions[] = new int[32];
}
