/*
 * Builds one drawing shape from RTF shape properties. The constructor marks the given shape as
 * using defaults, sets its insets, and creates a text box, fill, stroke, line style, picture,
 * position, wrapping and shadow format, each seeded with defaults. While the shape is read,
 * property destinations change these formats, the bounds, the coordinate space, the path points
 * and the extra-property map through the getters and setters. build() comes last: it adjusts
 * position and the type-75 stroke and fill flags, then attaches every format, the bounds and the
 * map to the shape. It also sets a VML path when both point lists exist, and returns the shape.
 * Only the text effect format is created on demand, and it is attached only if something asked for
 * it.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.AbstractShape;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.DrawingColor;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShape;
import com.tf.drawing.LineStyleFormat;
import com.tf.drawing.PictureFormat;
import com.tf.drawing.RelativeRect;
import com.tf.drawing.ShadowFormat;
import com.tf.drawing.StrokeFormat;
import com.tf.drawing.TextBoxFormat;
import com.tf.drawing.TextEffectFormat;
import com.tf.drawing.PropertyKey;
import com.tf.drawing.VmlShape;
import com.tf.drawing.vml.PathSegmentList;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.rtf.drawing.CoordinateList;

import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

/**
 * shape의 model을 생성한다.
 */
public class ShapeBuilder implements DrawingDefaults {

    // shape의 geometry
    private BoundsRectangle geometry;

    // path를 이루는 point 목록
    private CoordinateList anchorPoint;

    // path 좌표계의 크기
    private CoordinateList anchorSize;

    // 추가 property들을 저장하는 map
    // DrawingObjectRegistry의 method를 통해서 사용한다.
    private Map extraProperties;

    // 저장해 놓아야 할 format
    private IShape shape;
    /**
     * Each format is created once in the constructor and handed to the shape in build(); property
     * destinations edit these same instances in between.
     */
    private ShadowFormat shadowFormat; // shadow format
    private ExtraProperties wrapStyle; // wrapping format
    private FillFormat fillFormat; // fill format
    private StrokeFormat strokeFormat; // stroke format
    private PictureFormat pictureFormat; // picture properties format
    private TextBoxFormat textBox; // textbox properties format
    private LineStyleFormat lineStyle; // stroke type properties
    private PositionProperties layoutFlags; // object layout properties
    private TextEffectFormat textEffect; // text effect (WordArt) properties

    // the shape's format key of the text effect
    private static final PropertyKey TEXT_EFFECT_FORMAT = new PropertyKey(WordPropertyConstants.WORD_PROPERTY_NAME,
            "TextEffectFormat", null, true, true);

    // shape의 좌표 공간
    private double boundsLeft = 0, boundsTop = 0;
    /**
     * Together with boundsLeft and boundsTop, these fields give the shape's coordinate space in
     * build(). With no setter called, the space is (0, 0, 21600, 21600).
     */
    private double boundsWidth = 21600, boundsHeight = 21600;

    /**
     * The shape must be an AbstractShape, because the first step casts it, and build() also casts
     * it to DrawingShape.
     */
    public ShapeBuilder(IShape shape) {
        this.shape = shape;

        //=======================================================   
        // 0. default shape
        //=======================================================
        ((AbstractShape) this.shape).setUseDefaults(true);

        // These four inset values are reused: first for the shape insets, then for the text box
        // insets.
        int defBorderLeft, defBorderTop, defBorderRight, defBorderBottom;

        // default (Left Right) : 약 1/8 inch (EMU)
        // default (Top Bottom) : 0
        defBorderLeft = com.tf.drawing.util.UnitConverter.fromEmu(114305);
        defBorderTop = com.tf.drawing.util.UnitConverter.fromEmu(0);
        defBorderRight = com.tf.drawing.util.UnitConverter.fromEmu(114305);
        defBorderBottom = com.tf.drawing.util.UnitConverter.fromEmu(0);

        // java.awt.Insets takes top, left, bottom, right, so the 114305 EMU values go to the sides
        // and the zeros go to top and bottom.
        this.shape.setInsets(new Insets(defBorderTop, defBorderLeft, defBorderBottom, defBorderRight));

        //=======================================================   
        // 1. TextBox        
        //=======================================================
        this.textBox = new TextBoxFormat(false);
        this.textBox.setUseDefaults(true);

        // default (Left Right) : 0.1 inch, (Top Bottom) : 0.05 inch (EMU)
        defBorderLeft = com.tf.drawing.util.UnitConverter.fromEmu(91440);
        defBorderTop = com.tf.drawing.util.UnitConverter.fromEmu(45720);
        defBorderRight = com.tf.drawing.util.UnitConverter.fromEmu(91440);
        defBorderBottom = com.tf.drawing.util.UnitConverter.fromEmu(45720);

        // Uses the same top, left, bottom, right order as the shape insets above.
        this.textBox.setInsets(new Insets(defBorderTop, defBorderLeft, defBorderBottom, defBorderRight));
        this.textBox.setVerticalAlignment(0);
        this.textBox.setHorizontalAlignment(0);
        this.textBox.setColumnCount(0);
        this.textBox.setTextDirection(0);
        this.textBox.setEnabled(false);

        //=======================================================
        // 2. Fill Format 
        //=======================================================
        this.fillFormat = new FillFormat(false);
        this.fillFormat.setUseDefaults(true);
        // Fill type 0 with a white front color and full opacity. The back color comes from
        // DEFAULT_LINE_COLOR, which is also white.
        this.fillFormat.setFillType(0);
        this.fillFormat.setColor(DEFAULT_FILL_COLOR);
        this.fillFormat.setBackColor(DEFAULT_LINE_COLOR);
        this.fillFormat.setOpacity(DEFAULT_FILL_OPACITY);
        this.fillFormat.setAngle(0.0);
        this.fillFormat.setFocus(0.0);
        this.fillFormat.setFillRect(new RelativeRect(0.0, 0.0, 0.0, 0.0));

        //=======================================================
        // 3. Stroke Format
        //=======================================================
        this.strokeFormat = new StrokeFormat(false);
        this.strokeFormat.setUseDefaults(true);
        // The stroke starts black, 0.75 wide, with a miter limit of 8.0 and a white back color
        // taken from DEFAULT_SHADOW_COLOR.
        this.strokeFormat.setColor(DEFAULT_STROKE_COLOR);
        this.strokeFormat.setBackColor(DEFAULT_SHADOW_COLOR);
        this.strokeFormat.setCompoundType(0);
        this.strokeFormat.setWidth(DEFAULT_LINE_WIDTH);
        this.strokeFormat.setLineStyle(0);
        this.strokeFormat.setDashStyle(0);
        this.strokeFormat.setDashOffset(DEFAULT_DASH_OFFSET);
        this.strokeFormat.setCapStyle(0);
        this.strokeFormat.setStartArrowWidth(1);
        this.strokeFormat.setStartArrowLength(1);
        this.strokeFormat.setEndArrowWidth(1);
        this.strokeFormat.setEndArrowLength(1);
        this.strokeFormat.setJoinStyle(2);
        this.strokeFormat.setFillType(2);
        this.strokeFormat.setMiterLimit(DEFAULT_MITER_LIMIT);
        this.strokeFormat.setOpacity(1.0);

        //=======================================================
        // 4. Style        
        //=======================================================
        this.lineStyle = new LineStyleFormat(false);
        this.lineStyle.setUseDefaults(true);
        this.lineStyle.setStyleType(0);
        this.lineStyle.setColor(new DrawingColor(0x808080));
        this.lineStyle.setOpacity(1.0);
        this.lineStyle.setOffsetX(DrawingDefaults.DEFAULT_INSET_EMU_X);
        this.lineStyle.setOffsetY(DrawingDefaults.DEFAULT_INSET_EMU_Y);
        this.lineStyle.setSecondOffsetX(0);
        this.lineStyle.setSecondOffsetY(0);
        // The four scale factors form an identity matrix (XToX and YToY are 1, the cross terms 0),
        // and there is no perspective, so the style starts untransformed apart from its offsets.
        this.lineStyle.setScaleXToX(1.0);
        this.lineStyle.setScaleYToX(0.0);
        this.lineStyle.setScaleXToY(0.0);
        this.lineStyle.setScaleYToY(1.0);
        this.lineStyle.setPerspectiveX(0.0);
        this.lineStyle.setPerspectiveY(0.0);
        this.lineStyle.setOriginX(0.0);
        this.lineStyle.setOriginY(0.0);
        this.lineStyle.setEnabled(false);

        //=======================================================
        // 5. Picture        
        //=======================================================
        this.pictureFormat = new PictureFormat(false);
        this.pictureFormat.setUseDefaults(true);
        this.pictureFormat.setColorMode(1);
        this.pictureFormat.setSpacing(36.0);
        this.pictureFormat.setSpacingScale(1.0);

        // 6. position property
        this.layoutFlags = new PositionProperties(false);
        this.layoutFlags.setUseDefaults(true);
        // With DEFAULT_HIDDEN and DEFAULT_LOCKED both false, allow-in-cell ends up false and
        // allow-overlap ends up true.
        this.layoutFlags.setAllowInCell(DEFAULT_HIDDEN);
        this.layoutFlags.setAllowOverlap(!DEFAULT_LOCKED);

        // 7. Wrapping style
        this.wrapStyle = new ExtraProperties(false);
        this.wrapStyle.setUseDefaults(true);
        this.wrapStyle.setPositionAbsolute(true);

        // 8. Shadow 
        this.shadowFormat = new ShadowFormat(false);
        this.shadowFormat.setUseDefaults(true);
        // The geometry starts as an empty rectangle. ShapePropertyDestination writes bounds
        // properties into it when the shape has no bounds of its own yet, and build() installs it
        // as the shape's bounds.
        this.geometry = new BoundsRectangle();

        // 9. additional map을 생성한다.
        this.extraProperties = new HashMap();
    }

    public ShadowFormat getShadowFormat() {
        return this.shadowFormat;
    }

    public ExtraProperties getWrapStyle() {
        return this.wrapStyle;
    }

    public FillFormat getFillFormat() {
        return this.fillFormat;
    }

    public PictureFormat getPictureFormat() {
        return this.pictureFormat;
    }

    public StrokeFormat getStrokeFormat() {
        return strokeFormat;
    }

    public PositionProperties getLayoutFlags() {
        return this.layoutFlags;
    }

    public LineStyleFormat getLineStyle() {
        return this.lineStyle;
    }

    public DrawingShape getShape() {
        return (DrawingShape) this.shape;
    }

    /** The text effect (WordArt) format, made when a shape property first sets it. */
    public TextEffectFormat getTextEffect() {
        // Because the getter itself creates the format, any call to it makes build() attach a text
        // effect format to the shape, even if the property applied through it changes nothing.
        if (textEffect == null) {
            textEffect = new TextEffectFormat(false);
        }
        return textEffect;
    }

    public TextBoxFormat getTextBox() {
        return this.textBox;
    }

    public BoundsRectangle getGeometry() {
        return this.geometry;
    }

    public CoordinateList getAnchorSize() {
        return anchorSize;
    }

    /**
     * build() makes a path only when both the anchor size and anchor point lists are set; either
     * one alone is kept but does not reach the shape.
     */
    public void setAnchorSize(CoordinateList anchorSize) {
        this.anchorSize = anchorSize;
    }

    public CoordinateList getAnchorPoint() {
        return anchorPoint;
    }

    public void setAnchorPoint(CoordinateList anchorPoint) {
        this.anchorPoint = anchorPoint;
    }

    public Map getExtraProperties() {
        return extraProperties;
    }

    /**
     * Any replacement map must be set before build(), which passes the map held at that moment to
     * the shape.
     */
    public void setExtraProperties(Map extraProperties) {
        this.extraProperties = extraProperties;
    }

    /**
     * Reads the state left by the property destinations and applies it in a fixed order. Position
     * fix-ups come first, then the coordinate space and wrapping format, then the type-75 checks,
     * then the formats, bounds and map, and the path last.
     */
    public DrawingShape build() {

        // When horizontal position is 1 and no relative-to property was given, the horizontal
        // position property is removed and x becomes 0. For example, position 1 with an x of 1440
        // and no relative entry ends at x = 0.
        if (layoutFlags.getPositionHorizontal() == 1) {
            if (!layoutFlags.hasProperty(PositionProperties.POSITION_HORIZONTAL_RELATIVE_PROPERTY)) {

                // horizontal
                layoutFlags.removeProperty(PositionProperties.POSITION_HORIZONTAL_PROPERTY);
                geometry.setX(0);
            }
        }

        // The same rule applies on the vertical axis: position 1 without a vertical relative-to
        // property drops the vertical position property and sets y to 0.
        if (layoutFlags.getPositionVertical() == 1) {
            if (!layoutFlags.hasProperty(PositionProperties.POSITION_VERTICAL_RELATIVE_PROPERTY)) {

                layoutFlags.removeProperty(PositionProperties.POSITION_VERTICAL_PROPERTY);
                geometry.setY(0);
            }
        }

        shape.setCoordinateSpace(new CoordinateSpace(boundsLeft, boundsTop, boundsWidth, boundsHeight));
        shape.setFormat(WordPropertyConstants.EXTRA_FORMAT, this.wrapStyle);

        // shape type 75에서 stroke 속성이 지정되지 않았으면 선을 끈다.
        if (strokeFormat.getProperties().get(StrokeFormat.STROKED) == null && shape.getShapeType() == 75)
            strokeFormat.setEnabled(false);

        // shape type 75에서 fill 속성이 지정되지 않았으면 채우기를 끈다.
        if (!fillFormat.hasProperty(FillFormat.FILLED) && shape.getShapeType() == 75)
            fillFormat.setEnabled(false);

        // The type-75 checks above run before these calls, so the enabled flags are already final
        // when the formats are handed over.
        shape.setStrokeFormat(strokeFormat);
        shape.setFillFormat(fillFormat);
        shape.setTextBoxFormat(textBox);
        shape.setLineStyleFormat(lineStyle);
        shape.setShadowFormat(shadowFormat);
        shape.setPictureFormat(pictureFormat);
        shape.setFormat(WordPropertyConstants.POSITION_FORMAT, layoutFlags);
        // The text effect format is attached only when getTextEffect() was called at least once;
        // otherwise the shape gets no text effect format from this builder.
        if (textEffect != null) {
            shape.setFormat(TEXT_EFFECT_FORMAT, textEffect);
        }
        // The builder's own geometry is passed as the shape's bounds, including any bounds
        // properties written into it while reading.
        shape.setBounds(geometry);
        shape.setPropertyMap(extraProperties);

        // set path to vml shape
        if (shape instanceof VmlShape && anchorPoint != null && anchorSize != null) {
            ((VmlShape) shape).setPath(new com.tf.drawing.vml.VmlPath(new PathSegmentList(
                    com.tf.writefilter.rtf.drawing.VmlPathEncoder.encodePath(anchorPoint, anchorSize))));
        }

        // Group shapes also have their bounds printed to standard output.
        if (shape instanceof GroupShape) {
            System.out.println("Group Shape Bounds : " + shape.getBounds());
        }

        return (DrawingShape) shape;
    }

    /**
     * The bounds setters only change these fields. They take effect when build() creates the
     * coordinate space, so calls made after build() do not reach the shape.
     */
    public void setBoundsHeight(double boundsHeight) {
        this.boundsHeight = boundsHeight;
    }

    public void setBoundsLeft(double boundsLeft) {
        this.boundsLeft = boundsLeft;
    }

    public void setBoundsWidth(double boundsWidth) {
        this.boundsWidth = boundsWidth;
    }

    public void setBoundsTop(double boundsTop) {
        this.boundsTop = boundsTop;
    }
}
