package com.tf.writefilter.xmlmodel.wordml;

/**
 * A table row (w:tr) as the RTF reader builds it.
 */
public class WordTableRow extends TableRow {

    /** The row's exceptions to the table properties (w:tblPrEx). */
    public void setRowProps(TblPrEx prEx) {
        setPrEx(prEx);
    }

    /** The row's properties (w:trPr). */
    public void setRowFormat(TableRowProperties rowProperties) {
        setRowProperties(rowProperties);
    }

    /** The cell boundaries of the row, from its left edge (the grid columns). */
    public void setShading(IntegerVector gridColumns) {
        setGridColumns(gridColumns);
    }
}
