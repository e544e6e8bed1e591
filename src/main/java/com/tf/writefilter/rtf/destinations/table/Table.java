/*
 * Holds one table's rows in order together with its table properties and turns them into a
 * CommentContent model. toModel first copies the last row's cell spacing into the table
 * properties, then converts each row in order and leaves out any row that produces no model.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;
import com.tf.writefilter.xmlmodel.wordml.WordTableRow;

import java.util.Vector;

public class Table {
    private TableProperties tableProps;
    private Vector rows;
        
    public Table() {
        rows = new Vector();
    }
    
    public void addRow(TableRow row) {
        rows.add(row);
    }
    
    public Vector getRows() {
        return rows;
    }
    
    /**
     * Returns null, with a debug assertion, when there are no rows, so callers must check the
     * result.
     */
    public TableRow lastRow() {
        if(rows.size() == 0) {
            Debug.myAssert(Debug.debug, "Table에 row가 하나도 없습니다.");
            return null;
        }
        
        return (TableRow)rows.get(rows.size()-1);
    }
    
    public boolean isEmpty() {
        if(rows.size() == 0) {
            return true;
        }
        return false;
    }
    
    public void setTableProps(TableProperties tableProps) {
        this.tableProps = tableProps;
    }
    
    public TableProperties getTableProps() {
        return this.tableProps;
    }
    
    public CommentContent toModel() {
        CommentContent contents = new CommentContent();
        
        // the cell spacing of the last row is carried over to the table properties
        TableRowProperties tblPrEx = lastRow().getRowFormat();
        // Copies only when a spacing width is set. The spacing type is read with it and is
        // expected to be present, as ParagraphDestination's spacing codes set it whenever they set
        // the width.
        if (tblPrEx != null && tblPrEx.getTblCellSpacing() != null){
            tableProps.setCellSpacingType(tblPrEx.getTblCellSpacingType().intValue());
            tableProps.setCellSpacingW(tblPrEx.getTblCellSpacing().intValue());
        }
        
        contents.setTableProps(tableProps);
        
        for(int i=0; i<rows.size(); i++) {
            WordTableRow row = ((TableRow)rows.get(i)).toModel();
            
            // TableRow.toModel returns null for a row without cells, so such rows do not reach the
            // model.
            if(row != null) {
                contents.addRow(row);
            }
        }
        
        return contents;
    }
}
