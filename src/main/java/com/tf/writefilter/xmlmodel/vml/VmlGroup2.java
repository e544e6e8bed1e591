/*
 * Serializes a VML group and its child shapes as a v:group element. writeXml writes the start tag:
 * an id, a style attribute, the allowoverlap and allowincell flags, and the coordsize and
 * coordorigin attributes. Then come the children's own XML in insertion order, an optional
 * w10:wrap and w10:anchorlock, and the closing tag. Nearly every choice depends on the integer
 * wrap type inherited from VmlShape: 0 and 7 suppress most floating-layout output, 1 to 4 select a
 * w10:wrap type, and 5 and 6 position the group without wrap distances. The inherited position,
 * size, anchor and flag values must be set before writeXml runs; null checks guard most reads, and
 * debug builds report missing ones through Debug assertions.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.awt.Point;
import java.io.IOException;
import java.io.Writer;

/**
 * v:group(그룹 그림)을 담당.
 */
public class VmlGroup2 extends VmlShape {
    /**
     * Child elements in the order they were added; writeXml emits them in this same order, so
     * insertion order is document order.
     */
    private ElementList children = new ElementList();

    /**
     * Null until setCoordOrigin is called; writeCoordinates leaves out the coordorigin attribute
     * while it is null.
     */
    private Point coordOrigin;
    /**
     * Null until setCoordSize is called; coordsize is omitted while null.
     */
    private Point coordSize;


    /**
     * Every group reports the fixed shape type code 0, whatever its children are.
     */
    public int getShapeType() {
        return 0;
    }

    /**
     * The null check runs only in debug builds; otherwise a null child is stored and fails with a
     * NullPointerException once writeXml calls its writeXml.
     */
    public void addChild(VmlElement child) {
        if (Debug.debug) {
            Debug.myAssert(child != null, "null을 설정하였습니다.", true);
        }
        children.add(child);
    }

    /**
     * A count of zero means writeXml will produce no output for this group.
     */
    public int getChildCount() {
        return children.size();
    }

    /**
     * The order is fixed by the markup: attributes must be written before the start tag is closed
     * with ">", and the wrap and anchorlock elements come after all children but before the
     * closing tag.
     */
    public void writeXml(WriteContext writeContext, Writer writer) throws IOException, XmlModelException {
        if (Debug.debug) {
            Debug.verify(children.size() > 0);
        }

        //면책특권, group(배열수 0)은 무시한다.
        if (children.size() > 0) {
            // An empty group writes nothing at all, not even an empty element; debug builds
            // additionally flag it through Debug.verify above.
            writer.write("<v:group ");
            writeAttributes(writer);
            writer.write(">");

            // Each child gets the same WriteContext and writes straight into the shared writer, so
            // nesting depends only on the children's own output.
            for (int i = 0; i < children.size(); i++) {
                VmlElement child = children.get(i);
                child.writeXml(writeContext, writer);
            }

            // Either call may write nothing: writeWrap depends on shouldWriteWrap, and
            // writeAnchorLock skips wrap types 0 and 7.
            writeWrap(writer);
            writeAnchorLock(writer);
            writer.write("</v:group>");
        }
    }

    public Point getCoordOrigin() {
        return coordOrigin;
    }

    public Point getCoordSize() {
        return coordSize;
    }

    /**
     * Each call replaces the stored Point, so setting the origin twice keeps only the last pair.
     */
    public void setCoordOrigin(int x, int y) {
        coordOrigin = new Point(x, y);
    }

    /**
     * For example setCoordSize(1000, 500) later produces coordsize="1000,500" in the start tag.
     */
    public void setCoordSize(int x, int y) {
        coordSize = new Point(x, y);
    }


    /**
     * The call order sets the attribute order in the output: id, style, allowoverlap, allowincell,
     * then the coordinates. The id is written only when non-null.
     */
    private void writeAttributes(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getId() != null, "id must be assigned...", true);
        }

        if (this.getId() != null) {
            writer.write(" id=\"" + this.getId() + "\"");
        }

        writeStyle(writer);
        writeAllowOverlap(writer);
        writeAllowInCell(writer);
        writeCoordinates(writer);
    }

    /**
     * Each pair is written as raw integers separated by a comma, with no unit; for example size
     * (1000,500) and origin (0,0) give coordsize="1000,500" coordorigin="0,0".
     */
    private void writeCoordinates(Writer writer) throws IOException {
        if (getCoordSize() != null) {
            writer.write(" coordsize=\"" + getCoordSize().x + "," + getCoordSize().y + "\"");
        }
        if (getCoordOrigin() != null) {
            writer.write(" coordorigin=\"" + getCoordOrigin().x + "," + getCoordOrigin().y + "\"");
        }
    }


    /**
     * The opening quote written here is closed at the end no matter which pieces write something,
     * so an empty style still yields style="".
     */
    private void writeStyle(Writer writer) throws IOException {
        writer.write(" style=\"");

        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        // Any non-zero wrap type, 7 included, makes the group absolutely positioned; a null or 0
        // wrap type leaves this out.
        if (getWrapType() != null && (getWrapType().intValue() != 0)) {
            writer.write("position:absolute;");
        }

        writePosition(writer);
        writeSize(writer);
        writeZIndex(writer);
        writeRelativePosition(writer);
        writeWrapDistances(writer);

        writer.write("\"");
    }

    /**
     * Only wrap types 1 to 7 write a position; 0 and any other value fall through the switch and
     * write nothing.
     */
    private void writePosition(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            switch (this.getWrapType().intValue()) {
            // The debug message ties this case to a wrapping style of none. Left and top are
            // written as raw integers with no unit and are read without a null check, so both must
            // be set for wrap type 7 or a NullPointerException follows.
            case 7: {
                if (Debug.debug) {
                    Debug.myAssert(this.getLeft() != null && this.getTop() != null, "left & top must be assigned while the text wrapping style is none...", true);
                }
                writer.write("left:" + this.getLeft().intValue() + ";");
                writer.write("top:" + this.getTop().intValue() + ";");
            } break;

            case 1: case 2: case 3:
            case 4: case 5: case 6: {
                if (Debug.debug) {
                    Debug.myAssert(this.getMarginLeft() != null || this.getMsoPositionHorizontal() != null, true);
                }

                // An explicit margin takes priority over a named horizontal position. It is
                // converted with Measure.convert and suffixed with pt; a named position is written
                // only when horizontalPositionName returns a non-null name.
                if (this.getMarginLeft() != null) {
                    float value = Measure.convert(0, this.getMarginLeft().intValue(), 2);
                    writer.write("margin-left:" + value + "pt;");
                }
                else if (this.getMsoPositionHorizontal() != null) {
                    String strHorizontalPosition = horizontalPositionName(this.getMsoPositionHorizontal());
                    if (strHorizontalPosition != null) {
                        writer.write("mso-position-horizontal:" + strHorizontalPosition + ";");
                    }
                }

                if (Debug.debug) {
                    Debug.myAssert(this.getMarginTop() != null || this.getMsoPositionVertical() != null, true);
                }

                // The vertical axis follows the same rule independently, so one axis may use a
                // margin while the other uses a named position.
                if (this.getMarginTop() != null) {
                    float value = Measure.convert(0, this.getMarginTop().intValue(), 2);
                    writer.write("margin-top:" + value + "pt;");
                }
                else if (this.getMsoPositionVertical() != null) {
                    String strVerticalPosition = verticalPositionName(this.getMsoPositionVertical());
                    if (strVerticalPosition != null) {
                        writer.write("mso-position-vertical:" + strVerticalPosition + ";");
                    }
                }
            } break;
            }
        }
    }

    /**
     * The z-index is copied as a raw integer and left out entirely when unset.
     */
    private void writeZIndex(Writer writer) throws IOException {
        if (this.getZIndex() != null) {
            writer.write("z-index:" + this.getZIndex().intValue() + ";");
        }
    }

    /**
     * Nothing is written unless the wrap type, width and height are all set. For type 7 both
     * values are raw integers; otherwise they are converted and written in points, and Java's
     * float formatting means a whole result appears as, for example, 12.0pt.
     */
    private void writeSize(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
            Debug.myAssert(this.getWidth() != null && this.getHeight() != null, "width & height must be assigned...", true);
        }
        if (this.getWrapType() != null && this.getWidth() != null && this.getHeight() != null) {
            if (this.getWrapType().intValue() == 7) {
                writer.write("width:" + this.getWidth().intValue() + ";height:" + this.getHeight().intValue() + ";");
            }
            else {
                float width = Measure.convert(0, this.getWidth().intValue(), 2);
                float height = Measure.convert(0, this.getHeight().intValue(), 2);
                writer.write("width:" + width + "pt;height:" + height + "pt;");
            }
        }
    }

    /**
     * Relative anchoring is written only for floating types other than 0 and 7, and only when both
     * relative values are set. Each axis is handled on its own: the value 2 is never written, and
     * other values go through the inherited name lookup, with a null name leaving the property
     * out.
     */
    private void writeRelativePosition(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            int wrapType = this.getWrapType().intValue();
            if (wrapType == 7 || wrapType == 0) {
                return;
            }

            if (Debug.debug) {
                Debug.myAssert(this.getMsoPositionHorizontalRelative() != null && this.getMsoPositionVerticalRelative() != null, true);
            }

            if (this.getMsoPositionHorizontalRelative() != null && this.getMsoPositionVerticalRelative() != null) {
                if (this.getMsoPositionHorizontalRelative().intValue() != 2) {
                    String strRelativeHorizontalPosition = horizontalRelativeName(this.getMsoPositionHorizontalRelative());
                    if (strRelativeHorizontalPosition != null) {
                        writer.write("mso-position-horizontal-relative:" + strRelativeHorizontalPosition + ";");
                    }
                }

                if (this.getMsoPositionVerticalRelative().intValue() != 2) {
                    String strRelativeVerticalPosition = verticalRelativeName(this.getMsoPositionVerticalRelative());
                    if (strRelativeVerticalPosition != null) {
                        writer.write("mso-position-vertical-relative:" + strRelativeVerticalPosition + ";");
                    }
                }
            }
        }
    }

    /**
     * Which distances are written depends on the wrap type: 1 writes all four sides, 2 and 3 only
     * left and right, 4 only top and bottom. Types 0, 5, 6 and 7 write none, and any other value
     * writes nothing and only trips a debug assertion.
     */
    private void writeWrapDistances(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            switch (this.getWrapType().intValue()) {
            case 0: case 5: case 6:
            case 7: {
                return;
            }

            case 1: {
                writeWrapDistanceLeft(writer);
                writeWrapDistanceRight(writer);
                writeWrapDistanceTop(writer);
                writeWrapDistanceBottom(writer);
            } break;

            case 2: case 3: {
                writeWrapDistanceLeft(writer);
                writeWrapDistanceRight(writer);
            } break;

            case 4: {
                writeWrapDistanceTop(writer);
                writeWrapDistanceBottom(writer);
            } break;

            default: {
                if (Debug.debug) {
                    Debug.myAssert(false, "Invalid text wrapping value", true);
                }
            } break;
            }
        }
    }

    /**
     * The value is converted first and then tested, so a distance that converts to zero is never
     * written; an unset distance is skipped as well.
     */
    private void writeWrapDistanceLeft(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getMsoWrapDistanceLeft() != null, "wrap distance left must be assigned...", true);
        }
        if (this.getMsoWrapDistanceLeft() != null) {
            float value = Measure.convert(0,
                    this.getMsoWrapDistanceLeft().intValue(),
                    2);
            if (value != 0) {
                writer.write("mso-wrap-distance-left:" + value + "pt;");
            }
        }
    }

    /**
     * Same rule as the left side: unset or zero after conversion means no property.
     */
    private void writeWrapDistanceRight(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getMsoWrapDistanceRight() != null, "wrap distance right must be assigned...", true);
        }
        if (this.getMsoWrapDistanceRight() != null) {
            float value = Measure.convert(0, this.getMsoWrapDistanceRight().intValue(), 2);
            if (value != 0) {
                writer.write("mso-wrap-distance-right:" + value + "pt;");
            }
        }
    }

    /**
     * Same rule for the top distance.
     */
    private void writeWrapDistanceTop(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getMsoWrapDistanceTop() != null, "wrap distance top must be assigned...", true);
        }
        if (this.getMsoWrapDistanceTop() != null) {
            float value = Measure.convert(0, this.getMsoWrapDistanceTop().intValue(), 2);
            if (value != 0) {
                writer.write("mso-wrap-distance-top:" + value + "pt;");
            }
        }
    }

    /**
     * Same rule for the bottom distance.
     */
    private void writeWrapDistanceBottom(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getMsoWrapDistanceBottom() != null, "wrap distance bottom must be assigned...", true);
        }

        if (this.getMsoWrapDistanceBottom() != null) {
            float value = Measure.convert(0, this.getMsoWrapDistanceBottom().intValue(), 2);
            if (value != 0) {
                writer.write("mso-wrap-distance-bottom:" + value + "pt;");
            }
        }
    }

    /**
     * Writes a self-closing w10:wrap element whose attributes come, in order, from writeWrapType,
     * writeWrapSide and writeAnchors; shouldWriteWrap decides whether the element appears at all.
     */
    private void writeWrap(Writer writer) throws IOException {
        if (!shouldWriteWrap()) {
            return;
        }

        writer.write("<w10:wrap");
        writeWrapType(writer);
        writeWrapSide(writer);
        writeAnchors(writer);
        writer.write(" />");
    }

    /**
     * The two axes are independent. A relative value of 0 gives margin and 1 gives page; any other
     * value, or null, writes no anchor attribute for that axis.
     */
    private void writeAnchors(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getMsoPositionHorizontalRelative() != null && this.getMsoPositionVerticalRelative() != null, true);
        }

        if (this.getMsoPositionHorizontalRelative() != null) {
            switch (this.getMsoPositionHorizontalRelative().intValue()) {
            case 0: {
                writer.write(" anchorx=\"margin\"");
            } break;

            case 1: {
                writer.write(" anchorx=\"page\"");
            } break;
            }
        }

        if (this.getMsoPositionVerticalRelative() != null) {
            switch (this.getMsoPositionVerticalRelative().intValue()) {
            case 0: {
                writer.write(" anchory=\"margin\"");
            } break;

            case 1: {
                writer.write(" anchory=\"page\"");
            } break;
            }
        }
    }

    /**
     * The side is written only when the inherited isWrapSideAssignable accepts the current wrap
     * type. Side 0 writes nothing and relies on the default, 1 to 3 map to left, right and
     * largest, and other values write nothing apart from a debug assertion.
     */
    private void writeWrapSide(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            if (!isWrapSideAssignable(this.getWrapType())) {
                return;
            }

            if (Debug.debug) {
                Debug.myAssert(this.getWrapSide() != null, "wrap side must be assigned...", true);
            }

            if (this.getWrapSide() != null) {
                switch (this.getWrapSide().intValue()) {
                case 0: {
                    // default
                } break;

                case 1: {
                    writer.write(" side=\"left\"");
                } break;

                case 2: {
                    writer.write(" side=\"right\"");
                } break;

                case 3: {
                    writer.write(" side=\"largest\"");
                } break;

                default: {
                    if (Debug.debug) {
                        Debug.myAssert(false, "Invalid text wrapping style value", true);
                    }
                } break;
                }
            }
        }
    }

    /**
     * Only wrap types 1 to 4 have a type attribute. Types such as 5 or 6, which can reach here
     * through the default branch of shouldWriteWrap, produce a w10:wrap without one.
     */
    private void writeWrapType(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            switch (this.getWrapType().intValue()) {
            case 1: {
                writer.write(" type=\"square\"");
            } break;

            case 2: {
                writer.write(" type=\"tight\"");
            } break;

            case 3: {
                writer.write(" type=\"through\"");
            } break;

            case 4: {
                writer.write(" type=\"topAndBottom\"");
            } break;
            }
        }
    }

    /**
     * Types 1 to 4 always need the element and 0 and 7 never do; a null wrap type also returns
     * false.
     */
    private boolean shouldWriteWrap() {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            switch (this.getWrapType().intValue()) {
            case 1: case 2:
            case 3: case 4: {
                return true;
            }

            case 0: case 7: {
                return false;
            }

            // Any other type, such as 5 or 6, gets the element only if an axis is anchored to
            // margin or page (value 0 or 1), which is exactly what writeAnchors can output. For
            // example, type 5 with horizontal relative 1 yields <w10:wrap anchorx="page" />, plus
            // a side attribute if one applies.
            default: {
                if (this.getMsoPositionHorizontalRelative() != null && (this.getMsoPositionHorizontalRelative().intValue() == 0
                        || this.getMsoPositionHorizontalRelative().intValue() == 1)) {
                    return true;
                }

                if (this.getMsoPositionVerticalRelative() != null && (this.getMsoPositionVerticalRelative().intValue() == 0
                        || this.getMsoPositionVerticalRelative().intValue() == 1)) {
                    return true;
                }

                return false;
            }
            }
        }
        return false;
    }

    /**
     * Anchorlock is written only for floating types other than 0 and 7, and only when the flag is
     * true; false or unset writes nothing. It follows the w10:wrap element inside the group.
     */
    private void writeAnchorLock(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null) {
            if (this.getWrapType().intValue() == 7 ||
                    this.getWrapType().intValue() == 0) {
                return;
            }

            if (Debug.debug) {
                Debug.myAssert(this.getAnchorLock() != null, "anchorlock must be assigned...", true);
            }

            if (this.getAnchorLock() != null) {
                if (this.getAnchorLock().booleanValue()) {
                    writer.write("<w10:anchorlock />");
                }
            }
        }
    }

    /**
     * Only a false flag is written, as o:allowoverlap="f"; true is left implicit, and types 0 and
     * 7 never write the attribute.
     */
    private void writeAllowOverlap(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }
        if (this.getWrapType() != null) {
            if (this.getWrapType().intValue() == 7 ||
                    this.getWrapType().intValue() == 0) {
                return;
            }

            if (Debug.debug) {
                Debug.myAssert(this.getAllowOverlap() != null, "allowoverlap must be assigned...", true);
            }
            if (this.getAllowOverlap() != null) {
                if (!this.getAllowOverlap().booleanValue()) {
                    writer.write(" o:allowoverlap=\"f\"");
                }
            }
        }
    }

    /**
     * The outer check also requires a vertical relative value, so an unset one writes nothing
     * without reaching the debug assertion below.
     */
    private void writeAllowInCell(Writer writer) throws IOException {
        if (Debug.debug) {
            Debug.myAssert(this.getWrapType() != null, "wrap type must be assigned...", true);
        }

        if (this.getWrapType() != null && this.getMsoPositionVerticalRelative() != null) {
            if (this.getWrapType().intValue() == 7 ||
                    this.getWrapType().intValue() == 0) {
                return;
            }

            if (Debug.debug) {
                Debug.myAssert(this.getMsoPositionVerticalRelative() != null, "vertical relative must be assigned in advance.", true);
            }
            if (this.getMsoPositionVerticalRelative() != null) {
                int vAnchorValue = this.getMsoPositionVerticalRelative().intValue();
                // Only a vertical relative value of 3 can lead to the attribute; for example,
                // value 1 returns here whatever allowInCell holds.
                switch (vAnchorValue) {
                case 3: {
                    //do nothing
                } break;

                default: {
                    return;
                }
                }

                if (Debug.debug) {
                    Debug.myAssert(this.getAllowInCell() != null, "allowincell must be assigned...", true);
                }
                // As with allowoverlap, only false is written, giving o:allowincell="f"; true or
                // unset adds nothing.
                if (this.getAllowInCell() != null) {
                    if (!this.getAllowInCell().booleanValue()) {
                        writer.write(" o:allowincell=\"f\"");
                    }
                }
            }
        }
    }
}
