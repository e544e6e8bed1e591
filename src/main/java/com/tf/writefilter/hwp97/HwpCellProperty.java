/*
 * Steps past a cell-property record without writing anything: it skips 27 bytes per cell, calls
 * target.skipRecords once per cell, and then calls it once more.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

public class HwpCellProperty extends ObjectCommonRecord
{
  public HwpCellProperty(ObjectCommonRecord copy)
  {
    copyFrom(copy);
    copy = null;
  }

  /* ** 읽기 쓰기 지원 함수 */
  public boolean writeRecord(HwpImportIO io, HwpParaList target)
  {
		if (DebugLog.debugEnabled) {
			DebugLog.myAssert(cellCount == 1, "Number of cell must be 1...", true);
		}

    io.skipBytes(cellCount * 27);

    for(int i = 0; i < cellCount; i++)
      target.skipRecords();

    target.skipRecords();

    return true;
  }
}
