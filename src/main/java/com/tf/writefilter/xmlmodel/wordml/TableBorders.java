package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.Color2;
import java.io.IOException;
import java.io.Writer;

/**
 * Borders plus the two inside edges. Each inside edge has a presence bit in the inherited flags,
 * set and cleared together with its field.
 */
public class
        TableBorders
        extends Borders
        implements WordConstants2 {

    // //////////////////////////////////////////Data Members ////////////////////////////////////
    // Table borders on top of the border bit flags.
    protected static final byte INSIDE_H_FLAG = 0x10;

    /**
     * 0x10 marks insideH present and 0x20 marks insideV present.
     */
    protected static final byte INSIDE_V_FLAG = 0x20;

    /**
     * One shared, mutable instance with all six edges created in the static block. Changes made
     * through DEFAULT are seen by every user of it.
     */
    public static TableBorders DEFAULT = new TableBorders();
    static {
        DEFAULT.initAll();
    }

    // Table borders - specified.
    protected BorderEdge insideH = null;

    protected BorderEdge insideV = null;

    // ///////////////////////////////////// Public methods //////////////////////////////////////

    // Writes out all the defined sub elements.
    public void writeXml(WriteContext context, Writer writer)
            throws IOException {
        writer.write("<w:tblBorders>");
        // Inherited edges come first, then insideH, then insideV. Absent inside edges are skipped.
        super.writeXml(context, writer);
        if (this.getInsideH() != null) {
            this.getInsideH().writeXml(context, writer);
        }
        if (this.getInsideV() != null) {
            this.getInsideV().writeXml(context, writer);
        }
        writer.write("</w:tblBorders>");
    }

    // Creates the insideH border if it has not been created yet.
    public BorderEdge getOrCreateInsideH() {
        // Creation is keyed on the flag bit, not on the field. Repeated calls return the same edge
        // until clearInsideH resets both.
        if ((this.flags & INSIDE_H_FLAG) == 0x00) {
            this.flags |= INSIDE_H_FLAG;
            this.insideH = new BorderEdge("insideH");
        }
        return this.insideH;
    }

    // Creates the insideV border if it has not been created yet.
    public BorderEdge getOrCreateInsideV() {
        if ((this.flags & INSIDE_V_FLAG) == 0x00) {
            this.flags |= INSIDE_V_FLAG;
            this.insideV = new BorderEdge("insideV");
        }
        return this.insideV;
    }

    // Create Borders.
    public void initAll() {
        // Create all the edges.
        this.getTop();
        this.getBottom();
        this.getLeft();
        this.getRight();

        // Creates the inside edges through their flag bits, so both bits are set afterwards.
        this.getOrCreateInsideH();
        this.getOrCreateInsideV();
    }

    // Returns the insideH border.
    public BorderEdge getInsideH() {
        return (this.insideH);
    }

    // Returns the insideV border.
    public BorderEdge getInsideV() {
        return (this.insideV);
    }

    // Sets the insideH border to null.
    public void clearInsideH() {
        this.insideH = null;
        // The bit is cleared along with the field, so a later getOrCreateInsideH creates a fresh
        // edge.
        this.flags &= ~INSIDE_H_FLAG;
    }

    // Sets the insideV border to null.
    public void clearInsideV() {
        this.insideV = null;
        this.flags &= ~INSIDE_V_FLAG;
    }

    // Clears all the Borders from the Borders group.
    public void clearAll() {
        this.clearTop();
        this.clearBottom();
        this.clearLeft();
        this.clearRight();
        this.clearInsideH();
        this.clearInsideV();
    }

    // Sets the space bits for all borders which are specified.
    public void setSpace(int space) {
        // Only edges that already exist are updated. None are created, and the same holds for the
        // setters below.
        if (this.top != null) {
            this.top.setSpace(space);
        }
        if (this.bottom != null) {
            this.bottom.setSpace(space);
        }
        if (this.left != null) {
            this.left.setSpace(space);
        }
        if (this.right != null) {
            this.right.setSpace(space);
        }
        if (this.insideH != null) {
            this.insideH.setSpace(space);
        }
        if (this.insideV != null) {
            this.insideV.setSpace(space);
        }
    }

    // Sets the width for all borders which are specified.
    public void setWidth(double width) {
        if (this.top != null) {
            this.top.setWidth(width);
        }
        if (this.bottom != null) {
            this.bottom.setWidth(width);
        }
        if (this.left != null) {
            this.left.setWidth(width);
        }
        if (this.right != null) {
            this.right.setWidth(width);
        }

        if (this.insideH != null) {
            this.insideH.setWidth(width);
        }
        if (this.insideV != null) {
            this.insideV.setWidth(width);
        }
    }

    // Sets the size for all borders which are specified.
    public void setSize(int size) {
        if (this.top != null) {
            this.top.setSize(size);
        }
        if (this.bottom != null) {
            this.bottom.setSize(size);
        }
        if (this.left != null) {
            this.left.setSize(size);
        }
        if (this.right != null) {
            this.right.setSize(size);
        }
        if (this.insideH != null) {
            this.insideH.setSize(size);
        }
        if (this.insideV != null) {
            this.insideV.setSize(size);
        }
    }

    // Sets the color for all borders which are specified.
    public void setColor(Color2 clr) {
        if (this.top != null) {
            this.top.setColor(clr);
        }
        if (this.bottom != null) {
            this.bottom.setColor(clr);
        }
        if (this.left != null) {
            this.left.setColor(clr);
        }
        if (this.right != null) {
            this.right.setColor(clr);
        }
        if (this.insideH != null) {
            this.insideH.setColor(clr);
        }
        if (this.insideV != null) {
            this.insideV.setColor(clr);
        }
    }

    // Sets the frame for all borders which are specified.
    public void setFrame(boolean frme) {
        if (this.top != null) {
            this.top.setFrame(frme);
        }
        if (this.bottom != null) {
            this.bottom.setFrame(frme);
        }
        if (this.left != null) {
            this.left.setFrame(frme);
        }
        if (this.right != null) {
            this.right.setFrame(frme);
        }
        if (this.insideH != null) {
            this.insideH.setFrame(frme);
        }
        if (this.insideV != null) {
            this.insideV.setFrame(frme);
        }
    }

    // Clears all borders which are identical in 2 BorderEdges.
    public void clearEqualBorders(TableBorders edges) {
        // Check for top element.
        if ((this.top != null) && (edges.top != null)) {
            // Clears each edge that is equal to the matching edge of the argument. Edges missing
            // on either side are kept. For example, equal top and different left clears only top.
            if (this.top.equals(edges.top) == true) {
                this.clearTop();
            }
        }
        // Check for left element.
        if ((this.left != null) && (edges.left != null)) {
            if (this.left.equals(edges.left) == true) {
                this.clearLeft();
            }
        }
        // Check for bottom element.
        if ((this.bottom != null) && (edges.bottom != null)) {
            if (this.bottom.equals(edges.bottom) == true) {
                this.clearBottom();
            }
        }
        // Check for right element.
        if ((this.right != null) && (edges.right != null)) {
            if (this.right.equals(edges.right) == true) {
                this.clearRight();
            }
        }
        // Check for insideH element.
        if ((this.insideH != null) && (edges.insideH != null)) {
            if (this.insideH.equals(edges.insideH) == true) {
                this.clearInsideH();
            }
        }
        // Check for insideV element.
        if ((this.insideV != null) && (edges.insideV != null)) {
            if (this.insideV.equals(edges.insideV) == true) {
                this.clearInsideV();
            }
        }
    }

    // ///////////////////////////////////////overriding from Object/////////////////////////////////////
    // Check if two table borders are equal to each other.
    public boolean equals(Object objCompare) {
        // Check if null is passed in.
        if (objCompare == null) {
            // A null argument gives false. An argument that is not a TableBorders throws
            // ClassCastException at the cast.
            return (false);
        }
        // Since we only compare the same types..
        TableBorders compare = (TableBorders) objCompare;
        // Two missing inside edges count as equal, while one missing and one present count as
        // different.
        boolean insideHEqual = false;
        if (this.insideH == null) {
            if (compare.insideH == null) {
                insideHEqual = true;
            }
        } else {
            insideHEqual = this.insideH.equals(compare.insideH);
        }
        boolean insideVEqual = false;
        if (this.insideV == null) {
            if (compare.insideV == null) {
                insideVEqual = true;
            }
        } else {
            insideVEqual = this.insideV.equals(compare.insideV);
        }
        // The inherited comparison and both inside-edge comparisons must all hold.
        if ((super.equals(objCompare) == true) && (insideHEqual == true) && (insideVEqual == true)) {
            return (true);
        }
        return (false);
    }

    // Check whether the borders are empty
    public boolean isEmpty() {
        // Looks only at the edge fields, not at the flag bits.
        if ((this.top == null) && (this.left == null) && (this.bottom == null) && (this.right == null)
                && (this.insideH == null) && (this.insideV == null))
            return true;
        else
            return false;
    }
}
