package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/*********************************************************************************
* <p>
*   Column record: a 2-byte index followed by a 2-byte value holding
*   a 12-bit width and a hidden flag.
* </p>
*******************************************************************************/
public class ColumnRecord {

  public int columnIndex;
  public int hiddenFlag;
  public int width;
      
  /**
   * Reads 4 bytes: an unsigned 16-bit index, then a word whose low 12 bits give width (0 to 4095)
   * and bit 12 the hidden flag. Bits 13-15 are ignored.
   */
  public void readFrom (LittleEndianBuffer reader, int offset) {
      
      this.columnIndex = reader.readUnsignedShort (offset);
      offset += 2;
      int value = reader.readUnsignedShort (offset);
      this.width = value & 0x0fff;
      this.hiddenFlag = (value & 0x1000) >> 12;           // hidden flag
  }
  
  public boolean isHidden () {
      return DocumentDumper.intToBool (this.hiddenFlag);
  }
  
}
