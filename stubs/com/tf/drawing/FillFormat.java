/*
 * Stand-in for the maker's com.tf.drawing library (not available): the fill format of a shape.
 */
package com.tf.drawing;

public class FillFormat extends BlipFormat {

    public static final PropertyKey ANGLE = new PropertyKey("FillFormat", "Angle");
    public static final PropertyKey BACK_COLOR = new PropertyKey("FillFormat", "BackColor");
    public static final PropertyKey BACK_OPACITY = new PropertyKey("FillFormat", "BackOpacity");
    public static final PropertyKey COLOR = new PropertyKey("FillFormat", "Color");
    public static final PropertyKey FILL_RECT = new PropertyKey("FillFormat", "FillRect");
    public static final PropertyKey FILL_TYPE = new PropertyKey("FillFormat", "FillType");
    public static final PropertyKey FILLED = new PropertyKey("FillFormat", "Filled");
    public static final PropertyKey FOCUS = new PropertyKey("FillFormat", "Focus");
    public static final PropertyKey FORE_COLOR = new PropertyKey("FillFormat", "ForeColor");
    public static final PropertyKey OPACITY = new PropertyKey("FillFormat", "Opacity");
    public static final PropertyKey SHADE_COLORS = new PropertyKey("FillFormat", "ShadeColors");

    public FillFormat() {
        this(false);
    }

    public FillFormat(boolean isDefault) {
        super("FillFormat", isDefault);
    }

    public void setAngle(double v) {
        setProperty(ANGLE, new Double(v));
    }

    public void setBackColor(ColorValue v) {
        setProperty(BACK_COLOR, v);
    }

    public void setBackColor(DrawingColor v) {
        setProperty(BACK_COLOR, v);
    }

    public void setBackOpacity(double v) {
        setProperty(BACK_OPACITY, new Double(v));
    }

    public void setColor(DrawingColor v) {
        setProperty(COLOR, v);
    }

    public void setFillRect(RelativeRect v) {
        setProperty(FILL_RECT, v);
    }

    public void setFillType(int v) {
        setProperty(FILL_TYPE, new Integer(v));
    }

    public void setFilled(boolean v) {
        setProperty(FILLED, Boolean.valueOf(v));
    }

    public void setFocus(double v) {
        setProperty(FOCUS, new Double(v));
    }

    public void setForeColor(ColorValue v) {
        setProperty(FORE_COLOR, v);
    }

    public void setOpacity(double v) {
        setProperty(OPACITY, new Double(v));
    }

    public void setShadeColors(GradientStop[] v) {
        setProperty(SHADE_COLORS, v);
    }

    /** Turns the fill on or off. */
    public void setEnabled(boolean on) {
        setFilled(on);
    }

    /** The rectangle a gradient fills towards; set it through the one returned. */
    public RelativeRect getFillToRect() {
        RelativeRect rect = (RelativeRect) getProperty(FILL_RECT);
        if (rect == null) {
            rect = new RelativeRect(0.0, 0.0, 0.0, 0.0);
            setFillRect(rect);
        }
        return rect;
    }
}
