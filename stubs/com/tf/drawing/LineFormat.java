/*
 * Stand-in for the maker's com.tf.drawing library (not available): the line format of a shape.
 */
package com.tf.drawing;

public class LineFormat extends BlipFormat {

    public static final PropertyKey BACK_COLOR = new PropertyKey("LineFormat", "BackColor");
    public static final PropertyKey COLOR = new PropertyKey("LineFormat", "Color");
    public static final PropertyKey DASHING = new PropertyKey("LineFormat", "Dashing");
    public static final PropertyKey END_ARROWHEAD = new PropertyKey("LineFormat", "EndArrowhead");
    public static final PropertyKey END_ARROW_LENGTH = new PropertyKey("LineFormat", "EndArrowLength");
    public static final PropertyKey END_ARROW_WIDTH = new PropertyKey("LineFormat", "EndArrowWidth");
    public static final PropertyKey END_CAP_STYLE = new PropertyKey("LineFormat", "EndCapStyle");
    public static final PropertyKey JOIN_STYLE = new PropertyKey("LineFormat", "JoinStyle");
    public static final PropertyKey STROKED = new PropertyKey("LineFormat", "LineOn");
    public static final PropertyKey LINE_TYPE = new PropertyKey("LineFormat", "LineType");
    public static final PropertyKey OPACITY = new PropertyKey("LineFormat", "Opacity");
    public static final PropertyKey START_ARROWHEAD = new PropertyKey("LineFormat", "StartArrowhead");
    public static final PropertyKey START_ARROW_LENGTH = new PropertyKey("LineFormat", "StartArrowLength");
    public static final PropertyKey START_ARROW_WIDTH = new PropertyKey("LineFormat", "StartArrowWidth");
    public static final PropertyKey STYLE = new PropertyKey("LineFormat", "Style");
    public static final PropertyKey WIDTH = new PropertyKey("LineFormat", "Width");

    public LineFormat() {
        this(false);
    }

    public LineFormat(boolean isDefault) {
        super("LineFormat", isDefault);
    }

    protected LineFormat(String groupName, boolean isDefault) {
        super(groupName, isDefault);
    }

    public void setBackColor(DrawingColor v) {
        setProperty(BACK_COLOR, v);
    }

    public void setColor(ColorValue v) {
        setProperty(COLOR, v);
    }

    public void setColor(DrawingColor v) {
        setProperty(COLOR, v);
    }

    public void setDashing(int v) {
        setProperty(DASHING, new Integer(v));
    }

    public void setEndArrowhead(int v) {
        setProperty(END_ARROWHEAD, new Integer(v));
    }

    public void setEndArrowLength(int v) {
        setProperty(END_ARROW_LENGTH, new Integer(v));
    }

    public void setEndArrowWidth(int v) {
        setProperty(END_ARROW_WIDTH, new Integer(v));
    }

    public void setEndCapStyle(int v) {
        setProperty(END_CAP_STYLE, new Integer(v));
    }

    public void setJoinStyle(int v) {
        setProperty(JOIN_STYLE, new Integer(v));
    }

    public void setLineOn(boolean v) {
        setProperty(STROKED, Boolean.valueOf(v));
    }

    public void setLineType(int v) {
        setProperty(LINE_TYPE, new Integer(v));
    }

    public void setOpacity(double v) {
        setProperty(OPACITY, new Double(v));
    }

    public void setStartArrowhead(int v) {
        setProperty(START_ARROWHEAD, new Integer(v));
    }

    public void setStartArrowLength(int v) {
        setProperty(START_ARROW_LENGTH, new Integer(v));
    }

    public void setStartArrowWidth(int v) {
        setProperty(START_ARROW_WIDTH, new Integer(v));
    }

    public void setStyle(int v) {
        setProperty(STYLE, new Integer(v));
    }

    public void setWidth(double v) {
        setProperty(WIDTH, new Double(v));
    }

    /** Turns the line on or off. */
    public void setEnabled(boolean on) {
        setLineOn(on);
    }

    public void setStartArrowHead(int v) {
        setStartArrowhead(v);
    }

    public void setEndArrowHead(int v) {
        setEndArrowhead(v);
    }

    public void setEndArrowWidth(float v) {
        setEndArrowWidth(Math.round(v));
    }
}
