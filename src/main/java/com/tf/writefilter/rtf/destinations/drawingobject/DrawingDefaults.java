/*
 * Collects default values for drawing shapes as interface constants, grouped by shape, text box,
 * stroke, fill, shadow, text, arrow, transform, border and spacing properties. Fields of an
 * interface are implicitly public, static and final, so ShapeBuilder implements this interface to
 * read them by bare name when it seeds its format objects. Several EMU values here equal literals
 * that ShapeBuilder passes for its insets, so both places need to change together to stay equal.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.DrawingColor;

import java.awt.Color;

/**
 * 각 shape들에 대한 default 속성값 interface이다.
 */
public interface DrawingDefaults {

    /**
     * These two instances are the only DrawingColor objects here: DEFAULT_FILL_COLOR,
     * DEFAULT_LINE_COLOR and DEFAULT_SHADOW_COLOR all refer to WHITE_COLOR, and
     * DEFAULT_STROKE_COLOR refers to BLACK_COLOR, so each name shares one object rather than
     * holding its own.
     */
    public final DrawingColor WHITE_COLOR = new DrawingColor(Color.WHITE);
    public final DrawingColor BLACK_COLOR = new DrawingColor(Color.BLACK);

    // Default Shape properties
    public final double DEFAULT_ANGLE = 0.0;
    public final boolean DEFAULT_FLIP_H = false;
    public final boolean DEFAULT_FLIP_V = false;
    /**
     * ShapeBuilder reuses DEFAULT_HIDDEN and DEFAULT_LOCKED for its position flags. Allow-in-cell
     * takes DEFAULT_HIDDEN and allow-overlap takes the negation of DEFAULT_LOCKED, so with both
     * false a new shape is not allowed in a cell but may overlap.
     */
    public final boolean DEFAULT_HIDDEN = false;
    public final boolean DEFAULT_LOCKED = false;
    public final boolean DEFAULT_SELECTED = false;
    public final boolean DEFAULT_ANIMATED = false;

    public final int DEFAULT_Z_ORDER = 0;
    public final double DEFAULT_OFFSET_X = 0.0;
    public final double DEFAULT_OFFSET_Y = 0.0;
    /**
     * 21600 by 21600 is the same default extent that ShapeBuilder gives its coordinate space in
     * boundsWidth and boundsHeight.
     */
    public final double DEFAULT_WIDTH = 21600.0;
    public final double DEFAULT_HEIGHT = 21600.0;
    public final boolean DEFAULT_AUTO_SIZE = false;
    public final boolean DEFAULT_VISIBLE = true;
    public final int DEFAULT_WRAP_TYPE = 2;
    public final int DEFAULT_WRAP_SIDE = 2;

    // Default values for Shape's TextProperties/TextBox
    public final int DEFAULT_INSET_X_EMU = 114305;
    public final int DEFAULT_INSET_Y = 0;
    /**
     * 114305 EMU is about 1/8 inch (914400 EMU make an inch, and 914400 / 8 = 114300).
     * ShapeBuilder uses the same number for the shape's left and right insets, with 0 for top and
     * bottom.
     */
    public final int DEFAULT_INSET_X_ALT = 114305;
    public final int DEFAULT_INSET_Y_ALT = 0;
    /**
     * In EMU, 91440 is 0.1 inch and 45720 is 0.05 inch. These are the left/right and top/bottom
     * text box insets that ShapeBuilder sets.
     */
    public final int DEFAULT_PAD_X = 91440;
    public final int DEFAULT_PAD_Y = 45720;
    public final int DEFAULT_PAD_RIGHT = 91440;
    public final int DEFAULT_PAD_BOTTOM = 45720;

    // Default values for Shape's Stroke
    public final int DEFAULT_LINE_START_TYPE = 0;
    public final int DEFAULT_LINE_END_TYPE = 0;
    public final int DEFAULT_LINE_START_WIDTH = 0;
    public final int DEFAULT_LINE_END_WIDTH = 0;
    public final boolean DEFAULT_DASHED = false;
    public final int DEFAULT_DASH_STYLE = 0;

    // Default values for Shape's Fill
    public final DrawingColor DEFAULT_FILL_COLOR = WHITE_COLOR;
    public final double DEFAULT_FILL_OPACITY = 1.0;
    /**
     * Despite its line name this color is white; ShapeBuilder uses it as the fill's back color.
     */
    public final DrawingColor DEFAULT_LINE_COLOR = WHITE_COLOR;
    public final double DEFAULT_LINE_OPACITY = 1.0;

    public final double DEFAULT_SHADOW_OFFSET_X = 0.0;
    public final double DEFAULT_SHADOW_OFFSET_Y = 0.0;
    public final double DEFAULT_SHADOW_SKEW_X = 0.0;
    public final double DEFAULT_SHADOW_SKEW_Y = 0.0;
    public final double DEFAULT_SHADOW_ORIGIN_X = 0.0;
    public final double DEFAULT_SHADOW_ORIGIN_Y = 0.0;
    public final boolean DEFAULT_FILLED = true;

    // Default values for Shape's Stroke
    public final DrawingColor DEFAULT_STROKE_COLOR = BLACK_COLOR;

    /**
     * ShapeBuilder passes this white color to the stroke format as its back color, not to a
     * shadow.
     */
    public final DrawingColor DEFAULT_SHADOW_COLOR = WHITE_COLOR;
    public final int DEFAULT_SHADOW_TYPE = 0;

    /**
     * ShapeBuilder uses this as the stroke width of every new shape, and uses DEFAULT_MITER_LIMIT
     * below as its miter limit.
     */
    public final double DEFAULT_LINE_WIDTH = 0.75;
    public final int DEFAULT_STROKE_CAP = 0;
    public final int DEFAULT_STROKE_JOIN = 0;

    // Default values for Shape's Text
    public final int DEFAULT_TEXT_ANCHOR = 0;
    public final int DEFAULT_TEXT_ALIGN = 0;
    public final int DEFAULT_COLUMN_COUNT = 1;
    public final int DEFAULT_TEXT_ROWS = 1;
    public final int DEFAULT_TEXT_COLS = 1;
    public final int DEFAULT_TEXT_SPACING = 1;
    public final boolean DEFAULT_TEXT_WRAP = true;

    // Default values for Arrow Style    
    public final int DEFAULT_ARROW_LENGTH = 2;
    public final int DEFAULT_ARROW_WIDTH = 2;
    public final double DEFAULT_MITER_LIMIT = 8.0;
    public final int DEFAULT_DASH_OFFSET = 0;

    /**
     * An RGB value whose three parts are each 0x80, a mid gray. ShapeBuilder passes the same value
     * as a literal for the line style color.
     */
    public final int DEFAULT_GRAY_COLOR = 0x808080;

    public final double DEFAULT_SCALE_X = 1;
    /**
     * 25400 EMU is 2 points at 12700 EMU per point. ShapeBuilder uses these as the line style's
     * first X and Y offsets.
     */
    public final int DEFAULT_INSET_EMU_X = 25400;
    public final int DEFAULT_INSET_EMU_Y = 25400;
    public final int DEFAULT_ROTATION_X = 0;
    public final int DEFAULT_ROTATION_Y = 0;
    public final double DEFAULT_SCALE_Y = 1.00;
    public final double DEFAULT_SKEW_X = 0;
    public final double DEFAULT_SKEW_Y = 0;
    public final double DEFAULT_ZOOM = 1;
    public final double DEFAULT_TRANSLATE_X = 0;
    public final double DEFAULT_TRANSLATE_Y = 0;
    public final double DEFAULT_CENTER_X = 0;
    public final double DEFAULT_CENTER_Y = 0;

    // Default Value for Shape Border
    public final boolean DEFAULT_BORDER = false;
    public final int DEFAULT_BORDER_WIDTH = 1;

    // Default Spacing for Shape
    public final double DEFAULT_SPACING = 36;
    /**
     * 36 and 1 match the spacing and spacing scale that ShapeBuilder gives the picture format.
     */
    public final double DEFAULT_SPACING_SCALE = 1;
    public final boolean DEFAULT_VISIBLE_FLAG = true;

    public final double DEFAULT_OFFSET_BX = 0;
    public final double DEFAULT_OFFSET_CX = 0;
    public final double DEFAULT_OFFSET_DX = 0;
    public final double DEFAULT_OFFSET_EX = 0;
}
