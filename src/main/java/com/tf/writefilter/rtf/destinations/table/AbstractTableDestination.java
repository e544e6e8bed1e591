/*
 * Routes each control token first to three property sub-destinations (table, row and cell) and
 * handles only what none of them claims. As each cell-boundary token arrives, it snapshots the
 * current cell properties into cellList, derives the cell width from consecutive boundary
 * positions and records the boundary itself. Subclasses read cellList, cellBoundaries and the
 * sub-destinations when a row finishes. A table stack can be passed in so that several
 * destinations build into the same stack. reset clears the per-row state between rows.
 */
package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.BorderDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;
import com.tf.writefilter.xmlmodel.wordml.IntegerVector;
import com.tf.writefilter.xmlmodel.wordml.TableRowStyle;

import java.util.Stack;
import java.util.Vector;

/**
 * Abstract Table Destination
 * 
 */
public abstract class AbstractTableDestination extends DestinationBase {
    /**
     * Stack of Table objects under construction; the three-argument constructor lets a caller
     * share one instance between destinations, so tables pushed or popped by one are seen by the
     * other.
     */
    protected Stack stateStack4; // table stack

    ///=============================================================
    // properties
    ///=============================================================
    protected TablePropertiesDestination tableProps; // 테이블 자체 속성
    protected ParagraphDestination rowProps; // 로우 속성
    protected TableDestination2 cellProps; // 셀 및 캐릭터 정보 (aligment 등등)

    protected BorderDestination parentDestination;

    protected Vector cellList;
    protected boolean rowEnded;
    /**
     * Starts at -1 and changes only on token 580 with a non-negative parameter; reset leaves it
     * untouched, so the last depth seen carries over to later rows.
     */
    protected int cellDepth = -1;
    /**
     * Position of the previous cell boundary in this row, 0 until the first boundary arrives; it
     * turns absolute boundary positions into cell widths.
     */
    protected int lastPosition;

    /**
     * Absolute boundary positions in arrival order, rebuilt empty by reset.
     */
    protected IntegerVector cellBoundaries;

    protected CharacterStyle2 currentStyle = null;

    public AbstractTableDestination(RtfReader reader, BorderDestination parentDestination) {
        this(reader, parentDestination, null);
    }

    public AbstractTableDestination(RtfReader reader,
            BorderDestination parentDestination, Stack stack) {
        super(reader);

        this.parentDestination = parentDestination;
        this.tableProps = new TablePropertiesDestination(reader, parentDestination);
        this.rowProps = new ParagraphDestination(reader);
        this.cellProps = new TableDestination2(reader, parentDestination);

        if (stack != null) {
            stateStack4 = stack;
        } else {
            stateStack4 = new Stack();
        }

        // Must run after the three sub-destinations are created, because reset resets each of
        // them.
        reset();
    }

    /**
     * @param token
     */
    public boolean handleControl(RtfToken token) {
        // Sub-destinations get the token first, in this order; a token any of them claims never
        // reaches the switch below.
        if (tableProps.handleControl(token)) {
            return true;
        }
        if (rowProps.handleControl(token)) {
            return true;
        }
        if (cellProps.handleControl(token)) {
            return true;
        }

        switch (token.getId()) {
        case 599:
            // Only records the end; subclasses check rowEnded when their row-closing token
            // arrives.
            rowEnded = true;
            return true;
        case 1243:
            reset();
            return true;
        }
        return false;
    }

    /**
     * @param token
     * @param option
     */
    public boolean handleControlWithParam(RtfToken token, int option) {
        if (tableProps.handleControlWithParam(token, option)) {
            return true;
        }
        if (rowProps.handleControlWithParam(token, option)) {
            return true;
        }
        if (cellProps.handleControlWithParam(token, option)) {
            return true;
        }

        switch (token.getId()) {
        case 175:
            cellProps.applyProps();
            // applyProps runs before the clone, so pending cell settings are included in the
            // stored copy.
            TableRowStyle cellStyle = (TableRowStyle) cellProps.peekCharProps().clone();
            // without an explicit width, the cell width is the distance from the previous boundary
            if (cellStyle.getTcWWidth() == null) {
                cellStyle.setTcWType(3);

                // The first cell is measured from the row's left indent, later cells from the
                // previous boundary: with left indent 100 and boundaries 1500 then 3000, the
                // widths are 1400 and 1500.
                if (lastPosition == 0) {
                    cellStyle.setCellWidth(option - rowProps.getLeftIndent());
                } else {
                    cellStyle.setCellWidth(option - lastPosition);
                }
            }
            cellList.add(cellStyle);
            // The next cell starts from fresh properties whose parent is the current table style.
            cellProps.reset();
            cellProps.peekCharProps().setParent(currentStyle);
            lastPosition = option;
            cellBoundaries.add(new Integer(option));

            return true;

        case 580:
            if (option >= 0) {
                cellDepth = option;
            }
            return true;
        }
        return false;
    }

    public void reset() {
        tableProps.reset();
        rowProps.reset();
        cellProps.reset();

        cellList = new Vector();
        rowEnded = false;
        lastPosition = 0;
        currentStyle = null;

        cellBoundaries = new IntegerVector();
    }

    /**
     * @return Returns the rowEnded.
     */
    public boolean isRowEnded() {
        return rowEnded;
    }

    public CharacterStyle2 getCurrentStyle() {
        return currentStyle;
    }

    public void setCurrentStyle(CharacterStyle2 currentStyle) {
        this.currentStyle = currentStyle;
    }
}
