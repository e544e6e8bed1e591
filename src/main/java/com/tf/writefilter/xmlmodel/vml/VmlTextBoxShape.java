/*
 * Writes one text-box shape as a VML v:shape element, pulling wrap, position, size and anchor
 * settings from the inherited property accessors. writeXml delegates to writeShape, which emits
 * the opening tag's attributes (id, type, a style string, stroke attributes, fill color and
 * overlap/in-cell flags) and then the child elements in order: stroke, fill, text box, w10:wrap
 * and w10:anchorlock. Almost every step branches on the integer wrap type, and types 0 and 7 drop
 * most positioning output. The Debug.myAssert checks run only when Debug.debug is set; otherwise
 * each writer falls back to null guards and skips what is missing.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.xmlmodel.ColorManager;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Shape<br>
 *     VmlShape(CT_Shape)
 */
public class VmlTextBoxShape extends VmlShape implements ShapeProperties, WrapProperties, VmlAttribute, AnchorProperties {
    /** Shape_TextBox */
    private VmlTextBox textBox = null;
    /** Shape_Fill */
    private Fill fill = null;
    /** Shape_Stroke */
    private StrokeStyle stroke = null;
    
    /**
     * VML shape type number, written as the "#_x0000_t" type reference.
     */
    public int getShapeType() {
        return 202;
    }    
    public void setTextBox(VmlTextBox textBox) {
        this.textBox = textBox;
    }
    public VmlTextBox getTextBox() {
        return textBox;
    }
    public void setStroke(StrokeStyle stroke) {
        this.stroke = stroke;
    }
    public StrokeStyle getStroke() {
        return stroke;
    }
    public void setFill(Fill fill) {
        this.fill = fill;
    }
    public Fill getFill() {
        return fill;
    }

    /**
     * The text-box check runs only in debug mode; in other builds a shape without a text box is
     * still written, just with no text-box child.
     */
    public void writeXml(WriteContext context, Writer out) throws IOException, XmlModelException {
        if ( Debug.debug ) {
            Debug.myAssert( textBox != null, "Shape TextBox must include SBIncTextBox object...", true );
        }
        writeShape(context, out);
    }
    /**
     * Attributes must all be written before the closing ">", so stroke attributes go inside the
     * tag through writeShapeAttributes, while the stroke sub-element, fill, text box, wrap and
     * anchor lock follow as children in this order.
     */
    private void writeShape(WriteContext context, Writer out) throws IOException, XmlModelException {
        out.write("<v:shape ");
        writeShapeAttributes(out);
        out.write(">");
        writeStroke(out);
        if ( getFill() != null ) {
            getFill().writeXml(context, out);
        }
        if ( textBox != null ) {
            textBox.writeXml(context, out);
        }
        writeWrap(out);
        writeAnchorLock(out);
        out.write("</v:shape>");
    }
    private void writeShapeAttributes(Writer out) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getId() != null, "id must be assigned...", true );
        }
        // A null id is asserted in debug mode but otherwise just leaves out the id attribute.
        if ( getId() != null ) {
            out.write(" id=\""+ getId() + "\"");
        }
        if ( Debug.debug ) {
            Debug.myAssert( getShapeType() >= 0, true);
        }
        // The number is appended to the fixed prefix, so a type of 202 gives type="#_x0000_t202".
        out.write(" type=\"#_x0000_t" + getShapeType() + "\"");
        writeStyle(out);
        if ( getStroke() != null ) {
            getStroke().writeShapeAttributes( out );
        }
        writeFillColor(out);
        writeAllowOverlap(out);
        writeAllowInCell(out);
    }
    /**
     * No Fill at all writes filled="f". A Fill that is not an OpacityFill writes no fill
     * attribute, and an OpacityFill writes fillcolor only when its getOpacityUnit value, used as a
     * ColorManager index, is zero or more.
     */
    private void writeFillColor(Writer out) throws IOException {
        if ( getFill() == null ) {
            out.write(" filled=\"f\"");
        } else {
            if ( getFill() instanceof OpacityFill ) {
                int colorIndex = ((OpacityFill)getFill()).getOpacityUnit();
                if ( colorIndex >= 0 ) {
                    out.write(" fillcolor=\"" +ColorManager.getColor(colorIndex).toString()+"\"");
                }
            }
        }
    }
    /**
     * The v:stroke child appears only when the stroke has a sub-element value or an extra value; a
     * stroke with neither adds only the attributes already written on the shape tag.
     */
    private void writeStroke(Writer out) throws IOException {
        if ( getStroke() != null &&
                ( getStroke().getSubElementValue() != null ||
                        getStroke().getSubElementExtraValue() != null ) ) {
            out.write("<v:stroke");
            if ( getStroke().getSubElementValue() != null ||
                    getStroke().getSubElementExtraValue() != null ) {
                getStroke().writeSubElementAttributes( out );
            }
            out.write(" />");
        }
    }
    /**
     * Builds the style attribute by appending each property in a fixed order. For example, wrap
     * type 7 with left 10, top 20, width 100, height 50 and no z-index gives
     * style="position:absolute;left:10;top:20;width:100;height:50;", because relative position and
     * wrap distances are skipped for type 7.
     */
    private void writeStyle( Writer out ) throws IOException {
        out.write(" style=\"");
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        // Every wrap type other than 0, including an unlisted value, gets position:absolute; a
        // null wrap type omits it.
        if ( getWrapType() != null &&
                getWrapType().intValue() != 0 ) {
            out.write("position:absolute;");
        }
        writeStylePosition(out);
        writeSize(out);
        writeZIndex(out);
        writeRelativePosition(out);
        writeWrapDistances(out);
        out.write("\"");
    }
    private void writeStylePosition( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        // Wrap type 7 writes left and top as raw integers with no unit. Types 1 to 6 write
        // converted margins in points. Type 0 and any other value write no position.
        if ( getWrapType() != null ) {
            switch ( getWrapType().intValue() ) {
                case 7:
                    if ( Debug.debug ) {
                        Debug.myAssert( getLeft() != null &&
                                getTop() != null, "left & top must be assigned while the text wrapping style is none...", true );
                    }
                    // The null check on left and top is only a debug assertion, so with debugging
                    // off a null value here throws NullPointerException.
                    out.write("left:" + getLeft().intValue() + ";");
                    out.write("top:" + getTop().intValue() + ";");
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    if ( Debug.debug ) {
                        Debug.myAssert( getMarginLeft() != null ||
                                getMsoPositionHorizontal() != null, true );
                    }
                    // A margin takes priority: when both margin-left and a horizontal position
                    // code are set, only margin-left is written. The float is printed with Java's
                    // default float formatting, so a whole value appears as, for example,
                    // "36.0pt".
                    if ( getMarginLeft() != null ) {
                        float width = Measure.convert( 0, getMarginLeft().intValue(), 2 );
                        out.write("margin-left:"+ width +"pt;");
                    }
                    else if ( getMsoPositionHorizontal() != null ) {
                        // A code that horizontalPositionName cannot name returns null, and then
                        // nothing is written for the horizontal axis.
                        String valueName = horizontalPositionName( getMsoPositionHorizontal() );
                        if ( valueName != null ) {
                            out.write("mso-position-horizontal:" + valueName + ";");
                        }
                    }
                    if ( Debug.debug ) {
                        Debug.myAssert( getMarginTop() != null ||
                                getMsoPositionVertical() != null, true );
                    }
                    // Same priority rule as the horizontal axis: margin-top wins over
                    // mso-position-vertical.
                    if ( getMarginTop() != null ) {
                        float width = Measure.convert( 0, getMarginTop().intValue(), 2 );
                        out.write("margin-top:"+ width +"pt;");
                    }
                    else if ( getMsoPositionVertical() != null ) {
                        String valueName = verticalPositionName( getMsoPositionVertical() );
                        if ( valueName != null ) {
                            out.write("mso-position-vertical:" + valueName + ";");
                        }
                    }
                    break;
            }
        }        
    }
    private void writeZIndex( Writer out ) throws IOException {
        if ( getZIndex() != null ) {
            out.write("z-index:" + getZIndex().intValue() + ";");
        }
    }
    /**
     * Wrap type 7 writes width and height as raw integers, like left and top. All other types
     * convert both through Measure.convert and add "pt". If any of wrap type, width or height is
     * null, no size is written.
     */
    private void writeSize( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
            Debug.myAssert( getWidth() != null &&
                    getHeight() != null, "width & height must be assigned...", true );
        }
        if ( getWrapType() != null &&
                getWidth() != null &&
                getHeight() != null ) {
            if ( getWrapType().intValue() == 7 ) {
                out.write("width:" + getWidth().intValue() + ";");
                out.write("height:" + getHeight().intValue() + ";");
            } else {
                float width = Measure.convert( 0, getWidth().intValue(), 2 );
                float height = Measure.convert( 0, getHeight().intValue(), 2 );
                out.write("width:"+ width +"pt;");
                out.write("height:"+ height+"pt;");
            }
        }
    }
    /**
     * Skipped for wrap types 7 and 0. Both relative codes must be present or neither is written. A
     * code of 2 on either axis is left out of the style, so only codes other than 2 that the name
     * lookup recognises produce output.
     */
    private void writeRelativePosition( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            int wrapType = getWrapType().intValue();
            if ( wrapType == 7 ||
                    wrapType == 0 ) {
                return;
            }
            if ( Debug.debug ) {
                Debug.myAssert( getMsoPositionHorizontalRelative() != null && getMsoPositionVerticalRelative() != null, true );
            }
            if ( getMsoPositionHorizontalRelative() != null &&
                    getMsoPositionVerticalRelative() != null ) {
                if ( getMsoPositionHorizontalRelative().intValue() != 2 ) {
                    String valueName = horizontalRelativeName( getMsoPositionHorizontalRelative() );
                    if ( valueName != null ) {
                        out.write("mso-position-horizontal-relative:" + valueName + ";");
                    }
                }
                if ( getMsoPositionVerticalRelative().intValue() != 2 ) {
                    String valueName = verticalRelativeName( getMsoPositionVerticalRelative() );
                    if ( valueName != null ) {
                        out.write("mso-position-vertical-relative:" + valueName + ";");
                    }
                }
            }
        }
    }
    /**
     * Chooses which wrap distances apply by wrap type: 1 writes all four, 2 and 3 write left and
     * right, 4 writes top and bottom, and 0, 5, 6 and 7 write none. Any other value writes
     * nothing, and in debug mode it raises an assertion.
     */
    private void writeWrapDistances( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            switch ( getWrapType().intValue() ) {
                case 0:
                case 5:
                case 6:
                case 7:
                    // skip
                    break;
                case 1:
                    writeWrapDistanceLeft(out);
                    writeWrapDistanceRight(out);
                    writeWrapDistanceTop(out);
                    writeWrapDistanceBottom(out);
                    break;
                case 2:
                    writeWrapDistanceLeft(out);
                    writeWrapDistanceRight(out);
                    break;
                case 3:
                    writeWrapDistanceLeft(out);
                    writeWrapDistanceRight(out);
                    break;
                case 4:
                    writeWrapDistanceTop(out);
                    writeWrapDistanceBottom(out);
                    break;
                default:
                    if ( Debug.debug ) {
                        Debug.myAssert( false, "Invalid text wrapping value", true );
                    }
            }
        }
    }
    /**
     * A null distance is skipped, and so is a distance that converts to exactly 0, which keeps
     * zero margins out of the style.
     */
    private void writeWrapDistanceLeft( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getMsoWrapDistanceLeft() != null, "wrap distance left must be assigned...", true );
        }
        if ( getMsoWrapDistanceLeft() != null ) {
            float width = Measure.convert( 0, getMsoWrapDistanceLeft().intValue(), 2 );
            if ( width != 0 ) {
                out.write("mso-wrap-distance-left:"+width+"pt;");
            }
        }
    }
    private void writeWrapDistanceRight( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getMsoWrapDistanceRight() != null, "wrap distance right must be assigned...", true );
        }
        if ( getMsoWrapDistanceRight() != null ) {
            float width = Measure.convert( 0, getMsoWrapDistanceRight().intValue(), 2 );
            if ( width != 0 ) {
                out.write("mso-wrap-distance-right:"+width+"pt;");
            }
        }
    }
    private void writeWrapDistanceTop( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getMsoWrapDistanceTop() != null, "wrap distance top must be assigned...", true );
        }
        if ( getMsoWrapDistanceTop() != null ) {
            float width = Measure.convert( 0, getMsoWrapDistanceTop().intValue(), 2 );
            if ( width != 0 ) {
                out.write("mso-wrap-distance-top:"+width+"pt;");
            }
        }
    }
    private void writeWrapDistanceBottom( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getMsoWrapDistanceBottom() != null, "wrap distance bottom must be assigned...", true );
        }
        if ( getMsoWrapDistanceBottom() != null ) {
            float width = Measure.convert( 0, getMsoWrapDistanceBottom().intValue(), 2 );
            if ( width != 0 ) {
                out.write("mso-wrap-distance-bottom:"+width+"pt;");
            }
        }        
    }
    /**
     * The w10:wrap child is written only when hasWrap allows it. It then carries a type, a side
     * and the anchorx/anchory attributes, each of which may be empty, so it can end up as a bare
     * "<w10:wrap />".
     */
    private void writeWrap( Writer out ) throws IOException {
        if ( !hasWrap() ) {
            return;
        }
        out.write("<w10:wrap");
        writeWrapType(out);
        writeWrapSide(out);
        writeAnchors(out);
        out.write(" />");
    }
    /**
     * Relative code 0 maps to "margin" and 1 to "page" on each axis. Any other code, or a null,
     * leaves that anchor attribute out. The axes are handled independently.
     */
    private void writeAnchors( Writer out ) throws IOException {
    	if ( Debug.debug ) {
    		Debug.myAssert(getMsoPositionHorizontalRelative() != null
    				&& getMsoPositionVerticalRelative() != null, true);
    	}
    	if (getMsoPositionHorizontalRelative() != null) {
    		switch (getMsoPositionHorizontalRelative().intValue()) {
    			case 0:
    				out.write(" anchorx=\"margin\"");
    				break;
    			case 1:
    				out.write(" anchorx=\"page\"");
    				break;
    		}
    	}
    	if (getMsoPositionVerticalRelative() != null) {
    		switch (getMsoPositionVerticalRelative().intValue()) {
    			case 0:
    				out.write(" anchory=\"margin\"");
    				break;
    			case 1:
    				out.write(" anchory=\"page\"");
    				break;
    		}
    	}
    }
    /**
     * The side attribute depends on isWrapSideAssignable accepting the wrap type. Side 1 gives
     * left, 2 gives right, 3 gives largest, and 0 writes nothing. Any other side value writes
     * nothing and asserts only in debug mode.
     */
    private void writeWrapSide( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            if ( !isWrapSideAssignable( getWrapType() ) ) {
                return;
            }
            if ( Debug.debug ) {
                Debug.myAssert( getWrapSide() != null, "wrap side must be assigned...", true );
            }
            if ( getWrapSide() != null ) {
                switch ( getWrapSide().intValue() ) {
                    case 1:
                        out.write(" side=\"left\"");
                        break;
                    case 2:
                        out.write(" side=\"right\"");
                        break;
                    case 3:
                        out.write(" side=\"largest\"");
                        break;
                    case 0:
                        break;
                    default:
                        if ( Debug.debug ) {
                            Debug.myAssert( false, "Invalid text wrapping style value", true );
                        }
                }
            }
        }
    }
    /**
     * Only wrap types 1 to 4 have a type attribute. For types 5 and 6, hasWrap may still emit the
     * element, but without a type.
     */
    private void writeWrapType( Writer out ) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            switch ( getWrapType().intValue() ) {
                case 1:
                    out.write(" type=\"square\"");
                    break;
                case 2:
                    out.write(" type=\"tight\"");
                    break;
                case 3:
                    out.write(" type=\"through\"");
                    break;
                case 4:
                    out.write(" type=\"topAndBottom\"");
                    break;
            }
        }
    }
    /**
     * Types 0 and 7 never get a wrap element, and types 1 to 4 always do. Any other type, 5 or 6
     * for example, gets one only if a relative code on either axis is 0 or 1, which is exactly
     * when writeAnchors has an anchorx or anchory to write. A null wrap type returns false.
     */
    private boolean hasWrap() {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            switch ( getWrapType().intValue() ) {
                case 0:
                case 7:
                    return false;
                case 1:
                case 2:
                case 3:
                case 4:
                    return true;
                default:
                    if ( getMsoPositionHorizontalRelative() != null && (getMsoPositionHorizontalRelative().intValue() == 0 ||
                            getMsoPositionHorizontalRelative().intValue() == 1) ) {
                        return true;
                    }
                    if ( getMsoPositionVerticalRelative() != null && (getMsoPositionVerticalRelative().intValue() == 0 ||
                            getMsoPositionVerticalRelative().intValue() == 1) ) {
                        return true;
                    }
                    return false;
            }
        }
        return false;
    }
    /**
     * Skipped for wrap types 7 and 0. Otherwise the anchorlock element is written only when the
     * lock flag is true; false or null writes nothing.
     */
    private void writeAnchorLock(Writer out) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            if ( getWrapType().intValue() == 7 ||
                    getWrapType().intValue() == 0 ) {
                return;
            }
            if ( Debug.debug ) {
                Debug.myAssert( getAnchorLock() != null, "anchorlock must be assigned...", true );
            }
            if ( getAnchorLock() != null && ((boolean) getAnchorLock() == true) ) {
                out.write("<w10:anchorlock />");
            }
        }
    }
    /**
     * Overlap is written only to turn it off: o:allowoverlap="f" appears when the flag is false,
     * and true or null adds nothing. Wrap types 7 and 0 skip it.
     */
    private void writeAllowOverlap(Writer out) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null ) {
            if ( getWrapType().intValue() == 7 ||
                    getWrapType().intValue() == 0 ) {
                return;
            }
            if ( Debug.debug ) {
                Debug.myAssert( getAllowOverlap() != null, "allowoverlap must be assigned...", true );
            }
            if ( getAllowOverlap() != null && ((boolean) getAllowOverlap() == false) ) {
                out.write(" o:allowoverlap=\"f\"");                
            }
        }
    }
    /**
     * The in-cell flag is considered only when the vertical relative code is 3 and the wrap type
     * is neither 7 nor 0. A null vertical code skips the whole check. Like overlap, it is written
     * only as o:allowincell="f" when the flag is false.
     */
    private void writeAllowInCell(Writer out) throws IOException {
        if ( Debug.debug ) {
            Debug.myAssert( getWrapType() != null, "wrap type must be assigned...", true );
        }
        if ( getWrapType() != null &&
                getMsoPositionVerticalRelative() != null ) {
            if ( getWrapType().intValue() == 7 ||
                    getWrapType().intValue() == 0 ) {
                return;
            }
            if ( Debug.debug ) {
                Debug.myAssert( getMsoPositionVerticalRelative() != null, "vertical relative must be assigned in advance.", true );
            }
            if ( getMsoPositionVerticalRelative() != null ) {
                if ( getMsoPositionVerticalRelative().intValue() != 3 ) {
                    return;
                }
                if ( Debug.debug ) {
                    Debug.myAssert( getAllowInCell() != null, "allowincell must be assigned...", true );
                }
                if ( getAllowInCell() != null && ((boolean) getAllowInCell() == false) ) {
                    out.write(" o:allowincell=\"f\"");
                }
            }
        }
    }
}
