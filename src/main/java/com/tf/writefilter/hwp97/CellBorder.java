package com.tf.writefilter.hwp97;

/**
 * 표 셀의 행/열 병합 정보. 셀 격자({@link HwpCellGrid})를 만들 때 채운다.
 */
public class CellBorder {
    /** 이 셀로 새 행이 시작되는가. */
    public boolean startsRow = false;
    /** 이 셀이 차지하는 행 수. */
    public int rowSpan = 0;
    /** 이 셀이 차지하는 열 수. */
    public int colSpan = 0;
}
