/*
 * Reads a table's cell records and works out, from each cell's position and size, how many grid
 * rows and columns it spans and which grid slot it fills. read fills cells with cellCount records
 * and then calls computeSpans. computeSpans marks each cell that begins a new row, sets rowSpan
 * and colSpan, and then hands over to computeGridPositions. That step sizes its grid with
 * countRows and countColumns, so it must run after the spans are set. getStartOffset in turn
 * relies on the columnIndex it assigns, and the dump and tree methods expose the cells for
 * debugging.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpCellGrid extends ObjectCommonRecord
{
  public HwpCellGrid(ObjectCommonRecord copy)
  {
    copyFrom(copy);
    copy = null;
  }

  /**
   * Filled by read and null until then, so the counting and offset methods need read to have run
   * first.
   */
  public TableCellInfo cells[] = null;

  /* ** 읽기 쓰기 지원 함수 */
  public final boolean read(HwpImportIO io)
  {
    cells = new TableCellInfo[cellCount];

    for(int i = 0; i < cellCount; i++)
    {
      cells[i] = new TableCellInfo();
      cells[i].read(io);
    }

    computeSpans();

    return true;
  }

  /* ** 디버깅 지원 함수 */
  public final void dumpCells(int level)
  {
    dumpDebug(level);
    DebugLog.logLine(level + 1, "{셀 정보}");

    for(int i = 0; i < cellCount; i++)
      cells[i].logDebug(level + 2);
  }

  public final DefaultMutableTreeNode buildTreeNode2(DefaultMutableTreeNode context)
  {
    DefaultMutableTreeNode current = buildTreeNode(context);
    DefaultMutableTreeNode child = new DefaultMutableTreeNode("셀 정보 : " + cellCount + "개");

    for(int i = 0; i < cellCount; i++)
      cells[i].addDebugNodes(child);

    current.add(child);

    return current;
  }

  /**
   * Each distinct row coordinate leaves exactly one cell with startsRow set, so this counts grid
   * rows.
   */
  public int countRows()
  {
    int count = 0;

    for (int i = 0; i < cells.length; i++)
    {
      if (cells[i].borders.startsRow)
      {
        count++;
      }
    }

    return count;
  }

  /**
   * Sums colSpan over the cells from index 0 up to the next cell that starts a row, so the first
   * row's total span becomes the grid width.
   */
  public int countColumns()
  {
    int count = 0;
    int i = 0;

    do
    {
      CellBorder border = cells[i++].borders;
      count += border.colSpan;
    } while (i < cells.length && !cells[i].borders.startsRow);

    return count;
  }

  /**
   * Takes size[1] of the last cell in array order that sits in grid column col and spans one row,
   * then subtracts margins[2][3]; when no cell matches, the result is that margin negated.
   */
  public int getStartOffset(int col)
  {
    int offset = 0;

    for (int i = 0; i < cells.length; i++)
    {
      if (cells[i].columnIndex == col && cells[i].borders.rowSpan == 1)
        offset = cells[i].size[1];
    }

    int xPadding = margins[2][3];
    offset -= xPadding;

    return offset;
  }

  private boolean computeSpans()
  {
    // Sized by cellCount because there can be at most one new row or column coordinate per cell.
    int rowOffsets[] = new int[cellCount];
    int colOffsets[] = new int[cellCount];

    int rowOffsetCount = 0;
    int colOffsetCount = 0;

    for (int i = 0; i < cellCount; i++)
    {
      TableCellInfo cell = cells[i];
      CellBorder border = cells[i].borders;

      int row = cell.position[1];
      int col = cell.position[0];

      border.startsRow = false;

      int k = 0;

      // Searches the row coordinates seen so far; reaching the end means this row value is new, so
      // this cell is the one that starts the row.
      while (k < rowOffsetCount && row != rowOffsets[k])
        k++;

      if (k == rowOffsetCount)
      {
        rowOffsets[rowOffsetCount] = row;
        border.startsRow = true;
        rowOffsetCount++;
      }

      int j = 0;

      while (j < colOffsetCount && col != colOffsets[j])
        j++;

      if (j == colOffsetCount)
      {
        colOffsets[colOffsetCount] = col;
        colOffsetCount++;
      }
    }

    int index = 0;

    for (int i = 0; i < cellCount; i++)
    {
      TableCellInfo cell = cells[i];
      CellBorder border = cells[i].borders;

      int row = cell.position[1];
      int maxRow = row + cell.size[1] - 1;

      int col = cell.position[0];
      int maxCol = col + cell.size[0] - 1;

      // A span counts the distinct coordinates inside the cell's extent; with rows at 0, 10 and
      // 20, a cell at row 0 with size[1] 20 has maxRow 19 and covers 0 and 10, giving rowSpan 2.
      border.rowSpan = 0;

      for (int j = 0; j < rowOffsetCount; j++)
      {
        int r = rowOffsets[j];

        if (row <= r && r <= maxRow)
          border.rowSpan++;
      }

      border.colSpan = 0;

      for (int j = 0; j < colOffsetCount; j++)
      {
        int c = colOffsets[j];

        if (col <= c && c <= maxCol)
          border.colSpan++;
      }
    }

    computeGridPositions();

    return true;
  }

  private void computeGridPositions()
  {
    // Starts at -1 so the first cell that starts a row moves it to 0.
    int currentRow = -1;
    int currentCol = 0;

    // Slots hold -1 when free, i+1 for the cell anchored there, and 0 when covered by a span from
    // above or the left.
    int[][] grid = new int[countRows()][countColumns()];

    for (int i = 0; i < grid.length; i++)
      for (int j = 0; j < grid[i].length; j++)
        grid[i][j] = -1;

    for (int i = 0; i < cells.length; i++)
    {
      TableCellInfo cell = cells[i];

      if (cell.borders.startsRow)
      {
        currentRow++;
        currentCol = 0;

        // On a new row, slots already covered by spans from earlier rows are passed over until the
        // first free one; a rowSpan 2 cell at column 0 above makes the next row's first cell land
        // in column 1.
        for (int j = 0; j < grid[currentRow].length; j++)
          if (grid[currentRow][j] == 0)
            currentCol++;
          else if (grid[currentRow][j] == -1)
            break;
      }

      grid[currentRow][currentCol] = i + 1;

      cells[i].columnIndex = (short) currentCol;
      cells[i].rowIndex = (short) currentRow;

      int j2 = 0;

      for (int j1 = 0; j1 < cell.borders.rowSpan; j1++)
      {
        for (j2 = 0; j2 < cell.borders.colSpan; j2++)
        {
          if (j1 != 0 || j2 != 0)
            grid[currentRow + j1][currentCol + j2] = 0;
        }
      }

      // After the span loops j2 equals colSpan, so the cursor jumps past the cell's width; j2
      // stays 0 only when rowSpan is 0, and then the cursor moves by one.
      if (j2 != 0)
        currentCol += j2;
      else
        currentCol++;
      // Passes over slots in this row that are already marked covered, so the next cell lands on a
      // free one.
      for (int j1 = currentCol; j1 < grid[currentRow].length; j1++)
        if (grid[currentRow][currentCol] == 0)
          currentCol++;
        else if (grid[currentRow][currentCol] == -1)
          break;
    }
  }
}
