package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.Color2;
import java.io.IOException;
import java.io.Writer;

/**
 * Borders of a table cell, written as a <w:tcBorders> element. Besides the four outer edges it holds the inside
 * horizontal and vertical edges and the two diagonals.
 */

public class TableCellBorders
        extends Borders
        implements Cloneable {

    /**
     * These bits sit above 1, 2, 4 and 8, which clone() uses for top, bottom, left and right, so
     * all eight edges share one flags word without overlap.
     */
    protected static final short TR2BL_FLAG = (short) 0x0010;
    protected static final short TL2BR_FLAG = (short) 0x0020;

    protected static final short INSIDE_H_FLAG = (short) 0x0040;
    protected static final short INSIDE_V_FLAG = (short) 0x0080;

    /**
     * initAll() must run before setSpace(), because setSpace() only touches edges that already
     * exist. In the other order, DEFAULT would keep no space value.
     */
    public static TableCellBorders DEFAULT = new TableCellBorders();
    static {
        DEFAULT.initAll();
        DEFAULT.setSpace(66535);
    }

    protected BorderEdge tr2bl;
    protected BorderEdge tl2br;
    protected BorderEdge insideH;
    protected BorderEdge insideV;

    public TableCellBorders() {
        tr2bl = null;
        tl2br = null;
        insideH = null;
        insideV = null;
    }

    @Override
    public Object clone() {
        // The copy starts with all four extra edges null and receives its flags in one assignment
        // at the end, so the flags match the edges cloned here.
        TableCellBorders copy = new TableCellBorders();

        // The presence flags are set on this instance and then copied over as a whole
        if (top != null) {
            copy.top = (BorderEdge) top.clone();
            flags |= 1;
        }

        if (left != null) {
            copy.left = (BorderEdge) left.clone();
            flags |= 4;
        }

        if (bottom != null) {
            copy.bottom = (BorderEdge) bottom.clone();
            flags |= 2;
        }

        if (right != null) {
            copy.right = (BorderEdge) right.clone();
            flags |= 8;
        }

        if (insideH != null) {
            copy.insideH = (BorderEdge) insideH.clone();
            flags |= INSIDE_H_FLAG;
        }

        if (insideV != null) {
            copy.insideV = (BorderEdge) insideV.clone();
            flags |= INSIDE_V_FLAG;
        }

        if (tl2br != null) {
            copy.tl2br = (BorderEdge) tl2br.clone();
            flags |= TL2BR_FLAG;
        }

        if (tr2bl != null) {
            copy.tr2bl = (BorderEdge) tr2bl.clone();
            flags |= TR2BL_FLAG;
        }

        // The copy's flags are replaced rather than merged, so bits the new instance had before
        // are dropped.
        copy.flags = flags;
        return copy;
    }

    /** Writes xml */
    public void writeXml(WriteContext context, Writer writer)
            throws IOException {

        writer.write("<w:tcBorders>"); //$NON-NLS-1$

        // The four outer edges are written first, then insideH, insideV, tl2br and tr2bl. Moving a
        // call changes the order of the child elements inside <w:tcBorders>.
        super.writeXml(context, writer);
        if (getInsideH() != null) getInsideH().writeXml(context, writer);
        if (getInsideV() != null) getInsideV().writeXml(context, writer);
        if (getTl2br() != null) getTl2br().writeXml(context, writer);
        if (getTr2bl() != null) getTr2bl().writeXml(context, writer);

        writer.write("</w:tcBorders>"); //$NON-NLS-1$
    }

    /** Ensures that tr2bl is not null and returns it */
    public BorderEdge ensureTr2bl() {
        // Presence is decided by the flag, not by the field. Code that assigns tr2bl directly must
        // also set TR2BL_FLAG, or this method creates a new edge over the old one. Repeated calls
        // return the same instance.
        if ((flags & TR2BL_FLAG) == 0) {
            flags |= TR2BL_FLAG;
            tr2bl = new BorderEdge("tr2bl");
        }
        return tr2bl;
    }

    /** Ensures that tl2br is not null and returns it */
    public BorderEdge ensureTl2br() {
        if ((flags & TL2BR_FLAG) == 0) {
            flags |= TL2BR_FLAG;
            tl2br = new BorderEdge("tl2br");
        }
        return tl2br;
    }

    /** Ensures that insideH is not null and returns it */
    public BorderEdge ensureInsideH() {
        if ((flags & INSIDE_H_FLAG) == 0) {
            flags |= INSIDE_H_FLAG;
            insideH = new BorderEdge("insideH");
        }
        return insideH;
    }

    /** Ensures that insideV is not null and returns it */
    public BorderEdge ensureInsideV() {
        if ((flags & INSIDE_V_FLAG) == 0) {
            flags |= INSIDE_V_FLAG;
            insideV = new BorderEdge("insideV");
        }
        return insideV;
    }

    /** Ensures that all edges are not null */
    public void initAll() {
        // Calling this twice keeps the existing edges of this class, because each ensure method
        // only creates an edge when its flag is clear.
        getTop();
        getBottom();
        getLeft();
        getRight();
        ensureInsideH();
        ensureInsideV();
        ensureTr2bl();
        ensureTl2br();
    }

    /** Returns the top-right to bottom-left diagonal edge */
    public BorderEdge getTr2bl() {
        return tr2bl;
    }

    /** Returns the top-left to bottom-right diagonal edge */
    public BorderEdge getTl2br() {
        return tl2br;
    }

    /** Returns the inside horizontal edge */
    public BorderEdge getInsideH() {
        return insideH;
    }

    /** Returns the inside vertical edge */
    public BorderEdge getInsideV() {
        return insideV;
    }

    /** Clears the top-right to bottom-left diagonal edge */
    public void clearTr2bl() {
        tr2bl = null;
        // The field and its flag are cleared together so that a later ensureTr2bl() creates a
        // fresh edge.
        flags &= ~TR2BL_FLAG;
    }

    /** Clears the top-left to bottom-right diagonal edge */
    public void clearTl2br() {
        tl2br = null;
        flags &= ~TL2BR_FLAG;
    }

    /** Clears the inside horizontal edge */
    public void clearInsideH() {
        insideH = null;
        flags &= ~INSIDE_H_FLAG;
    }

    /** Clears the inside vertical edge */
    public void clearInsideV() {
        insideV = null;
        flags &= ~INSIDE_V_FLAG;
    }

    /** Clears all the edges */
    public void clearAll() {
        // After this, the bulk setters below do nothing until edges are created again.
        clearTop();
        clearBottom();
        clearLeft();
        clearRight();
        clearInsideH();
        clearInsideV();
        clearTr2bl();
        clearTl2br();
    }

    /** Sets the space of every present edge */
    @Override
    public void setSpace(int value) {
        // Absent edges are skipped, not created, so this sets the space only on the edges present
        // now.
        if (top != null) top.setSpace(value);
        if (bottom != null) bottom.setSpace(value);
        if (left != null) left.setSpace(value);
        if (right != null) right.setSpace(value);
        if (insideH != null) insideH.setSpace(value);
        if (insideV != null) insideV.setSpace(value);
        if (tr2bl != null) tr2bl.setSpace(value);
        if (tl2br != null) tl2br.setSpace(value);
    }

    /** Sets the width of every present edge */
    @Override
    public void setWidth(double width) {
        if (top != null) top.setWidth(width);
        if (bottom != null) bottom.setWidth(width);
        if (left != null) left.setWidth(width);
        if (right != null) right.setWidth(width);
        if (insideH != null) insideH.setWidth(width);
        if (insideV != null) insideV.setWidth(width);
        if (tr2bl != null) tr2bl.setWidth(width);
        if (tl2br != null) tl2br.setWidth(width);
    }

    /** Sets the size of every present edge */
    @Override
    public void setSize(int sz) {
        if (top != null) top.setSize(sz);
        if (bottom != null) bottom.setSize(sz);
        if (left != null) left.setSize(sz);
        if (right != null) right.setSize(sz);
        if (insideH != null) insideH.setSize(sz);
        if (insideV != null) insideV.setSize(sz);
        if (tr2bl != null) tr2bl.setSize(sz);
        if (tl2br != null) tl2br.setSize(sz);
    }

    /** Sets color of every present edge */
    public void setColor(Color2 color) {
        if (top != null) top.setColor(color);
        if (bottom != null) bottom.setColor(color);
        if (left != null) left.setColor(color);
        if (right != null) right.setColor(color);
        if (insideH != null) insideH.setColor(color);
        if (insideV != null) insideV.setColor(color);
        if (tr2bl != null) tr2bl.setColor(color);
        if (tl2br != null) tl2br.setColor(color);
    }

    /** Sets the frame flag of every present edge */
    @Override
    public void setFrame(boolean value) {
        if (top != null) top.setFrame(value);
        if (bottom != null) bottom.setFrame(value);
        if (left != null) left.setFrame(value);
        if (right != null) right.setFrame(value);
        if (insideH != null) insideH.setFrame(value);
        if (insideV != null) insideV.setFrame(value);
        if (tr2bl != null) tr2bl.setFrame(value);
        if (tl2br != null) tl2br.setFrame(value);
    }
}
