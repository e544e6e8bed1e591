/*
 * Stand-in for the maker's com.tf.drawing library (not available): the shadow style of a shape's outline (offsets, scale, perspective).
 */
package com.tf.drawing;

public class LineStyleFormat extends PropertyGroup {

    public static final PropertyKey ENABLED = new PropertyKey("LineStyleFormat", "Enabled");
    public static final PropertyKey COLOR = new PropertyKey("LineStyleFormat", "Color");
    public static final PropertyKey OFFSET_X = new PropertyKey("LineStyleFormat", "OffsetX");
    public static final PropertyKey OFFSET_Y = new PropertyKey("LineStyleFormat", "OffsetY");
    public static final PropertyKey OPACITY = new PropertyKey("LineStyleFormat", "Opacity");
    public static final PropertyKey ORIGIN_X = new PropertyKey("LineStyleFormat", "OriginX");
    public static final PropertyKey ORIGIN_Y = new PropertyKey("LineStyleFormat", "OriginY");
    public static final PropertyKey PERSPECTIVE_X = new PropertyKey("LineStyleFormat", "PerspectiveX");
    public static final PropertyKey PERSPECTIVE_Y = new PropertyKey("LineStyleFormat", "PerspectiveY");
    public static final PropertyKey SCALE_XTO_X = new PropertyKey("LineStyleFormat", "ScaleXToX");
    public static final PropertyKey SCALE_XTO_Y = new PropertyKey("LineStyleFormat", "ScaleXToY");
    public static final PropertyKey SCALE_YTO_X = new PropertyKey("LineStyleFormat", "ScaleYToX");
    public static final PropertyKey SCALE_YTO_Y = new PropertyKey("LineStyleFormat", "ScaleYToY");
    public static final PropertyKey SECOND_OFFSET_X = new PropertyKey("LineStyleFormat", "SecondOffsetX");
    public static final PropertyKey SECOND_OFFSET_Y = new PropertyKey("LineStyleFormat", "SecondOffsetY");
    public static final PropertyKey STYLE_TYPE = new PropertyKey("LineStyleFormat", "StyleType");

    public LineStyleFormat() {
        this(false);
    }

    public LineStyleFormat(boolean isDefault) {
        super("LineStyleFormat", isDefault);
    }

    public void setColor(DrawingColor v) {
        setProperty(COLOR, v);
    }

    public void setOffsetX(int v) {
        setProperty(OFFSET_X, new Integer(v));
    }

    public void setOffsetY(int v) {
        setProperty(OFFSET_Y, new Integer(v));
    }

    public void setOpacity(double v) {
        setProperty(OPACITY, new Double(v));
    }

    public void setOriginX(double v) {
        setProperty(ORIGIN_X, new Double(v));
    }

    public void setOriginY(double v) {
        setProperty(ORIGIN_Y, new Double(v));
    }

    public void setPerspectiveX(double v) {
        setProperty(PERSPECTIVE_X, new Double(v));
    }

    public void setPerspectiveY(double v) {
        setProperty(PERSPECTIVE_Y, new Double(v));
    }

    public void setScaleXToX(double v) {
        setProperty(SCALE_XTO_X, new Double(v));
    }

    public void setScaleXToY(double v) {
        setProperty(SCALE_XTO_Y, new Double(v));
    }

    public void setScaleYToX(double v) {
        setProperty(SCALE_YTO_X, new Double(v));
    }

    public void setScaleYToY(double v) {
        setProperty(SCALE_YTO_Y, new Double(v));
    }

    public void setSecondOffsetX(int v) {
        setProperty(SECOND_OFFSET_X, new Integer(v));
    }

    public void setSecondOffsetY(int v) {
        setProperty(SECOND_OFFSET_Y, new Integer(v));
    }

    public void setStyleType(int v) {
        setProperty(STYLE_TYPE, new Integer(v));
    }

    public void setEnabled(boolean on) {
        setProperty(ENABLED, Boolean.valueOf(on));
    }
}
