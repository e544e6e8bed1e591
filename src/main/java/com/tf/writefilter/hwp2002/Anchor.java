package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.CellProperties;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.TableBase;
import com.tf.writefilter.xmlmodel.wordml.TableBorders;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRow;
import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import java.io.IOException;

public class Anchor extends BaseControl
{
  public static AnchorHwpRecord defaultState = null;
  RowList rows = new RowList();
  int cellCount;
  CellInfo leadingCell = new CellInfo();
  CellInfoList overflowCells;
  static RecordHolder stateHolder = null;
  public static final int defaultSpacing = HwpConstants.toHwpUnit(1);
  int reserved;
  public TableSettings tableProperties = new TableSettings();
  private IntList[] cellLists = new IntList[2];
  public long flags;
  public short[] insideMargins = new short[4];
  public short cellSpacing;
  public int colCount;
  public BorderFillRef borderFill = new BorderFillRef();
  public int pendingCount;
  /** The caption list after the cells, null when the table has none. */
  ShapeNode trailer;
  public static final int ROW_LIMIT = 117;
  public static final int ROW_DEFAULT = 116;
  public static final int WIDTH_TWO = 2;
  public static final int OFFSET_THREE = 3;
  public static final int WIDTH_ONE = 1;
  public static final int SIZE_TWO = 2;
  public static final int SHIFT_ONE = 1;
  public static final int SHIFT_THREE = 3;
  public static final int SHIFT_TWO = 1;
  public static final int FLAG24_OFFSET = 24;
  public static final int FLAG3_BIT = 1;
  public static final int FLAG25_OFFSET = 25;
  public static final int FLAG3_VALUE = 1;
  public static final int FLAG26_OFFSET = 26;
  private static long cachedFlags = 0L;
  public static final int BUFFER_SIZE = 16384;

  public Anchor()
  {
    this.cellLists[0] = new IntList();
    this.cellLists[1] = new IntList();
  }

  public HwpRecord getContext() {
    return defaultState;
  }

  public static HwpControl create() {
    return new Anchor();
  }

  public static void initDefaults() {
    defaultState = new AnchorHwpRecord();
    defaultState.kind = '\u000b';
    defaultState.start = HwpConstants.CONTROL_CATEGORY;
    defaultState.index = 116;
    defaultState.parent = null;
    defaultState.flags = 0L;

    stateHolder = new RecordHolder(defaultState);
  }

  public boolean verify(ShapeContext context, ParameterSet parameters) {
    if (DebugLog.enabled) DebugLog.check(false);
    return true;
  }

  public void writeBody(ShapeContext context) {
    removeRows(context);
    super.writeBody(context);
  }

  public void read(DataStream stream, boolean headerOnly)
    throws IOException, XmlModelException
  {
    DebugLog.enter();
    super.read(stream, headerOnly);
    DebugLog.leave();
    if (headerOnly) {
      return;
    }

    HwpIdMapping idMapping = stream.getContext().getIdMapping();
    if (!stream.isSecondPass()) {
      stream.skip(77L);

      this.flags = stream.readDword();
      int rowCount = stream.readWord();
      this.colCount = stream.readWord();
      this.cellSpacing = (short)stream.readInt16();
      for (int k = 0; k < 4; k++) {
        this.insideMargins[k] = (short)stream.readInt16();
      }
      this.rows.setSize(rowCount);
      for (int k = 0; k < rowCount; ++k) {
        this.rows.set(k, new CellRow());
      }
      for (int k = 0; k < rowCount; ++k) {
        int cellsInRow = stream.readUInt16();
        getRow(k).insert(0, null, cellsInRow);
      }

      setBorderFillId(idMapping.lookupBorderFill(stream.readWord()));

      stream.finishRecord();

      setFlag24(1L);
    }

    if (stream.isSecondPass()) {
      clearRows();
      for (int j = 0; j < getRowCount(); j++) {
        for (int i = 0; i < getColumnsInRow(j); i++) {
          TableCell cell = getCell(j, i);
          cell.read(stream, this);
        }
      }
    } else {
      // The row sizes count columns, a merged cell is one list: read the cells there are
      // and put each in the row its address names.
      for (int i = 0; i < getRowCount(); i++) {
        getRow(i).clear();
      }
      while (stream.peekTag() == ShapeNode.TAG_LIST_HEADER) {
          TableCell cell = new TableCell();

          DebugLog.enter();
          cell.read(stream, this);
          DebugLog.leave();

          CellRow row = getRow(Math.min(cell.getAddress(1), getRowCount() - 1));
          row.insert(row.size(), cell);
      }

      onRowsCleared(true);
    }

    if ((!stream.isSecondPass()) && 
      (DebugLog.dumpEnabled)) dumpDebug(headerOnly);
  }

  public void validate(HwpDocumentWriter writer)
  {
    if (DebugLog.enabled) DebugLog.checkWithMessage(false, "not yet");
  }

  public ShapeNode getFirst() {
    if (getRowCount() != 0) return getCell(0, 0);
    return this.trailer;
  }

  public ShapeNode getLast() {
    if (this.trailer != null) return this.trailer;
    if (getRowCount() != 0) {
      int i = getRowCount() - 1;
      return getCell(i, getColumnsInRow(i) - 1);
    }
    return null;
  }

  public ShapeNode getNext(ShapeNode node) {
    if (node == this.trailer) return null;
    if (DebugLog.enabled) DebugLog.check((node.getParent() == this));

    TableCell cell = (TableCell)node;
    int i = cell.getPosition(1);
    int j = cell.getPosition(0) + 1;
    if (j >= getColumnsInRow(i)) {
      j = 0;
      i++; if (i >= getRowCount()) return this.trailer;
    }

    return getCell(i, j);
  }

  public ShapeNode getPrevious(ShapeNode node) {
    if (node == this.trailer) {
      if (getRowCount() != 0) {
        int i = getRowCount() - 1;
        return getCell(i, getColumnsInRow(i) - 1);
      }
      return null;
    }
    if (DebugLog.enabled) DebugLog.check((node.getParent() == this));

    TableCell cell = (TableCell)node;
    int i = cell.getPosition(1);
    int j = cell.getPosition(0) - 1;
    if (j < 0) {
      if (--i < 0) return null;
      j = getColumnsInRow(i) - 1;
    }

    return getCell(i, j);
  }

  public boolean isPlainTable() {
    if (!isFixedLayout() && !isLocked() && getPageBreak() != 0L) {
      if (getTextWrap() == 0L && 
        ((this.trailer == null) || (this.trailer.getLength() >= 2L))) {
        for (int i = 0; i < getRowCount(); i++)
          for (int j = 0; j < getColumnsInRow(i); j++)
            if (getCell(i, j).getContentFlags() != 0L) {
              return false;
            }

        return true;
      }
      return false;
    }
    return false;
  }

  public long getCellCount() {
    return this.cellCount;
  }

  public boolean setCellCount(long count) {
    int i = 1 + (this.overflowCells != null ? this.overflowCells.size() : 0);
    if (count > i) {
      i--;
      int j = (int)count - 1;
      if (this.overflowCells == null) this.overflowCells = new CellInfoList();
      this.overflowCells.insert(i, null, j - i);
      for (int k = i; k < j; ++k) {
        CellInfo info = new CellInfo();
        this.overflowCells.set(k, info);
      }
    }
    this.cellCount = (int)count;
    return true;
  }

  public CellInfoBase getCellAt(long index) {
    return getCellByIndex(index);
  }

  int indexOfCell(int rowIndex, TableCell cell) {
    CellRow row = getRow(rowIndex);
    for (int i = 0; i < row.size(); i++) {
      if (row.get(i) == cell) return i;
    }
    if (DebugLog.enabled) DebugLog.check(false);
    return -1;
  }

  CellInfo getCellByIndex(long index) {
    if (DebugLog.enabled) DebugLog.check((index < this.cellCount));
    if (index == 0L) return this.leadingCell;
    if (DebugLog.enabled) DebugLog.check((this.overflowCells != null));

    return this.overflowCells.get((int)(index - 1L));
  }

  public void dumpDebug(boolean summaryOnly)
  {
    if (!DebugLog.dumpEnabled)
      return;
    super.dumpDebug(summaryOnly);

    if (summaryOnly) return;

    DebugLog.section(1, "[Table]");
    DebugLog.print(0, "<TABLE> PageBreak=" + getPageBreak() + ", RepeatHeader=" + (isRepeatHeader() ? "true" : "false") + ", RowCount=" + getRowCount() + ", ColCount=" + this.colCount + ", CellSpacing=" + this.cellSpacing + ", BorderFillID=" + this.borderFill.id + "\r\n");

    DebugLog.print(1, "<INSIDEMARGIN> Left=" + Long.toString(this.insideMargins[0]) + ", Right=" + Long.toString(this.insideMargins[1]) + ", Top=" + Long.toString(this.insideMargins[2]) + ", Bottom=" + Long.toString(this.insideMargins[3]) + "\r\n");

    for (int i = 0; i < getRowCount(); i++) {
      for (int j = 0; j < getColumnsInRow(i); j++) {
        getRow(i).get(j).dump(this);
      }
    }
    DebugLog.indent(-1);
  }

  public final long getPageBreak() {
    return BitUtil.a(this.flags, 3, 2);
  }
  public final void setPageBreak(int value) {
    this.flags = BitUtil.a(this.flags, 3, 2, value);
  }

  public final long getPageBreakMode() {
    return getPageBreak();
  }

  public final boolean isRepeatHeader() {
    return BitUtil.a(this.flags, 2, 1) != 0L;
  }

  public final void setRepeatHeader(int value) {
    this.flags = BitUtil.a(this.flags, 2, 1, value);
  }

  public final boolean hasRepeatHeader() {
    return isRepeatHeader();
  }

  public final boolean isFlag3Set() {
    return BitUtil.a(this.flags, 3, 1) != 0L;
  }

  public final void setFlag3(long value) {
    this.flags = BitUtil.a(this.flags, 3, 1, (int)value);
  }

  public final int getCellSpacing() {
    return this.cellSpacing;
  }

  public final void setCellSpacing(int value) {
    this.cellSpacing = (short)value;
  }

  public final int getSpacing() {
    return getCellSpacing();
  }

  public final boolean isFlag24Set() {
    return BitUtil.a(this.flags, 24, 1) != 0L;
  }

  public final void setFlag24(long value) {
    this.flags = BitUtil.a(this.flags, 24, 1, (int)value);
  }

  public final boolean isFlag25Set() {
    return BitUtil.a(this.flags, 25, 1) != 0L;
  }

  public final void setFlag25(long value) {
    this.flags = BitUtil.a(this.flags, 25, 1, (int)value);
  }

  public final boolean isFlag26Set() {
    return BitUtil.a(this.flags, 26, 1) != 0L;
  }

  public final void setFlag26(long value) {
    this.flags = BitUtil.a(this.flags, 26, 1, (int)value);
  }

  void copyMargins(int[] margins) {
    for (int i = 0; i < 4; i++)
      margins[i] = this.insideMargins[i];
  }

  int getMargin(int index) {
    return this.insideMargins[index];
  }

  void setMargins(int[] margins) {
    for (int i = 0; i < 4; i++)
      this.insideMargins[i] = (short)margins[i];
  }

  int getRowCount() {
    return this.rows.size();
  }

  int getColCount() {
    return this.colCount;
  }

  BorderFill getBorderFill() {
    return (BorderFill)this.borderFill.get();
  }
  long getBorderFillId() {
    return this.borderFill.id;
  }

  boolean setBorderFill(BorderFill fill) {
    return this.borderFill.set(fill);
  }
  void setBorderFillId(long id) {
    this.borderFill.id = (int)id;
  }

  int getColumnsInRow(int rowIndex) {
    int i = 0;
    int j;
    int k;
    if (rowIndex != -1) {
      j = rowIndex;
      k = rowIndex + 1;
    } else {
      j = 0;
      k = getRowCount();
    }
    for (int m = j; m < k; m++) i += getRow(m).size();
    return i;
  }

  TableCell getCell(int rowIndex, int cellIndex)
  {
    if ((rowIndex < 0) || (rowIndex >= getRowCount()) || (cellIndex < 0) || (cellIndex >= getColumnsInRow(rowIndex))) {
      if (DebugLog.enabled) DebugLog.check(false);
      return null;
    }
    return getRow(rowIndex).get(cellIndex);
  }

  TableCell getCellFor(BorderStyle style)
  {
    return getCell(style.colors[1], style.colors[0]);
  }

  TableCell findCellAt(int rowIndex, int colIndex)
  {
    if ((rowIndex < 0) || (colIndex < 0) || 
      (rowIndex >= getRowCount()) || (colIndex >= getColCount())) {
      return null;
    }
    CellRow row = getRow(rowIndex);
    if (row.size() == getColCount()) {
      return row.get(colIndex);
    }
    for (int i = 0; i < getRowCount(); i++) {
      CellRow otherRow = getRow(i);
      for (int j = 0; j < otherRow.size(); j++) {
        TableCell cell = otherRow.get(j);
        if ((cell.getStart(1) <= rowIndex) && (rowIndex < cell.getEnd(1)) && (cell.getStart(0) <= colIndex) && 
          (colIndex < cell.getEnd(0)))
          return cell;
      }
    }
    return null;
  }

  TableCell findCellInRow(int rowIndex, int colIndex) {
    if ((rowIndex < 0) || (colIndex < 0) || 
      (rowIndex >= getRowCount()) || (colIndex >= getColCount())) {
      return null;
    }
    CellRow row = getRow(rowIndex);
    if (row.size() == getColCount()) {
      return row.get(colIndex);
    }
    for (int i = 0; i < row.size(); i++) {
      TableCell cell = row.get(i);
      if (cell.getStart(0) == colIndex) return cell;
      if (cell.getStart(0) > colIndex) return null;
    }
    return null;
  }

  TableCell requireCell(int rowIndex, int colIndex) {
    TableCell cell = findCellInRow(rowIndex, colIndex);
    if (DebugLog.enabled) DebugLog.check((cell != null));
    return cell;
  }

  boolean removeAll(ShapeContext context) {
    return insertRowAt(context, -1, 1);
  }

  boolean insertRow(ShapeContext context, int index) {
    return insertRowAt(context, index, 1);
  }
  boolean insertRowAt(ShapeContext context, int index, int cellCount) {
    CellRow row = new CellRow();
    if (index == -1) index = this.rows.size();
    this.rows.insert(index, row);
    if (insertCellsRange(context, index, -1, cellCount)) return true;
    removeRowsRange(context, index, 1);
    return false;
  }

  void removeRows(ShapeContext context) {
    removeRowsRange(context, 0, -1);
  }
  void removeRowsFrom(ShapeContext context, int start) {
    removeRowsRange(context, start, -1);
  }
  void removeRowsRange(ShapeContext context, int start, int count) {
    if (count == -1) count = this.rows.size() - start;
    if (DebugLog.enabled) DebugLog.check(start + count <= this.rows.size());
    for (int i = start; i < start + count; i++) removeRow(context, i);
    this.rows.remove(start, count);
  }

  boolean insertCells(ShapeContext context, int rowIndex) {
    return insertCellsRange(context, rowIndex, -1, 1);
  }
  boolean insertCellsAt(ShapeContext context, int rowIndex, int start) {
    return insertCellsRange(context, rowIndex, start, 1);
  }

  boolean insertCellsRange(ShapeContext context, int rowIndex, int start, int count)
  {
    CellRow row = getRow(rowIndex);
    int i = row.size();
    if (start == -1) start = i;
    row.insert(start, null, count);
    int j = start;
    for (j = start; j < start + count; j++) {
      TableCell cell = new TableCell();
      if (!cell.create(context, this)) {
        cell.release(context);
        cell = null; break;
      }
      row.set(j, cell);
    }

    if (j < start + count) {
      removeCellsRange(context, rowIndex, start, count);
      return false;
    }return true;
  }

  void removeRow(ShapeContext context, int rowIndex) {
    removeCellsRange(context, rowIndex, 0, -1);
  }
  void removeCells(ShapeContext context, int rowIndex, int start) {
    removeCellsRange(context, rowIndex, start, -1);
  }
  void removeCellsRange(ShapeContext context, int rowIndex, int start, int count) {
    CellRow row = getRow(rowIndex);
    if (count == -1) count = row.size() - start;
    if (DebugLog.enabled) DebugLog.check(start + count <= row.size());
    for (int i = start; i < start + count; i++) {
      TableCell cell = row.get(i);
      if (cell != null) {
        cell.release(context);
        cell = null;
        row.set(i, null);
      }
    }
    row.remove(start, count);
  }

  int getCellSpacingFor(int direction) {
    return isFlag3Set() ? 1 : defaultSpacing;
  }

  int getCellOffset(int direction, int index)
  {
    if ((index < 0) || (index > this.cellLists[direction].size())) {
      return computeOffset(direction, index);
    }
    return index == 0 ? getCellSpacing() : this.cellLists[direction].get(index - 1);
  }

  static long computeDefaultFlags() {
    if (cachedFlags != 0L) {
      return cachedFlags;
    }
    BorderFill fill = new BorderFill();

    fill.reset();

    for (int i = 0; i < 4; i++) {
      fill.setBorderType(i, 1L);
      fill.setBorderWidth(i, 1L);
    }

    cachedFlags = BorderFillTable.getInstance().add(fill);
    if (cachedFlags == -1L) {
      if (DebugLog.enabled) DebugLog.check(false);
      cachedFlags = 0L;
    }

    return cachedFlags;
  }

  int computeOffset(int direction, int index)
  {
    int i = direction == 1 ? getRowCount() : getColCount();
    if ((index < 0) || (index > i)) {
      if (DebugLog.enabled) DebugLog.check(false);
      return 0;
    }

    int j = TableCell.reserved[direction] + getCellSpacing();
    return getCellSpacing() + j * (index + 1) + j * getCellSpacingFor(direction);
  }

  void clearRows() {
    onRowsCleared(false);
  }

  void onRowsCleared(boolean loaded) {
  }

  CellRow getRow(int index) {
    return this.rows.get(index);
  }
  
  public ParaElement toXmlModel(HwpToXmlConverter converter) {
    
    TableBase tb  = new TableBase();
    TableProperties tp = new TableProperties();
    tb.setProperties(tp);
    
    tp.setWidthType(3);
    tp.setWidthValue((double) HwpConstants.toTwips((int)getWidth()));
    tp.setWidthType(1);
    tp.setIndentW(0); //indent margin
    
    switch((int)getPositionType()){
    case 0:
    case 3:
    case 4:
      tp.setTextWrapping(true);
      tp.setLeftFromText(0);
      tp.setRightFromText(0);
      tp.setTopFromText(0);
      tp.setBottomFromText(0);
      tp.setTblpXSpec(2);
      tp.setTblpYSpec(2);
      tp.setTblpX(0);
      tp.setTblpY(0);
      break;
    default:
      tp.setTextWrapping(false);
      break;
    }
    if(isFixedLayout()){
      tp.setLayoutType(1);
    } else {
      tp.setLayoutType(0);
    }
    tp.setWidthType(1);
    
    CellProperties cp = new CellProperties();
    cp.bottom.setType(1);
    cp.top.setType(1);
    cp.right.setType(1);
    cp.left.setType(1);
    cp.bottom.setWidth(0);
    cp.top.setWidth(0);
    cp.right.setWidth(0);
    cp.left.setWidth(0);
    tp.setCellMargin(cp);
    
    TableBorders tbc = new TableBorders();
    tbc.initAll();
    tbc.setStyle(1);
    tbc.setWidth(4.0);
    tbc.setSpace(0);
    tbc.setColor(Color2.AUTO);
    tp.setBorders(tbc);
    
    //table Row, column 설정
    /* ex)  cell merge 가 있을때의 구성
     *given this table model
     *  0,0 | 0,1 | 0,2
     *  1,0 | 1,1 | 1,2
     *  2,0 | 2,1 | 2,2
     * if (0,0) cell have 3 rows merge, should be model like below
     * 	 0,0 | 0,1 | 0,2
     *   0,0 | 1,1 | 1,2
     *   0,0 | 2,1 | 2,2
     */
    com.tf.writefilter.xmlmodel.wordml.TableCell[][] tableCells =
      new com.tf.writefilter.xmlmodel.wordml.TableCell[getRowCount()][colCount];
    Object current = null;
    
    for(int i=0;i<getRowCount(); i++){
      for(int ii=0; ii<getColumnsInRow(i); ii++){
        TableCell tca = getRow(i).get(ii);
        if (tca == null) continue;
        com.tf.writefilter.xmlmodel.wordml.TableCell tcxml_a = tca.toXmlModel(converter);
        TableRowStyle trs = tcxml_a.getTcPr();
        
        if (DebugLog.enabled) DebugLog.verify((tcxml_a.getTcPr().getWidth()!=null),true);
        if (DebugLog.enabled) DebugLog.verify((tcxml_a.getTcPr().getVMerge()!=null),true);
        if (DebugLog.enabled) DebugLog.verify((tcxml_a.getTcPr().getVMerge().intValue()==TableRowStyle.VMERGE_NONE),true);
        
        int x = tca.getStart(1);
        int y = tca.getStart(0);
        if(tca.getSpan(1)<=1 && tca.getSpan(0)<=1){
          tableCells[x][y] = tcxml_a;
        }else{
          tcxml_a.getTcPr().setVMerge(1);//v merge 설정.
          
          tableCells[x][y] = tcxml_a; //merge 시작 지점에 tc를 설정한다.
          
          for(int j=0; j<tca.getSpan(1); j++){
            //merge된 나머지 행에는 이어지는 빈 cell을 채운다.
            if(j!=0){
              com.tf.writefilter.xmlmodel.wordml.TableCell tc =
                new com.tf.writefilter.xmlmodel.wordml.TableCell();
              tc.visit(new Paragraph());
              TableRowStyle trsc = ((TableRowStyle)trs.clone());
              trsc.setCellWidth(0);
              tc.setTcPr(trsc);
              trsc.setVMerge(2);
              trsc.setTcWType(3);
              trsc.setCellWidth(trs.getWidth().intValue());
              tableCells[x+j][y] = tc;
            }
          }
        }
      }
    }
    
    for(int i=0;i<getRowCount(); i++){
      TableRow tr = new TableRow();
      TableRowProperties trp = new TableRowProperties();
      trp.setHeightValue(0);
      trp.setCantSplit(false);
      tr.setRowProperties(trp);
      for(int j=0; j<colCount; j++){
        if(tableCells[i][j]!=null){
          tr.addCell(tableCells[i][j]);
        }
      }
      tb.addRow(tr);
    }  
    
    if (getPositionType() == 3L) {}
    
    return tb;
  }

    public HwpRecord getInfo() {
        return getContext();
    }
}
