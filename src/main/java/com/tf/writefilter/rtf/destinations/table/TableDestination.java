/*
 * Builds tables from the main document's content by keeping Table, TableRow and TableCell objects
 * on the shared stack and placing each paragraph from the document context into the last open
 * cell. A merged flag marks a cell or row as closed; addElement opens a new one whenever the last
 * one is closed. Cell-end tokens call endCell, the row token calls finishRow, and once the base
 * class has seen the row-end token, popTable turns the top Table into a CommentContent model.
 * Token 690 hands a nested row group to a TableRowDestination that shares the same stack.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.RtfMainDestination;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;
import com.tf.writefilter.xmlmodel.wordml.CellProperties;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.TblPrEx;
import com.tf.writefilter.xmlmodel.wordml.ParaElement;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;

public class TableDestination extends AbstractTableDestination {
    /**
     * Model of the last finished table; popTable fills it, and reset replaces it with an empty
     * model only outside row mode.
     */
    private CommentContent currentTable = null;
    private RtfMainDestination documentContext = null;

    public TableDestination(RtfReader reader, BorderDestination parentDestination, RtfMainDestination documentContext) {
        super(reader, parentDestination);
        this.documentContext = documentContext;
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

    public void handleText(String fragment) {
    }

    /**
     * @param token
     */
    public boolean handleControl(RtfToken token) {
        if (super.handleControl(token)) {
            return true;
        }
        switch (token.getId()) {
        case 990:
            // Always finishes the row; only when the base class has seen token 599 is the table
            // converted and the reader's comment ended.
            finishRow();
            if (rowEnded) {
                popTable();
                documentContext.getReader2().endComment();
            }
            return true;
        case 174:
            endCell();
            return true;
        case 688:
            endCell();
            return true;
        case 690:
            // The row destination shares stateStack4, so the tables it builds and pops are the
            // ones this destination sees.
            TableRowDestination row = new TableRowDestination(getReader(), this, stateStack4);
            getReader().startDestination(row);
            return true;
        case 704:
            getReader().startDestination(new SkipDestination(getReader()));
            return true;
        case 149:
            // Sets the nil type on the border that the main destination's state currently targets.
            documentContext.getStateDestination().getBorder().setType(BorderEdge.TYPE_NIL);
            return true;
        }
        return false;
    }

    /**
     * @param token
     * @param option
     */
    public boolean handleControlWithParam(RtfToken token, int option) {
        if (super.handleControlWithParam(token, option)) {
            return true;
        }

        switch (token.getId()) {

        // >>=========================== TABLE PROPERTIES ===========================
        case 1270: {
            // A missing index or a style of another type falls to the debug assertion branches,
            // and the token is still consumed.
            if (getReader().getStyle(option) instanceof CharacterStyle2) {
                currentStyle = (CharacterStyle2) getReader().getStyle(option);
                if (currentStyle != null) {
                    documentContext.getParagraphStyleDestination().getCurrentProperties().setSecondFallback(
                            currentStyle.getRunProperties());
                    documentContext.getCharacterDestination().getProperties().setSecondParent(
                            currentStyle.getParagraphProperties());
                    // The NormalTable style still supplies fallbacks to the paragraph and
                    // character context above, but it is not recorded as the table's style or as
                    // the parent of its property sets.
                    if (!currentStyle.getStyleId().equals("NormalTable")) {
                        tableProps.getTablePr().setStyle(currentStyle.getStyleId());
                        tableProps.getTablePr().setParent(currentStyle);
                        rowProps.getParaProps().setParent(currentStyle);
                        cellProps.getCharProps().setParent(currentStyle);
                    }
                } else {
                    if (Debug.debug) {
                        Debug.myAssert(false, "해당 테이블 스타일이 없습니다.. (style index : " + option + ")",
                                true);
                    }
                }
            } else {
                if (Debug.debug) {
                    Debug.myAssert(false, "테이블 스타일이 아닙니다.. (style index : " + option + ")",
                            true);
                }
            }
            return true;
        }
        }
        return false;
    }

    public void reset() {
        // In row mode the same currentTable model is kept across rows; a new one is only made
        // outside row mode.
        if (!tableProps.isRowMode()) {
            currentTable = new CommentContent();
        }

        super.reset();
    }

    /**
     * @return Returns the currentTable.
     */
    public CommentContent getCurrentTable() {
        return currentTable;
    }

    /**
     * @param currentTable
     *            The currentTable to set.
     */
    public void setCurrentTable(CommentContent currentTable) {
        this.currentTable = currentTable;
    }

    /**
     * @param currentParagraph
     */
    public void startSection(Paragraph currentParagraph) {
        // Ensure table stack has enough depth.
        while (stateStack4.size() < documentContext.getStyleIndex() || stateStack4.empty()) {
            // Pushes until the stack holds at least documentContext.getStyleIndex() tables and at
            // least one: an empty stack with index 2 gets two tables, and a stack of size 2 gets
            // none.
            stateStack4.push(new Table());
        }

        if (currentStyle != null && currentParagraph != null) {

            // The table style becomes the paragraph's second parent, and its run properties become
            // the second fallback of the paragraph's run properties.
            currentParagraph.getProperties().setSecondParent(currentStyle.getParagraphProperties());
            currentParagraph.getProperties().getRunProperties().setSecondFallback(currentStyle.getRunProperties());

        }
        // A null paragraph still reaches addElement, which then only ensures that an open row and
        // cell exist.
        addElement((ParaElement) currentParagraph);
    }

    public void addTable(CommentContent model) {
        addElement((ParaElement) model);
    }

    private void addElement(ParaElement element) {
        // If we're missing a row, create one.
        Table table = (Table) stateStack4.peek();
        // A missing or closed last row is replaced by a new row before anything is added.
        if (table.isEmpty() || table.lastRow().isMerged()) {
            table.addRow(new TableRow());
        }

        // If we're missing a cell, create one.
        TableRow row = table.lastRow();
        if (row.isEmpty() || row.lastCell().isMerged()) {
            row.addCell(new TableCell());
        }

        // Add the element.
        TableCell cell = row.lastCell();

        if (element != null) {
            cell.addParagraph(element);
        }
    }

    public void endCell() {
        if (currentTable == null) {
            reset();
        }

        // The first call ensures an open cell exists even when the document context has no current
        // paragraph.
        startSection((Paragraph) null);

        documentContext.attachRunProperties();

        // Pending run properties are attached first, so the paragraph moved into the cell carries
        // them; it is then removed from the document context.
        Paragraph paragraph = documentContext.getCurrentParagraph();
        startSection(paragraph);
        documentContext.setCurrentParagraph((Paragraph) null);

        if (stateStack4.empty())
            return;

        TableCell cell = ((Table) stateStack4.peek()).lastRow().lastCell();
        if (cell.isMerged()) {
            cell = new TableCell();
            ((Table) stateStack4.peek()).lastRow().addCell(cell);
        }
        // Closing the cell makes the next addElement open a new cell in the same row.
        cell.setMerged(true);
    }

    public void finishRow() {
        // The current paragraph is cleared even when no table is open.
        documentContext.setCurrentParagraph((Paragraph) null);

        if (stateStack4.empty())
            return;

        // Flush out any half-set table properties.
        tableProps.applyProps();

        rowProps.applyProps();

        // When no cell margin token has been seen since reset, a default margin of type 3 and
        // value 0 is set, with the left and right widths both taken from the row's cell position.
        if (tableProps.peekCellProps() == null) {
            CellProperties cellProperties = new CellProperties();
            tableProps.getTablePr().setCellMargin(cellProperties);

            cellProperties.setType(3);
            cellProperties.setValue(0);
            cellProperties.left.setWidth(rowProps.getCellPosition());
            cellProperties.right.setWidth(rowProps.getCellPosition());
        }

        // Apply changes to the table.
        Table table = (Table) stateStack4.peek();
        TableRow row = table.lastRow();
        // The cell styles collected at each boundary are applied to the row that was just closed.
        row.applyCellProps(cellList);

        // Without an explicit indent, derive it from the row's cell spacing.
        if (tableProps.getTablePr() != null && tableProps.getTablePr().getIndentW() == null) {
            // The indent is derived only when none was set and the row's after spacing is 0, using
            // the left cell margin stored as lastSpacing.
            if (rowProps.getAfterSpacing() == 0) {
                tableProps.getTablePr().setIndentType(3);
                tableProps.getTablePr().setIndentW(
                        rowProps.widthWithOffset(tableProps.getLastSpacing()));
            }
        }

        if (tableProps.getTablePr() != null) {
            table.setTableProps(tableProps.getTablePr());
        }

        // rowPr stays null until a reset runs in row mode, and in that case the row gets null row
        // properties.
        TblPrEx tblPrEx = tableProps.getRowPr();
        if (tblPrEx != null) {
            tblPrEx.setBaseProps(table.getTableProps());
        }
        row.setRowProps(tblPrEx);

        if (cellBoundaries != null) {
            // The left indent is added first, then each boundary: an indent of 100 and boundaries
            // 1500 and 3000 add 100, 1500 and 3000.
            rowProps.addValue(rowProps.getLeftIndent());
            for (int i = 0; i < cellBoundaries.size(); i++) {
                rowProps.addValue(cellBoundaries.get(i).intValue());
            }
            row.setShading(rowProps.getValues());
        }

        if (rowProps.peekParaProps() != null) {
            row.setRowFormat(rowProps.peekParaProps());
        }

        // Reset necessary state.
        if (!tableProps.isRowMode())
            tableProps.setRowMode(true);
        // Closing the row makes the next addElement open a new row.
        row.setMerged(true);
    }

    public void popTable() {
        if (stateStack4.empty())
            return;

        // Any enclosing tables stay on the stack; only the top one is converted.
        currentTable = ((Table) stateStack4.pop()).toModel();
        if (currentStyle != null) {
            currentTable.getTableProperties().setStyle(currentStyle.getStyleId());
            currentTable.getTableProperties().setParent(currentStyle);
        }

        // Leaving row mode makes the next reset create a fresh TableProperties and a new
        // currentTable.
        tableProps.setRowMode(false);
    }

    public void clearStack() {
        // Drops every table under construction, including enclosing ones, and forgets the last
        // model.
        stateStack4.removeAllElements();
        currentTable = null;
    }

    /**
     * @return Returns the inTable.
     */
    public boolean isInTable() {
        if (stateStack4.empty())
            return false;
        return true;
    }
}
