/*
 * Handles a nested row group started by TableDestination and builds into the stack it shares with
 * that destination. Tokens go to the base class first, then to this row's own border destination,
 * and only then to its own cases. The row-closing token finishes the row and, once the base class
 * has seen the row-end token, pops the top table and passes its model to the owning
 * TableDestination, which adds it to the enclosing table's last cell. The row is finished much
 * like TableDestination.finishRow, except that table properties are taken only at cell depth 0 and
 * each row gets its own TblPrEx copied from tablePr.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;
import com.tf.writefilter.xmlmodel.wordml.TblPrEx;

import java.util.Stack;

public class TableRowDestination extends AbstractTableDestination {
    private TableDestination tableDestination = null;

    public TableRowDestination(RtfReader reader, TableDestination tableDestination, Stack stack) {
        // A separate BorderDestination keeps border edits made inside this row away from the
        // owner's border target.
        super(reader, new BorderDestination(reader), stack);
        this.tableDestination = tableDestination;
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

    public void handleText(String text) {
        // Do nothing
    }

    public boolean handleControl(RtfToken token) {
        if (super.handleControl(token)) {
            return true;
        } else if (parentDestination.handleControl(token)) {
            return true;
        }
        switch (token.getId()) {
        case 689:
            endRow();
            if (rowEnded) {
                // After the pop, the enclosing table is on top of the stack, and addTable places
                // the model in that table's last cell.
                Table table = (Table) stateStack4.pop();
                tableDestination.addTable(table.toModel());
            }
            return true;
        }
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int charIndex) {
        if (super.handleControlWithParam(token, charIndex)) {
            return true;
        } else if (parentDestination.handleControlWithParam(token, charIndex)) {
            return true;
        }
        switch (token.getId()) {
        // >>=========================== TABLE PROPERTIES ===========================
        case 1270: {
            if (getReader().getStyle(charIndex) instanceof CharacterStyle2) {
                CharacterStyle2 style = (CharacterStyle2) getReader().getStyle(charIndex);
                if (style != null) {
                    // Unlike TableDestination, the style goes only onto tablePr, with no
                    // NormalTable exception and no change to the paragraph or character context.
                    tableProps.getTablePr().setStyle(style.getStyleId());
                    tableProps.getTablePr().setParent(style);
                } else {
                    if (Debug.debug) {
                        Debug.myAssert(false, "해당 테이블 스타일이 없습니다.. (style index : "
                                + charIndex + ")", true);
                    }
                }
            } else {
                if (Debug.debug)
                    Debug
                            .myAssert(false, "테이블 스타일이 아닙니다... (style index : " + charIndex
                                    + ")", true);
            }
            return true;
        }
        }
        return false;
    }

    public void endRow() {
        // Flush out any half-set table properties.
        tableProps.applyProps();

        rowProps.applyProps();
        // Without an explicit indent, derive it from the row's cell spacing.
        if (tableProps.getTablePr() != null && tableProps.getTablePr().getIndentW() == null) {
            if (rowProps.getAfterSpacing() == 0) {
                tableProps.getTablePr().setIndentType(3);
                tableProps.getTablePr().setIndentW(
                        rowProps.widthWithOffset(tableProps.getLastSpacing()));
            }
        }

        // Apply changes to the table.
        Table table = (Table) stateStack4.peek();
        TableRow row = table.lastRow();
        row.applyCellProps(cellList);

        if (tableProps.getTablePr() != null) {
            // The table takes these properties only when the last 580 token gave depth 0; without
            // any such token cellDepth stays -1 and this step is skipped.
            if (cellDepth == 0) {
                table.setTableProps(tableProps.getTablePr());
            }
        }

        // Each row gets a new TblPrEx copied from tablePr and based on the table's properties,
        // rather than the rowPr object used by TableDestination.
        TblPrEx tblPrEx = new TblPrEx();
        tblPrEx.mergeFrom(tableProps.getTablePr());
        tblPrEx.setBaseProps(table.getTableProps());

        row.setRowProps(tblPrEx);
        if (cellBoundaries != null) {
            // The left indent comes first, then every boundary in arrival order, matching
            // TableDestination.finishRow.
            rowProps.addValue(rowProps.getLeftIndent());
            for (int i = 0; i < cellBoundaries.size(); i++) {
                rowProps.addValue(cellBoundaries.get(i).intValue());
            }
            row.setShading(rowProps.getValues());
        }

        if (rowProps.peekParaProps() != null) {
            row.setRowFormat(rowProps.peekParaProps());
        }
        // Closing the row makes the next element added to this table open a new row.
        row.setMerged(true);
    }
}
