/*
 * Stand-in for the maker's com.tf.drawing library (not available): the stroke (outline) of a shape as VML describes it.
 */
package com.tf.drawing;

public class StrokeFormat extends LineFormat {

    public static final PropertyKey CAP_STYLE = new PropertyKey("StrokeFormat", "CapStyle");
    public static final PropertyKey COMPOUND_TYPE = new PropertyKey("StrokeFormat", "CompoundType");
    public static final PropertyKey DASH_OFFSET = new PropertyKey("StrokeFormat", "DashOffset");
    public static final PropertyKey DASH_STYLE = new PropertyKey("StrokeFormat", "DashStyle");
    public static final PropertyKey FILL_TYPE = new PropertyKey("StrokeFormat", "FillType");
    public static final PropertyKey LINE_STYLE = new PropertyKey("StrokeFormat", "LineStyle");
    public static final PropertyKey MITER_LIMIT = new PropertyKey("StrokeFormat", "MiterLimit");

    public StrokeFormat() {
        this(false);
    }

    public StrokeFormat(boolean isDefault) {
        super("StrokeFormat", isDefault);
    }

    public void setCapStyle(int v) {
        setProperty(CAP_STYLE, new Integer(v));
    }

    public void setCompoundType(int v) {
        setProperty(COMPOUND_TYPE, new Integer(v));
    }

    public void setDashOffset(int v) {
        setProperty(DASH_OFFSET, new Integer(v));
    }

    public void setDashStyle(int v) {
        setProperty(DASH_STYLE, new Integer(v));
    }

    public void setFillType(int v) {
        setProperty(FILL_TYPE, new Integer(v));
    }

    public void setLineStyle(int v) {
        setProperty(LINE_STYLE, new Integer(v));
    }

    public void setMiterLimit(double v) {
        setProperty(MITER_LIMIT, new Double(v));
    }
}
