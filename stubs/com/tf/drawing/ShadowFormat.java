/*
 * Stand-in for the maker's com.tf.drawing library (not available): the shadow of a shape.
 */
package com.tf.drawing;

public class ShadowFormat extends PropertyGroup {

    public static final PropertyKey COLOR = new PropertyKey("ShadowFormat", "Color");
    public static final PropertyKey HIGHLIGHT_COLOR = new PropertyKey("ShadowFormat", "HighlightColor");
    public static final PropertyKey OFFSET_X = new PropertyKey("ShadowFormat", "OffsetX");
    public static final PropertyKey OFFSET_Y = new PropertyKey("ShadowFormat", "OffsetY");
    public static final PropertyKey OPACITY = new PropertyKey("ShadowFormat", "Opacity");
    public static final PropertyKey ORIGIN_X = new PropertyKey("ShadowFormat", "OriginX");
    public static final PropertyKey ORIGIN_Y = new PropertyKey("ShadowFormat", "OriginY");
    public static final PropertyKey PERSPECTIVE_X = new PropertyKey("ShadowFormat", "PerspectiveX");
    public static final PropertyKey PERSPECTIVE_Y = new PropertyKey("ShadowFormat", "PerspectiveY");
    public static final PropertyKey SCALE_XTO_X = new PropertyKey("ShadowFormat", "ScaleXToX");
    public static final PropertyKey SCALE_XTO_Y = new PropertyKey("ShadowFormat", "ScaleXToY");
    public static final PropertyKey SCALE_YTO_X = new PropertyKey("ShadowFormat", "ScaleYToX");
    public static final PropertyKey SCALE_YTO_Y = new PropertyKey("ShadowFormat", "ScaleYToY");
    public static final PropertyKey SECOND_OFFSET_X = new PropertyKey("ShadowFormat", "SecondOffsetX");
    public static final PropertyKey SECOND_OFFSET_Y = new PropertyKey("ShadowFormat", "SecondOffsetY");
    public static final PropertyKey SHADOW_ON = new PropertyKey("ShadowFormat", "ShadowOn");
    public static final PropertyKey SHADOW_TYPE = new PropertyKey("ShadowFormat", "ShadowType");

    public ShadowFormat() {
        this(false);
    }

    public ShadowFormat(boolean isDefault) {
        super("ShadowFormat", isDefault);
    }

    public void setColor(DrawingColor v) {
        setProperty(COLOR, v);
    }

    public void setHighlightColor(DrawingColor v) {
        setProperty(HIGHLIGHT_COLOR, v);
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

    public void setShadowOn(boolean v) {
        setProperty(SHADOW_ON, Boolean.valueOf(v));
    }

    public void setShadowType(int v) {
        setProperty(SHADOW_TYPE, new Integer(v));
    }
}
