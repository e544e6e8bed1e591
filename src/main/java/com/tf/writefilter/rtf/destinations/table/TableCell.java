/*
 * Holds one cell's paragraphs in order, a merged flag and the cell properties. toModel builds the
 * wordml TableCell by setting those properties and then visiting each paragraph in order.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;

import java.util.Vector;

public class TableCell {
    private TableRowStyle cellProps; 
    private Vector paragraphs;
    private boolean merged;
    
    public TableCell() {
        paragraphs = new Vector();
        merged = false;
    }
    
    public void addParagraph(ParaElement para) {
        paragraphs.add(para);
    }
    
    public Vector getParagraphs() {
        return paragraphs;
    }
    
    /**
     * Requires at least one paragraph: with Debug.debug set this is asserted, and on an empty cell
     * get(-1) throws in any case.
     */
    public ParaElement lastParagraph() {
        if(Debug.debug) Debug.myAssert(paragraphs.size() != 0, "cell에 para가 하나도 없습니다.", true);
        return (ParaElement)paragraphs.get(paragraphs.size()-1);
    }
   
    public int paragraphCount() {
        return paragraphs.size();
    }
    
    public void setMerged(boolean merged) {
        this.merged = merged;
    }
    
    public boolean isMerged() {
        return merged;
    }
    
    public void setCellProps(TableRowStyle cellProps) {
        this.cellProps = cellProps; 
    }
    
    public TableRowStyle getCellProps() {
        return this.cellProps;
    }
    
    public com.tf.writefilter.xmlmodel.wordml.TableCell toModel() {
        com.tf.writefilter.xmlmodel.wordml.TableCell model = new com.tf.writefilter.xmlmodel.wordml.TableCell();
        // cellProps stays null when TableRow.applyCellProps never reached this cell, and it is
        // passed on as it is.
        model.setTcPr(cellProps);
        
        for(int i=0; i<paragraphs.size(); i++) {
            model.visit((ParaElement)paragraphs.get(i));
        }
        
        return model;
    }
}
