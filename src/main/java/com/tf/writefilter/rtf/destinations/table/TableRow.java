/*
 * Holds one row's cells in order, its row-level properties (a TblPrEx, a TableRowProperties
 * created up front and an IntegerVector of shading) and a merged flag. applyCellProps hands cell
 * property objects to the cells by position. toModel builds a WordTableRow from each cell's model
 * plus the three row properties, or returns null when the row has no cells.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.wordml.IntegerVector;
import com.tf.writefilter.xmlmodel.wordml.TblPrEx;
import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import com.tf.writefilter.xmlmodel.wordml.WordTableRow;

import java.util.Vector;

public class TableRow {
    private TblPrEx rowProps;
    private TableRowProperties rowFormat;
    private IntegerVector shading;  
    private Vector cells;
    private boolean merged;
    
    public TableRow() {
        cells = new Vector();
        merged = false;
        // The row format starts as an empty object, so getRowFormat returns non-null unless
        // setRowFormat later replaces it with null.
        rowFormat = new TableRowProperties();
    }
    
    public void addCell(TableCell cell) {
        cells.add(cell);
    }
    
    public Vector getCells() {
        return cells;
    }
    
    /**
     * Returns null, with a debug assertion, when the row has no cells.
     */
    public TableCell lastCell() {
        if(cells.size() == 0) {
            Debug.myAssert(Debug.debug, "Row에 cell이 하나도 없습니다.");
            return null;
        }
        
        return (TableCell)cells.get((cells.size()-1));
    }

    public int cellCount() {
        return cells.size();
    }
    
	/**
	 * Pairs cells and properties by index, and the counts are asserted equal under Debug.debug.
	 * Otherwise only the shorter count is applied, so 3 cells and 2 properties leave the third
	 * cell unchanged. Each element must be a TableRowStyle or the cast fails.
	 */
	public void applyCellProps(Vector cellProps) {
        if(Debug.debug) Debug.myAssert(cells.size() == cellProps.size(), "cell 갯수와 cellPr 갯수가 맞지 않습니다.");
        
        int size = cells.size() < cellProps.size() ? cells.size() : cellProps.size();
        
        for(int i=0; i<size; i++) {
            ((TableCell)cells.get(i)).setCellProps((TableRowStyle)cellProps.get(i));
        }
    }
    
    public void setMerged(boolean merged) {
        this.merged = merged;
    }
    
    public boolean isMerged() {
        return merged;
    }
    
    public boolean isEmpty() {
        if(cells.size() == 0) {
            return true;
        }
        return false;
    }
    
    public void setRowFormat(TableRowProperties rowFormat) {
        this.rowFormat = rowFormat;
    }
    
    public TableRowProperties getRowFormat() {
        return rowFormat;
    }
    
    public void setShading(IntegerVector shading) {
        this.shading = shading;
    }
    
	public WordTableRow toModel() {
        // A null result marks a row without cells, which Table.toModel skips.
        if(cells.size() == 0) return null;
        
        WordTableRow row = new WordTableRow();
        new IntegerVector();
        for(int i=0; i<cells.size(); i++) {
            row.addCell(((TableCell)cells.get(i)).toModel());
        }
        // rowProps and shading stay null when they were never set, and they are passed on as they
        // are.
        row.setRowProps(rowProps);
        row.setRowFormat(rowFormat);
        row.setShading(shading);
        
        return row;
    }

    
    
    public TblPrEx getRowProps() {
        return rowProps;
    }

    public void setRowProps(TblPrEx rowProps) {
        this.rowProps = rowProps;
    }
}
