/*
 * Stand-in for the maker's com.tf.drawing library (not available): the keys of a shape's own properties and formats.
 */
package com.tf.drawing;

public final class DrawingProperties {

    public static final String GROUP = "Drawing";

    public static final PropertyKey DEFAULT_FORMAT = new PropertyKey(GROUP, "DefaultFormat");

    public static final PropertyKey GEOMETRY_FORMAT = new PropertyKey(GROUP, "GeometryFormat", new GeometryFormat(true), true, true);
    public static final PropertyKey FILL_FORMAT = new PropertyKey(GROUP, "FillFormat", new FillFormat(true), true, true);
    public static final PropertyKey LINE_FORMAT = new PropertyKey(GROUP, "LineFormat", new LineFormat(true), true, true);
    public static final PropertyKey CROP_FORMAT = new PropertyKey(GROUP, "CropFormat", new CropFormat(true), true, true);

    /** The group's transform from its child coordinates to its bounds. */
    public static final PropertyKey GROUP_TRANSFORM = new PropertyKey(GROUP, "GroupTransform");
    /** Rotation in degrees, clockwise. */
    public static final PropertyKey ROTATION = new PropertyKey(GROUP, "Rotation", new Double(0));
    /** Text wrapping of the shape ([MS-ODRAW] wrapText: 0 square, 1 tight, 2 none, 3 top-bottom, 4 through). */
    public static final PropertyKey WRAP_TYPE = new PropertyKey(GROUP, "WrapType", new Integer(0));

    public static final PropertyKey STROKE_FORMAT = new PropertyKey(GROUP, "StrokeFormat", null, true, true);
    public static final PropertyKey TEXTBOX_FORMAT = new PropertyKey(GROUP, "TextBoxFormat", null, true, true);
    public static final PropertyKey LINE_STYLE_FORMAT = new PropertyKey(GROUP, "LineStyleFormat", null, true, true);
    public static final PropertyKey SHADOW_FORMAT = new PropertyKey(GROUP, "ShadowFormat", null, true, true);
    public static final PropertyKey PICTURE_FORMAT = new PropertyKey(GROUP, "PictureFormat", null, true, true);

    /** The shape's text insets (java.awt.Insets). */
    public static final PropertyKey INSETS = new PropertyKey(GROUP, "Insets");
    /** The distances of wrapped text from the shape (java.awt.Insets). */
    public static final PropertyKey MARGINS = new PropertyKey(GROUP, "Margins");
    public static final PropertyKey COORDINATE_SPACE = new PropertyKey(GROUP, "CoordinateSpace");
    public static final PropertyKey WRAP_POLYGON = new PropertyKey(GROUP, "WrapPolygon");
    public static final PropertyKey HIDDEN = new PropertyKey(GROUP, "Hidden", Boolean.FALSE);
    public static final PropertyKey LAYOUT_IN_CELL = new PropertyKey(GROUP, "LayoutInCell", Boolean.TRUE);
    public static final PropertyKey LOCKED = new PropertyKey(GROUP, "Locked", Boolean.FALSE);
    public static final PropertyKey PRINTABLE = new PropertyKey(GROUP, "Printable", Boolean.TRUE);
    public static final PropertyKey NO_LINE_DRAW_DASH = new PropertyKey(GROUP, "NoLineDrawDash", Boolean.FALSE);
    public static final PropertyKey PATH_FILLED = new PropertyKey(GROUP, "PathFilled", Boolean.TRUE);

    private DrawingProperties() {
    }
}
