/*
 * Writes the cell margins of one parsed table into WordML table, table-exception and cell
 * elements. Table-level margins come first from the table's tblCellMar sides, then from
 * getDxaGapHalfValue for left and right, and otherwise from zero. Exceptions are written only from
 * tblCellMar, and per-cell margins come from the cellMar array at the cell's index. Fixed widths
 * go through writeBorderWidth with type 3; widths taken from a MarginWidth keep that side's own
 * type.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.structure.BorderSides;
import com.tf.writefilter.doc.structure.MarginWidth;

import com.tf.writefilter.xmlmodel.wordml.CellProperties;
import com.tf.writefilter.xmlmodel.wordml.TableCellMargins;
import com.tf.writefilter.xmlmodel.wordml.TableProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import com.tf.writefilter.xmlmodel.wordml.TblPrEx;
import com.tf.writefilter.xmlmodel.wordml.TypedWidthElement;

public class XmlTableWriter {
    private com.tf.writefilter.doc.structure.TableProperties table = null;

    public XmlTableWriter(com.tf.writefilter.doc.structure.TableProperties table) {
        this.table = table;
    }

    /**
     * When neither tblCellMar nor the gap value is present, left and right margins are written as
     * zero whether or not the table is rotated. Top and bottom are set only from tblCellMar, and
     * the margin element is always attached.
     */
    public void writeTableProperties(TableProperties tableProperties, boolean rotated) {
        CellProperties cellProperties = new CellProperties();
        if (this.table.getTblCellMar() != null) {
            BorderSides border = this.table.getTblCellMar();
            writeCellBorders(cellProperties.top, border.getTop());
            writeCellBorders(cellProperties.left, border.getLeft());
            writeCellBorders(cellProperties.bottom, border.getBottom());
            writeCellBorders(cellProperties.right, border.getRight());
        } else if (this.table.getDxaGapHalf() != null) {
            writeBorderWidth(cellProperties.left, this.table.getDxaGapHalfValue());
            writeBorderWidth(cellProperties.right, this.table.getDxaGapHalfValue());
        } else if (!rotated) {
            writeBorderWidth(cellProperties.left, 0);
            writeBorderWidth(cellProperties.right, 0);
        } else {
            writeBorderWidth(cellProperties.left, 0);
            writeBorderWidth(cellProperties.right, 0);
        }
        tableProperties.setCellMargin(cellProperties);
    }

    /**
     * A missing side becomes an explicit zero of type 3 instead of being left unset.
     */
    private void writeCellBorders(TypedWidthElement targetMar, MarginWidth margin) {
        if (margin != null) {
            writeBorderSpacing(targetMar, margin);
        } else {
            writeBorderWidth(targetMar, 0);
        }
    }

    /**
     * Exceptions get a margin element only when the table has tblCellMar; otherwise tblPrEx is
     * left unchanged.
     */
    public void writeTableRowProperties(TblPrEx tblPrEx) {
        if (this.table.getTblCellMar() != null) {
            BorderSides border = this.table.getTblCellMar();
            CellProperties cellProperties = new CellProperties();
            writeCellBorders(cellProperties.top, border.getTop());
            writeCellBorders(cellProperties.left, border.getLeft());
            writeCellBorders(cellProperties.bottom, border.getBottom());
            writeCellBorders(cellProperties.right, border.getRight());
            tblPrEx.setCellMargin(cellProperties);
        }
    }

    /**
     * cellX must be a valid index into getCellMar(). Here null sides are skipped by
     * writeBorderSpacing, whereas writeCellBorders writes them as zero.
     */
    public void writeTableCellProperties(TableRowStyle rowStyle, int cellX) {
        if (this.table.getCellMar() != null) {
            BorderSides border = this.table.getCellMar()[cellX];
            TableCellMargins cellMargins = new TableCellMargins();
            writeBorderSpacing(cellMargins.top, border.getTop());
            writeBorderSpacing(cellMargins.left, border.getLeft());
            writeBorderSpacing(cellMargins.bottom, border.getBottom());
            writeBorderSpacing(cellMargins.right, border.getRight());
            rowStyle.setMargins(cellMargins);
        }
    }

    private void writeBorderSpacing(TypedWidthElement targetMar, MarginWidth margin) {
        if (margin != null) {
            targetMar.setType(margin.getWidthType());
            targetMar.setWidth(margin.getWidth());
        }
    }

    private void writeBorderWidth(TypedWidthElement targetMar, int width) {
        targetMar.setType(3);
        targetMar.setWidth(width);
    }
}
