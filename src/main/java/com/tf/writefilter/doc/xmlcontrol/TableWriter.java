/*
 * Turns a run of table paragraphs into table rows, cells and their properties. readRows moves from
 * one paragraph to the next. Before each one, applyRange loads that paragraph's properties into
 * DocReader's static paragraph and table objects, and readRow then decides whether the paragraph
 * continues a cell, ends a cell or ends a row. A ParserStateStack keeps one state per nesting
 * depth. When the table depth rises a state is pushed, and when it falls the inner state's
 * sections are flushed into the outer cell. At a row end, closeRow writes the grid, table,
 * row-exception, row and cell properties from the current table properties. The public
 * writeTablePr, writeTrPr and writeCellPr use the same field writers with includeDefault switched
 * off.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.ParserState;
import com.tf.writefilter.doc.ParserStateStack;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.Shading;
import com.tf.writefilter.doc.structure.TableCell;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.wordml.AfterWidth;
import com.tf.writefilter.xmlmodel.wordml.BeforeWidth;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.IntegerVector;
import com.tf.writefilter.xmlmodel.wordml.ListProps;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.TableRow;
import com.tf.writefilter.xmlmodel.wordml.TableRowProperties;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;
import com.tf.writefilter.xmlmodel.wordml.TblPrEx;
import com.tf.writefilter.xmlmodel.wordml.Visitor;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

public class TableWriter extends AbstractControlWriter {

    /**
     * Stays -1 unless readTable finds a table style reference; writeTblPrFields passes it to
     * clxTable.getStyleId.
     */
    private int tableIndex;
    /**
     * Both fields start out as the static objects and are refreshed by applyRange for each
     * paragraph, because loading a paragraph may replace the statics.
     */
    private ParagraphPropertyGroup cellProps = DocReader.paragraphSprms;
    private TableProperties tableProps = DocReader.tableSprms;
    /**
     * Holds the last table depth read, starting at 1; each paragraph's depth is compared with it
     * to decide how many states to push or flush.
     */
    private int gridCols;
    private ContextStack buffer;
    private int level;
    private TextRange lastPos;
    /**
     * True during conversion. The public write methods set it to false, which drops the default
     * table borders and switches cell borders to the legacy writer.
     */
    private boolean includeDefault;

    public TableWriter(DocReader document, WriteContext writer, int level) {
	this.lastPos = null;
	this.tableIndex = -1;
	this.gridCols = 1;
	this.includeDefault = true;
	this.writer = writer;
	this.document = document;
	this.buffer = new ContextStack();
	this.level = level;
    }

    /**
     * This constructor and the next leave writer, buffer and level unset; the next one also keeps
     * cellProps as the static paragraph properties.
     */
    public TableWriter(DocReader document, ParagraphPropertyGroup props, TableProperties tableProp) {
	this.lastPos = null;
	this.tableIndex = -1;
	this.gridCols = 1;
	this.includeDefault = true;
	this.document = document;
	this.cellProps = props;
	this.tableProps = tableProp;
    }

    public TableWriter(DocReader document, TableProperties tableProp) {
	this.lastPos = null;
	this.tableIndex = -1;
	this.gridCols = 1;
	this.includeDefault = true;
	this.document = document;
	this.tableProps = tableProp;
    }

    public void readTable(Visitor callback, TextRange startPos, TextRange endPos, TextRange limPos) {
	if (cellProps.getTableStyleRef() != null) {
	    tableIndex = cellProps.getTableStyleRef().index;
	}
	// The returned position is kept so that getLastPos can report where reading stopped.
	this.lastPos = this.readRows(callback, startPos, endPos, limPos);
    }

    public void writeTablePr(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr) {
	this.includeDefault = false;
	writeTblPrFields(tblPr);
    }

    public void writeTrPr(TableRowProperties trPr) {
	this.includeDefault = false;
	writeTrPrFields(trPr);
    }

    public void writeCellPr(TableRowStyle tcPr, int cellNum) {
	this.includeDefault = false;
	writeCellFields(tcPr, cellNum);
    }

    private TextRange readRows(Visitor callback, TextRange startPos, TextRange endPos, TextRange limPos) {
	TextRange nextPos;
	ParserStateStack states = new ParserStateStack();
	// Each pass makes the returned end the new start and finds the next boundary before limPos;
	// the loop ends when the range is no longer inside the limits.
	for (; isInRange(startPos, endPos, limPos); startPos = nextPos, endPos = document.findNextBoundary(startPos, limPos)) {
	    applyRange(startPos, endPos);
	    nextPos = readRow(callback, states, startPos, endPos, limPos);
	    // A paragraph outside any table ends the table. The outer state is flushed to the callback
	    // and that paragraph's start is returned, so the caller goes on from there.
	    if (nextPos == null) {
		flushTo(states, callback);
		return startPos;
	    }
	}

	// The pending state is flushed only when reading stopped exactly at the limit; otherwise its
	// content stays on the stack.
	if (limPos.getStart() == startPos.getStart()) {
	    flushTo(states, callback);
	}
	return startPos;
    }

    private void applyRange(TextRange startPos, TextRange endPos) {
	// This must run before readRow, which reads cellProps and tableProps for the paragraph just
	// loaded.
	document.applyParagraphRange(startPos, endPos);
	cellProps = DocReader.paragraphSprms;
	tableProps = DocReader.tableSprms;
    }

    private TextRange readRow(Visitor callback, ParserStateStack states, TextRange startPos, TextRange endPos, TextRange limPos) {
	if (Debug.dump) {
	    System.out.println((new StringBuffer("Table start( ")).append(startPos.getEnd()).append(" ) : ").append(Integer.toHexString(startPos.getStart())).append("  end( ").append(endPos.getEnd()).append(" ) : ").append(Integer.toHexString(endPos.getStart())).toString());
	}
	if (cellProps.getInTable() != null) {
	    int cols = cellProps.getTableDepth().intValue();
	    // Example: going from depth 3 to depth 1 flushes two inner states into their outer cells,
	    // and going from depth 1 to depth 2 pushes one new state.
	    if (cols < gridCols) {
		for (int i = 0; i < gridCols - cols; i++) {
		    flushPending(states);
		}
		gridCols = cols;
	    } else if (cols > gridCols) {
		for (int i = 0; i < cols - gridCols; i++) {
		    pushState(states);
		}
		gridCols = cols;
	    }
	    if (cellProps.getRowEnd() == null && cellProps.getInnerRowEnd() == null) {
		// Unless the character before the range end has code 7 or the paragraph is an inner cell
		// end, the paragraph joins the open cell; otherwise it closes that cell.
		if (document.getCharAt(endPos.getType() - 1) != 7 && !cellProps.isInnerCellEnd()) {
		    writeChunkDirect(states, startPos, endPos);
		} else {
		    writeChunk(states, startPos, endPos);
		}
	    } else {
		ParserState state = states.peekState();
		// A style saved from the previous row is reset when the current table properties no longer
		// match it; then this row's properties are stored as a clone.
		if (state.getCurrentStyle() != null && !hasMatchingBorder(state.getCurrentStyle())) {
		    state.reset();
		}
		state.setCurrentStyle((TableProperties) tableProps.clone());
		closeRow(states);
		CommentContent currentSection = states.peekState().getCurrentSection();
		// Active bookmarks at the row end are added as blocks to the section that now holds the
		// row.
		writeRunsBg(currentSection, endPos);
	    }
	    return endPos;
	} else {
	    return null;
	}
    }

    /**
     * Each of these three methods calls bookmarks.next(pos) until it returns null and adds only
     * the active ones. They differ in the target (section, row or cell) and in the factory method
     * used.
     */
    private void writeRunsBg(CommentContent bodyRenamed, TextRange pos) {
	Annotation bModel;
	for (bModel = document.bookmarks.next(pos); bModel != null; bModel = document.bookmarks.next(pos)) {
	    if (bModel.isActive()) {
		bodyRenamed.addRow(new XmlElementFactory(document).createBlock(bModel));
	    }
	}

    }

    private void writeRunsHg(TableRow bodyRenamed, TextRange pos) {
	Annotation bModel;
	for (bModel = document.bookmarks.next(pos); bModel != null; bModel = document.bookmarks.next(pos)) {
	    if (bModel.isActive()) {
		bodyRenamed.addCell(new XmlElementFactory(document).createInline(bModel));
	    }
	}

    }

    protected void writeRunsFg(com.tf.writefilter.xmlmodel.wordml.TableCell bodyRenamed, TextRange pos) {
	Annotation bModel;
	for (bModel = document.bookmarks.next(pos); bModel != null; bModel = document.bookmarks.next(pos)) {
	    if (bModel.isActive()) {
		bodyRenamed.visit(new XmlElementFactory(document).createElement(bModel));
	    }
	}

    }

    /**
     * Returns true only when the paragraph is in a table and the current table properties match
     * those of the previous row.
     */
    private boolean hasMatchingBorder(TableProperties prevRowTableProp) {
	if (prevRowTableProp == null) {
	    return false;
	}
	return cellProps.getInTable() == null || !tableProps.matches(prevRowTableProp) ? false : true;
    }

    /**
     * Ends a nested level: the inner state is popped and each of its sections is added to the
     * current cell of the state beneath it.
     */
    private void flushPending(ParserStateStack states) {
	ParserState oldState = states.popState();
	ParserState prevState = states.peekState();
	com.tf.writefilter.xmlmodel.wordml.TableCell cell = prevState.getFrameProps();
	for (int j = 0; j < oldState.getSectionCount(); j++) {
	    cell.visit(oldState.getSection(j));
	}

    }

    private void pushState(ParserStateStack states) {
	ParserState newState = new ParserState();
	states.pushState(newState);
    }

    /**
     * Pops the top state and hands each of its sections to the visitor in order.
     */
    private void flushTo(ParserStateStack states, Visitor v) {
	ParserState oldState = states.popState();
	for (int j = 0; j < oldState.getSectionCount(); j++) {
	    v.visit(oldState.getSection(j));
	}

    }

    /**
     * Finishes the row held by the top state, adds it to that state's section and resets the state
     * for the next row.
     */
    private void closeRow(ParserStateStack states) {
	ParserState state = states.peekState();
	TableRow table = state.getNumbering();
	CommentContent bodyRenamed = state.getCurrentSection();
	if (tableProps.getItcMac() != null) {
	    int tableGrid = tableProps.getItcMac().intValue();
	    IntegerVector tempGrid = new IntegerVector();
	    // The grid has itcMac + 1 boundaries, one more than the number of cells, read from
	    // rgdxaCenter.
	    for (int i = 0; i < tableGrid + 1; i++) {
		tempGrid.add(new Integer(tableProps.getRgdxaCenter()[i]));
	    }

	    // collapse neighbouring grid boundaries that share the same position
	    int j = 1;
	    // Example: boundaries [0, 1000, 1000, 2500] give [0, 1000, 2500], and cell 1, which has
	    // zero width, is removed from the row.
	    do {
		if (tempGrid.size() <= j) {
		    break;
		}
		if (tempGrid.get(j - 1).intValue() == tempGrid.get(j).intValue()) {
		    table.removeCell(j - 1);
		    tempGrid.removeAt(j);
		} else {
		    j++;
		}
	    } while (true);
	    table.setGridColumns(tempGrid);
	}
	bodyRenamed.addRow(table);
	state.setNumbering(new TableRow());
	int depth = state.getDepth();

	// Table properties are written only while the state's depth is still 0, so only the first row
	// closed on a state carries them.
	if (depth == 0) {
	    com.tf.writefilter.xmlmodel.wordml.TableProperties tableProperties = new com.tf.writefilter.xmlmodel.wordml.TableProperties();
	    writeTblPrFields(tableProperties);
	    bodyRenamed.setTableProps(tableProperties);
	}

	state.incrementDepth();
	TableRowProperties trPr = new TableRowProperties();
	writeRows(table, state);
	writeTrPrFields(trPr);
	table.setRowProperties(trPr);
	// Cell index i follows the order in which writeChunk queued the cells; the list is cleared so
	// the next row starts with no pending cells.
	for (int i = 0; i < state.getPendingFields().size(); i++) {
	    TableRowStyle tcPr = new TableRowStyle();
	    writeCellFields(tcPr, i);
	    ((com.tf.writefilter.xmlmodel.wordml.TableCell) state.getPendingFields().get(i)).setTcPr(tcPr);

	}

	state.getPendingFields().clear();
    }

    /**
     * Ends a cell. The current cell is added to the row, active bookmarks at the start go in ahead
     * of a new paragraph, and the runs are written. The cell is then queued for its properties and
     * replaced by a fresh one.
     */
    private void writeChunk(ParserStateStack states, TextRange startPos, TextRange endPos) {
	ParserState state = states.peekState();
	TableRow chars = state.getNumbering();
	com.tf.writefilter.xmlmodel.wordml.TableCell cellRenamed = state.getFrameProps();
	chars.addCell(cellRenamed);

	Paragraph rPos = new Paragraph();
	writeRunsFg(cellRenamed, startPos);
	cellRenamed.visit(rPos);
	RunWriter rWriterObj = null;
	// When the first character has code 7 the region is written without the context buffer, and no
	// end bookmarks are added to the row.
	if (document.getCharCodeAt(startPos) == 7) {
	    rWriterObj = new RunWriter(document, writer, rPos);
	    rWriterObj.writeRegion(startPos, endPos);
	} else {
	    rWriterObj = new RunWriter(document, writer, rPos, buffer, level, 0);
	    rWriterObj.writeRange(startPos, endPos);
	    writeRunsHg(chars, endPos);
	}

	state.addPendingField(cellRenamed);
	state.setFrameProps(new com.tf.writefilter.xmlmodel.wordml.TableCell());
    }

    /**
     * Adds another paragraph to the open cell without adding that cell to the row or starting a
     * new cell, so the paragraphs that follow stay in the same cell.
     */
    private void writeChunkDirect(ParserStateStack states, TextRange startPos, TextRange endPos) {
	ParserState state = states.peekState();
	com.tf.writefilter.xmlmodel.wordml.TableCell cellRenamed = state.getFrameProps();
	Paragraph rPos = new Paragraph();
	writeRunsFg(cellRenamed, startPos);
	cellRenamed.visit(rPos);
	RunWriter rWriterObj = new RunWriter(document, writer, rPos, buffer, level, 0);
	rWriterObj.writeRange(startPos, endPos);
    }

    private void writeTblStyle(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr) {
	// An explicit width type is copied along with its value; with no width type but a known grid,
	// width type 1 is set and no value is given.
	if (tableProps.getTblWType() != null) {
	    tblPr.setWidthType(tableProps.getTblWTypeConverted());
	    tblPr.setWidthValue(tableProps.getTblWidthValue());
	} else if (tableProps.getRgdxaCenter() != null && tableProps.getItcMac() != null) {
	    tblPr.setWidthType(1);
	}
    }

    private void writeTblInd(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr) {
	if (tableProps.getCellSpacing() != null) {
	    // A cell spacing of 1 writes only type 1. Any other value writes type 3 and doubles it, so
	    // 60 becomes 120.
	    if (tableProps.getCellSpacing()[0][0] == 1) {
		tblPr.setCellSpacingType(1);
	    } else {
		tblPr.setCellSpacingType(3);
		tblPr.setCellSpacingW(tableProps.getCellSpacing()[0][0] * 2);
	    }
	}
    }

    private void writeTrPrInd(TableRowProperties trPr) {
	if (tableProps.getCellSpacing() != null) {
	    if (tableProps.getCellSpacing()[0][0] == 1) {
		trPr.setTblCellSpacingType(1);
	    } else {
		trPr.setTblCellSpacingType(3);
		trPr.setTblCellSpacing(tableProps.getCellSpacing()[0][0] * 2);
	    }
	}
    }

    private void writeTblW(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr) {
	// With no indent type, or type 0, the indent is the first grid boundary plus the gap half; for
	// example, -108 + 108 gives 0. Otherwise the stored type and width are used as they are.
	if (tableProps.getTblIndType() == null || tableProps.getTblIndType().intValue() == 0) {
	    if (tableProps.getRgdxaCenter() != null) {
		tblPr.setIndentType(3);
		tblPr.setIndentW(tableProps.getRgdxaCenter()[0] + tableProps.getDxaGapHalfValue());
	    }
	} else {
	    tblPr.setIndentType(tableProps.getTblIndTypeConverted());
	    tblPr.setIndentW(tableProps.getTblIndW().intValue());
	}
    }

    private void writeTblLook(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr) {
	// Distances from the text and positioning are written only when the table properties report
	// any property.
	if (!tableProps.hasAnyProperty()) {
	    return;
	}
	if (tableProps.getLeftFromText() != null) {
	    tblPr.setLeftFromText(tableProps.getLeftFromText().intValue());
	}
	if (tableProps.getRightFromText() != null) {
	    tblPr.setRightFromText(tableProps.getRightFromText().intValue());
	}
	if (tableProps.getTopFromText() != null) {
	    tblPr.setTopFromText(tableProps.getTopFromText().intValue());
	}
	if (tableProps.getBottomFromText() != null) {
	    tblPr.setBottomFromText(tableProps.getBottomFromText().intValue());
	}
	if (tableProps.getTblpRelativeTo() != null) {
	    writeBorderFlags(tblPr, tableProps);
	}
	if (tableProps.getTblpHorz() != null) {
	    writeVertMerge(tblPr, tableProps);
	}
	if (tableProps.getTblpVert() != null) {
	    writeHorizMerge(tblPr, tableProps);
	}
    }

    private void writeBorderFlags(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr, TableProperties tableProperties) {
	// Bits 0x10 and 0x20 give vertical anchor 1 or 2, and bits 0x40 and 0x80 give horizontal
	// anchor 0 or 1; the lower bit wins in each pair. For example, 0x90 gives vertical 1 and
	// horizontal 1.
	int tblpRelode = tableProperties.getTblpRelativeToChecked();
	if ((tblpRelode & 0x10) >> 4 == 1) {
	    tblPr.setVertAnchor(1);
	} else if ((tblpRelode & 0x20) >> 5 == 1) {
	    tblPr.setVertAnchor(2);
	}
	if ((tblpRelode & 0x40) >> 6 == 1) {
	    tblPr.setHorzAnchor(0);
	} else if ((tblpRelode & 0x80) >> 7 == 1) {
	    tblPr.setHorzAnchor(1);
	}
    }

    private void writeVertMerge(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr, TableProperties tableProperties) {
	int tblpXAlignment = tableProperties.getTblpHorz().intValue();
	// The values -16, -12, -8 and -4 map to XSpec 4, 3, 1 and 2; any other value is written as an
	// absolute X, so 1440 gives tblpX 1440.
	switch (tblpXAlignment) {
	    default:
		tblPr.setTblpX(tblpXAlignment);
		break;

	    case -16:
		tblPr.setTblpXSpec(4);
		break;

	    case -12:
		tblPr.setTblpXSpec(3);
		break;

	    case -8:
		tblPr.setTblpXSpec(1);
		break;

	    case -4:
		tblPr.setTblpXSpec(2);
		break;
	}
    }

    private void writeHorizMerge(com.tf.writefilter.xmlmodel.wordml.TableProperties tblPr, TableProperties tableProperties) {
	int tblpYAlignment = tableProperties.getTblpVert().intValue();
	// The values -20 to -4 map to YSpec 4, 3, 1, 2 and 0; any other value is written as an
	// absolute Y.
	switch (tblpYAlignment) {
	    default:
		tblPr.setTblpY(tblpYAlignment);
		break;

	    case -20:
		tblPr.setTblpYSpec(4);
		break;

	    case -16:
		tblPr.setTblpYSpec(3);
		break;

	    case -12:
		tblPr.setTblpYSpec(1);
		break;

	    case -8:
		tblPr.setTblpYSpec(2);
		break;

	    case -4:
		tblPr.setTblpYSpec(0);
		break;
	}
    }

    private void writeRows(TableRow table, ParserState state) {
	state.getFirstStyle();

	CommentContent body = state.getCurrentSection();
	// The row exceptions start from the section's table properties. Unlike writeTblPrFields,
	// default borders are written here whenever rgBrcTable is absent, whatever includeDefault
	// holds.
	TblPrEx asbtract = new TblPrEx(body.getTableProperties());
	table.setPrEx(asbtract);
	if (tableProps.getJc() != null) {
	    asbtract.setAlignment(tableProps.getJc().intValue());
	}
	writeTblInd(asbtract);
	if (tableProps.getRgBrcTable() != null) {
	    XmlStructureWriter sw = new XmlStructureWriter();
	    sw.writeCharacterProperties(asbtract, tableProps.getRgBrcTable());
	} else {
	    XmlStructureWriter sw = new XmlStructureWriter();
	    sw.writeDefaultCharacterProperties(asbtract);
	}
	if (tableProps.getTblShd() != null) {
	    PropertiesXmlWriter pxw = new PropertiesXmlWriter();
	    pxw.writeTableParaProps(asbtract, tableProps.getTblShd());
	}

	XmlTableWriter xtw = new XmlTableWriter(tableProps);
	xtw.writeTableRowProperties(asbtract);

    }

    private void writeTrPrFields(TableRowProperties trPr) {
	if (tableProps.getWBeforeType() != null) {
	    BeforeWidth gridBefore = new BeforeWidth(tableProps.getWBeforeTypeConverted(), tableProps.getWBeforeW().intValue());
	    trPr.setWBefore(gridBefore);
	}
	if (tableProps.getWAfterType() != null) {
	    AfterWidth gridAfter = new AfterWidth(tableProps.getWAfterTypeConverted(), tableProps.getWAfterW().intValue());
	    trPr.setWAfter(gridAfter);
	}
	if (tableProps.getFCantSplit() != null) {
	    boolean cantSplit = tableProps.isCantSplit();
	    trPr.setCantSplit(cantSplit);
	}
	if (tableProps.getDyaRowHeight() != null) {
	    // A height of 0 or more gives rule 0 with that value; a negative height gives rule 1 with
	    // its absolute value, so -400 gives rule 1 and 400.
	    if (tableProps.getDyaRowHeight().intValue() >= 0) {
		trPr.setHeightRule(0);
		trPr.setHeightValue(tableProps.getDyaRowHeight().intValue());
	    } else {
		trPr.setHeightRule(1);
		trPr.setHeightValue(-tableProps.getDyaRowHeight().intValue());
	    }
	}
	if (tableProps.getFTableHeader() != null) {
	    boolean tableHeader = tableProps.isTableHeader();
	    trPr.setTblHeader(tableHeader);
	}
	writeTrPrInd(trPr);
    }

    private void writeCellFields(TableRowStyle tcPr, int i) {
	if (tableProps.getRgtc() != null) {
	    TableCell tc = tableProps.getRgtc()[i];
	    // A cell with no width type gets type 3 and the gap between its two grid boundaries; for
	    // example, boundaries 0 and 1440 give 1440.
	    if (tc.getWidthType() != 0) {
		tcPr.setTcWType(tc.getWidthType());
		tcPr.setCellWidth(tc.width);
	    } else {
		tcPr.setTcWType(3);
		tcPr.setCellWidth(tableProps.getRgdxaCenter()[i + 1] - tableProps.getRgdxaCenter()[i]);
	    }
	    // Backward and vertical text together set VMerge 1, and vertical text alone sets VMerge 2.
	    if (tc.isBackwardText() && tc.isVerticalText()) {
		tcPr.setVMerge(1);
	    } else if (tc.isVerticalText()) {
		tcPr.setVMerge(2);
	    }
	    tcPr.setNoWrap(tc.isRotated());
	    ListProps cellProps = new ListProps();
	    cellProps.setValue(tc.getVerticalAlignment());
	    tcPr.setTextFlow(cellProps);
	    tcPr.setFitText(tc.isFitText());
	    if (Debug.debug) {
		Debug.myAssert(tc.textDirection >= 0 && tc.textDirection <= 2, "Invalid Value", true);
	    }
	    tcPr.setVAlign(tc.textDirection);
	    // The first cell of a merge sets HMerge 1, and the cells merged into it set HMerge 2.
	    if (tc.isFirstMerged()) {
		tcPr.setHMerge(1);
	    } else if (tc.isMerged()) {
		tcPr.setHMerge(2);
	    }
	}
	if (tableProps.getRgdxaCenter() != null && tableProps.getRgdxaCenter().length >= i + 1) {
	    tcPr.setGridCol(tableProps.getRgdxaCenter()[i + 1] - tableProps.getRgdxaCenter()[i]);
	}
	if (tableProps.getRgBrcCells() != null) {
	    // While converting, cell borders use the extended writer; the public writeCellPr path uses
	    // the legacy one.
	    if (includeDefault) {
		XmlStructureWriter sw = new XmlStructureWriter();
		sw.writeCharacterPropertiesExtended(tcPr, tableProps.getRgBrcCells()[i]);
	    } else {
		XmlStructureWriter sw = new XmlStructureWriter();
		sw.writeCharacterPropertiesLegacy(tcPr, tableProps.getRgBrcCells()[i]);
	    }
	}
	if (tableProps.getRgshd() != null) {
	    Shading shd = tableProps.getRgshd()[i];
	    PropertiesXmlWriter p = new PropertiesXmlWriter();
	    p.writeTableRowProps(tcPr, shd);
	}

	XmlTableWriter tw = new XmlTableWriter(tableProps);
	tw.writeTableCellProperties(tcPr, i);
    }

    private void writeTblPrFields(com.tf.writefilter.xmlmodel.wordml.TableProperties tableProperties) {
	// With tableIndex still at -1 the value passed is -1; a style id is set only when a non-null
	// one comes back.
	String styleID = document.clxTable.getStyleId(tableIndex);
	if (styleID != null) {
	    tableProperties.setStyle(styleID);
	}

	tableProperties.setTextWrapping(tableProps.hasAnyProperty());

	writeTblStyle(tableProperties);
	if (tableProps.getJc() != null) {
	    tableProperties.setAlignment(tableProps.getJc().intValue());
	}
	writeTblInd(tableProperties);
	writeTblW(tableProperties);
	if (tableProps.getRgBrcTable() != null) {
	    XmlStructureWriter sw = new XmlStructureWriter();
	    sw.writeCharacterProperties(tableProperties, tableProps.getRgBrcTable());
	} else if (includeDefault) {
	    XmlStructureWriter sw = new XmlStructureWriter();
	    sw.writeDefaultCharacterProperties(tableProperties);
	}

	if (tableProps.getTblShd() != null) {
	    PropertiesXmlWriter pxw = new PropertiesXmlWriter();
	    pxw.writeTableParaProps(tableProperties, tableProps.getTblShd());
	}
	tableProperties.setLayoutType(tableProps.getAutofit());

	// Overlap is written only when the table also has positioning properties.
	if (tableProps.getTblOverlap() != null && tableProps.hasAnyProperty()) {
	    tableProperties.setTblOverlap(tableProps.getTblOverlap().intValue());
	}
	if (tableProps.getTlp() != null) {
	    tableProperties.setLook((long) tableProps.getTlp().flags);
	}
	writeTblLook(tableProperties);
	XmlTableWriter xtw = new XmlTableWriter(tableProps);
	xtw.writeTableProperties(tableProperties, document.clxTable.getStyleSheet());

	if (tableProps.getFBidiVisual() != null) {
	    tableProperties.setBidiVisual(tableProps.isBidiVisual());
	}
	if (tableProps.getTblStyleRowBandSize() != null) {
	    tableProperties.setRowBandSize(tableProps.getTblStyleRowBandSize().intValue());
	}
	if (tableProps.getTblStyleColBandSize() != null) {
	    tableProperties.setColBandSize(tableProps.getTblStyleColBandSize().intValue());
	}
    }

    /**
     * Returns the start of the first paragraph that was not taken into the table, or null before
     * readTable runs.
     */
    public TextRange getLastPos() {
	return lastPos;
    }

}
