/*
 * Moves past a cell-list object while reading its cells' content. After the fixed-size cell
 * headers, each cell's record list is read into parent, and one trailing list is then skipped.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

public class CellListRecord extends ObjectCommonRecord {
   public CellListRecord(ObjectCommonRecord objectRec) {
      this.copyFrom(objectRec);
      Object header = null;
   }

   public boolean readCellRecord(HwpImportIO reader, HwpParaList parent) {
      if(DebugLog.assertEnabled) {
         DebugLog.myAssert(this.cellCount == 1, "Number of cell must be 1...", true);
      }

      // each cell header occupies 27 bytes
      reader.skipBytes(this.cellCount * 27);

      // Unlike the grid variant, these lists are read, so their records reach parent. The final
      // skipRecords call below consumes the list that follows the cells.
      for(int n = 0; n < this.cellCount; ++n) {
         parent.readRecords();
      }

      parent.skipRecords();
      return true;
   }
}
