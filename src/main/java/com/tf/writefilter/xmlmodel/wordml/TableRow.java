/*
 * Holds one table row's cells, row properties and optional table-property exceptions, and writes
 * them as a w:tr element aligned to the table's list of column edge positions. writeTo picks one
 * of two paths. When the row has its own edge positions in gridColumns, writeWithColumns maps them
 * onto the table positions to derive gridBefore, each cell's gridSpan and gridAfter, changing the
 * row and cell properties before it writes them. Otherwise writeWithoutColumns sums each cell's
 * gridCol width and matches the running total to table positions within a tolerance. addCell
 * counts non-empty cells in realCellCount, which setGridColumns checks against the number of edges
 * in debug builds.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.Writer;

public class TableRow implements WritableElement {

    /**
     * Cells in row order; empty cells stay in the list and are written, but take no grid column.
     */
    protected CellList cells;
    protected TableRowProperties rowProperties;
    protected TblPrEx prEx;
    /**
     * Edge positions of this row's cells, one more than the non-empty cells; null selects the
     * writeWithoutColumns path.
     */
    protected IntegerVector gridColumns;
    /**
     * Incremented by addCell for each non-empty cell.
     */
    protected int realCellCount = 0;

    /**
     * Row properties start non-null, because both write paths set gridBefore, gridAfter and widths
     * on them; prEx and gridColumns start unset.
     */
    public TableRow() {
        cells = new CellList();
        rowProperties = new TableRowProperties();
        prEx = null;
        gridColumns = null;
    }

    /**
     * Empty cells are stored but not counted, matching how writeWithColumns skips them when
     * indexing gridColumns.
     */
    public void addCell(WritableWithContext cell) {
        this.cells.add(cell);
        if(!cell.isEmpty()) realCellCount++;
    }

    public WritableWithContext getCell(int index) {
        return this.cells.get(index);
    }

    public int getCellCount() {
        return this.cells.size();
    }

    public void removeCell(int index) {
        this.cells.removeAt(index);
    }

    /**
     * Writing a row needs the table's grid positions, so output goes through writeTo; this method
     * writes nothing and only fails an assertion in debug builds.
     */
    public void writeXml(WriteContext wc, Writer out)
            throws java.io.IOException, XmlModelException {
        if (Debug.debug)
            Debug.myAssert(false, "not use", true);
    }

    /**
     * gridColPos holds the table's column edge positions. The exceptions go out first inside w:tr,
     * and the chosen path then writes the row properties and cells.
     */
    public void writeTo(WriteContext wc, Writer out,
            IntegerVector gridColPos) throws java.io.IOException,
            XmlModelException {

        out.write("<w:tr>");
        
        if (prEx != null) {
            prEx.writeXml(wc, out);
        }

        if (getGridColumns() != null) {
            writeWithColumns(wc, out, gridColPos);
        } else {
            /* table의 tr에 gridColumn자료가 없을 때 */
            writeWithoutColumns(wc, out, gridColPos);
        }

        out.write("</w:tr>");
    }

    private void writeWithColumns(WriteContext wc, Writer out,
            IntegerVector gridColPos) throws java.io.IOException,
            XmlModelException {
        int i = 0;
        // gridNum is the index in gridColPos of the left edge of the next cell; gridBefore sets
        // it, and each matched cell moves it to that cell's right edge.
        int gridNum = 0; // 전체 trcell의 gridNum을 계산하는 변수

        // gridBefore
        int preGridNum = 0; // 합쳐진 셀의 개수
        int tempCellWidth = 0; // Before cell의 너비를 잠시 저장하는 공간
        int tmp = 0;

        // With wBefore present, its width is located among the table positions measured from the
        // first position, after adding three times the cell spacing when the spacing type is 3
        // (spacing 20 adds 60).
        if (getRowProperties() != null
                && getRowProperties().getWBefore() != null) {
            // Before cell의 너비를 구함.
            tempCellWidth = getRowProperties().getWBefore().getWidth(); // cell
                                                                        // width;
            if (getRowProperties().getTblCellSpacingType() != null
                    && (getRowProperties().getTblCellSpacing() != null)) {
                if (getRowProperties().getTblCellSpacingType().intValue() == 3) {
                    tmp = getRowProperties().getTblCellSpacing();
                }

                tempCellWidth += 3 * (tmp);
                } for (; i < gridColPos.size(); i += 1) {
                    int currentWidthInCell = gridColPos.get(i);

                    if ((tempCellWidth) == (currentWidthInCell - gridColPos
                            .get(0).intValue())){
                        getRowProperties().setGridBefore(i - gridNum);
                        gridNum = i;
                        break;
                    }

                    if ((tempCellWidth) < (currentWidthInCell - gridColPos.get(0)
                            .intValue())) {
                        i--;
                        getRowProperties().setGridBefore(i - gridNum);
                        gridNum = i;
                        break;
                    }
                }

        } else {
            // WBEFORE 태그가 없을 때
            int baseWidth = gridColumns.get(0).intValue(); // 비교할 길이.
            // Without wBefore, count the table positions left of the row's first edge; a non-zero
            // count becomes gridBefore plus a type 3 wBefore of the covered width. Example:
            // positions 0,100,250 and first edge 100 give gridBefore 1, wBefore 100 and gridNum 1.
            for (i = 0; i < gridColPos.size(); ++i) {
                int currentWidthInCell = gridColPos.get(i);
                if (baseWidth <= currentWidthInCell) {
                    if (preGridNum != 0) {
                        rowProperties.setGridBefore(preGridNum);
                        int currentCellWidth = gridColPos.get(preGridNum)
                                .intValue()
                                - gridColPos.get(0).intValue();
                        BeforeWidth beforeW = new BeforeWidth(3,
                                currentCellWidth);
                        rowProperties.setWBefore(beforeW);
                    }

                    gridNum = i;

                    break;
                }

                if (baseWidth > currentWidthInCell) {
                    ++preGridNum;
                }
            }
        }

        // With fewer row edges than non-empty cells plus one, the leading non-empty cells are
        // removed until the counts fit, which keeps the gridColumns lookups below in range.
        // Example: 4 non-empty cells and 4 edges remove one cell.
        if(getGridColumns().size() < countRealCells() + 1){ // grid column이 부족하면 앞쪽 cell을 제거한다.
            int cnt = countRealCells() + 1 - getGridColumns().size();
            while(cnt > 0){
                int idx = 0;
                while(cells.get(idx).isEmpty()) idx++;
                // Empty cells before it are skipped, so only a non-empty cell is removed.
                cells.removeAt(idx);
                cnt--;
            }
        }

        // Empty cells are counted here so that the i-th cell maps to gridColumns index i minus
        // skipped cells plus one, its right edge.
        int skippedCellNum = 0; // grid column을 차지하지 않는 cell의 개수

        // For each non-empty cell, table positions are scanned from gridNum until one equals the
        // cell's right edge; the index distance is its gridSpan. Example: gridNum 1, positions
        // 0,100,250,400 and right edge 400 give gridSpan 2 and gridNum 3. A cell whose edge
        // matches no position keeps its earlier gridSpan, and gridNum stays put.
        for (i = 0; i < getCellCount(); i++)
            if (!cells.get(i).isEmpty()) {
                TableCell tc = (TableCell) cells.get(i); // 현재 per cell
                int currentSpanInWw = 0; // 해당 셀을 가로지르는 열의 개수
                int order = gridColumns.get(i - skippedCellNum + 1).intValue(); // 이 cell의 오른쪽 끝 위치

                for (int j = gridNum; j < gridColPos.size(); ++j) {
                    int num = gridColPos.get(j).intValue();
                    if (order == num) {
                        // 1은 메리지가 되지 않을 때...
                        currentSpanInWw = j - gridNum;
                        int w = currentSpanInWw;
                        tc.getTcPr().setGridSpan(w);
                        gridNum = j;
                        break;
                    }
                }
            } else {
                skippedCellNum++;
            }

        // GridAfter
        if (getRowProperties() == null || getRowProperties().getWAfter() == null) { // 없는
                                                                                    // 경우
            // 끝에 gridAfter를 처리해주어야 함.
            int end = gridColumns.get(gridColumns.size() - 1).intValue();

            // Without wAfter, table positions right of the row's last edge are counted from the
            // right; a non-zero count becomes gridAfter plus a type 3 wAfter reaching the table's
            // right edge. Example: positions 0,100,250,400 and last edge 250 give gridAfter 1 and
            // wAfter 150.
            int afterGridNum = 0;
            for (i = gridColPos.size() - 1; i >= 0; i--) {
                int num = gridColPos.get(i).intValue();
                if (end >= num) {
                    if (afterGridNum != 0) { //
                        rowProperties.setGridAfter(afterGridNum);
                        int currentCellWidth = gridColPos.get(
                                gridColPos.size() - 1).intValue()
                                - gridColPos.get(i).intValue();

                        AfterWidth afterW = new AfterWidth(3,
                                currentCellWidth);
                        rowProperties.setWAfter(afterW);

                    }
                    break;
                }
                if (end < num)
                    ++afterGridNum;
            }
        } else {
            // With wAfter present, gridAfter is the number of table columns right of the last
            // matched edge. Example: 4 positions and gridNum 2 give 1.
            getRowProperties().setGridAfter(gridColPos.size() - 1 - gridNum);
        }
        // Row properties are written only now, after gridBefore, gridAfter and the widths were
        // filled in above.
        if (getRowProperties() != null)
            rowProperties.writeXml(wc, out);

        int cnt = 0;
        // Every cell is written, empty ones included, each carrying the gridSpan set above.
        for (i = 0; i < getCellCount(); i++) {
            cells.get(i).writeXml(wc, out);
        }
    }

    /**
     * Writes the row properties unchanged, then each cell. A running sum of the cells' gridCol
     * widths is matched against the table positions within a tolerance. The positions consumed
     * become the cell's gridSpan, and the cell's gridCol is reset to the distance from the
     * previous matched position. Every cell is cast to TableCell.
     */
    private void writeWithoutColumns(WriteContext wc, Writer out,
            IntegerVector gridColumn) throws java.io.IOException,
            XmlModelException {
        int i = 0;
        if (getRowProperties() != null)
            rowProperties.writeXml(wc, out);

        /* Grid의 지배를 벗어 날 수 있는 지를 확인하기 위함 */
        int gridSpanTotal = 0;
        int cellTotalLenInCol = 0;
        int prevLen = 0;
        int offset = 0;

        // tolerance used when matching cell edges to grid positions
        int border = (int) (Measure.convert(3, 1.0F, 0) / 2.0F);
        // border is half of Measure.convert(3, 1.0F, 0), cut to an int, and serves as the
        // tolerance either side of a position; tcGridIdx is the next table position to test and
        // carries over from cell to cell.
        int tcGridIdx = 0;
        for (i = 0; i < getCellCount(); i++) {
            // row안에서의 rol들을 하나하나 개별적으로 write하는 loop
            TableCell tc = (TableCell) cells.get(i);
            if (tc != null) {
                int spanCount = tcGridIdx;

                // The running sum is this cell's right edge measured from the row start.
                cellTotalLenInCol += tc.getTcPr().getGridCol().intValue(); // 다른
                                                                           // 셀들의
                                                                           // 길이를
                                                                           // 포함한다.

                /* Table의 그리드 정보를 참고하여 gridSpan조사 */
                for (; tcGridIdx < gridColumn.size(); tcGridIdx++) {
                    offset = gridColumn.get(tcGridIdx).intValue();

                    if (cellTotalLenInCol >= offset - border
                            && cellTotalLenInCol <= offset + border) {
                        // Stepping past the match counts this position in the span and starts the
                        // next cell's search after it. Example: positions 0,100,250, widths 100
                        // and 150, border 10: the first cell scans 0 and 100 for span 2 and
                        // gridCol 100; the second matches 250 for span 1 and gridCol 150.
                        tcGridIdx++;
                        break;
                    }
                }

                // cell세로의 길이(gridCol) 조사.
                tc.getTcPr().setGridCol(offset - prevLen);

                // If no position matches, the scan runs to the end, offset holds the last position
                // and the span covers all the remaining positions.
                int spanNum = tcGridIdx - spanCount;

                if (Debug.debug)
                    Debug.myAssert((spanNum > 0), "gridSpan: " + spanNum,
                            true);

                // span속성 삽입.
                tc.getTcPr().setGridSpan(spanNum);

                gridSpanTotal += spanNum;

                prevLen = offset;
                tc.writeXml(wc, out);
            }
        }
    }

    public TableRowProperties getRowProperties() {
        return this.rowProperties;
    }

    public void setRowProperties(TableRowProperties rowProperties) {
        this.rowProperties = rowProperties;
    }

    public TblPrEx getPrEx() {
        return this.prEx;
    }

    public void setPrEx(TblPrEx prEx) {
        this.prEx = prEx;
    }

    public IntegerVector getGridColumns() {
        return this.gridColumns;
    }

    /**
     * The debug check expects one more position than the non-empty cells added so far, so cells
     * must be added before the columns are set.
     */
    public void setGridColumns(IntegerVector column) {
        if (DebugLog.assertEnabled)
            DebugLog.myAssert((column.size() == realCellCount + 1),
                    "gridColPos 값이 적절하지 않습니다.", true);
        this.gridColumns = column;
    }

    /**
     * A row always counts as non-empty.
     */
    public boolean isEmpty() {
        return false;
    }

    /**
     * Recounts on every call, so it reflects cells removed during writeWithColumns.
     */
    private int countRealCells(){
        int count = 0;
        for(int i = 0; i < getCellCount(); i++){
            if(!cells.get(i).isEmpty())
                count++;
        }

        return count;
    }

    /** 셀 경계 (표 격자 열) */
    public IntegerVector getBoundaries() {
        // Returns the gridColumns field itself, so the result is null when the row has no edges.
        return getGridColumns();
    }

    public int size() {
        return getCellCount();
    }
}
