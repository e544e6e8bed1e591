/*
 * Stand-in for the maker's com.tf.drawing library (not available): the common part of all shapes:
 * id, type, bounds, layer, their properties and formats by PropertyKey, and the raw Office Drawing
 * properties by id.
 */
package com.tf.drawing;

import java.awt.Insets;
import java.awt.Point;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractShape extends PropertyGroup implements IShape, ShapeState {

    private long shapeId;
    private int shapeType;
    private ShapeBounds bounds;
    private ShapeAnchor anchor;
    private IShapeLayer layer;
    private DrawingShape parent;
    private Map propertyMap = new HashMap();

    protected AbstractShape() {
        super("Shape");
    }

    public long getShapeId() {
        return shapeId;
    }

    public void setShapeId(long shapeId) {
        this.shapeId = shapeId;
    }

    public long getId() {
        return shapeId;
    }

    public long getShapeID() {
        return shapeId;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getType() {
        return shapeType;
    }

    public Object get(PropertyKey key) {
        return getProperty(key);
    }

    /** The format stored under the key, or the key's default format. */
    public PropertyGroup getPropertyGroup(PropertyKey key) {
        return (PropertyGroup) getProperty(key);
    }

    public void setFormat(PropertyKey key, PropertyGroup format) {
        setProperty(key, format);
    }

    /** The shape's raw Office Drawing properties: property id (Integer) to value. */
    public Map getPropertyMap() {
        return propertyMap;
    }

    public void setPropertyMap(Map map) {
        propertyMap = map;
    }

    public ShapeBounds getBounds() {
        return bounds;
    }

    public void setBounds(ShapeBounds bounds) {
        this.bounds = bounds;
    }

    public ShapeBounds getBoundsInfo() {
        return bounds;
    }

    public void setBoundsInfo(ShapeBounds bounds) {
        this.bounds = bounds;
    }

    public ShapeAnchor getAnchor() {
        return anchor;
    }

    public void setAnchor(ShapeAnchor anchor) {
        this.anchor = anchor;
    }

    public IShapeLayer getLayer() {
        return layer;
    }

    public void setLayer(IShapeLayer layer) {
        this.layer = layer;
    }

    public void setParent(DrawingShape parent) {
        this.parent = parent;
    }

    /** Same as setParent. */
    public void setParentShape(DrawingShape parent) {
        this.parent = parent;
    }

    /** The group that holds the shape, null for a top-level shape. */
    public GroupShape getContainer() {
        return parent instanceof GroupShape ? (GroupShape) parent : null;
    }

    /** Same as setShapeId. */
    public void setId(long id) {
        this.shapeId = id;
    }

    /** Same as setShapeType. */
    public void setType(int type) {
        this.shapeType = type;
    }

    /** Same as setShapeType. */
    public void setType(long type) {
        this.shapeType = (int) type;
    }

    /** The rectangle the host gave the shape (its bounds before a group makes them relative). */
    public ShapeBounds getClientData() {
        return bounds;
    }

    /** Places the shape inside its group. */
    public void setChildAnchor(ChildAnchor anchor) {
        this.bounds = new RelativeBounds(anchor.getRect());
        this.anchor = new ShapeAnchor(false);
    }

    /** Rotation in degrees, clockwise. */
    public double getRotation() {
        return getDoubleProperty(DrawingProperties.ROTATION);
    }

    public void setRotation(double degrees) {
        setProperty(DrawingProperties.ROTATION, new Double(degrees));
    }

    public int getWrapType() {
        return getIntProperty(DrawingProperties.WRAP_TYPE);
    }

    public void setGroupTransform(GroupTransform transform) {
        setProperty(DrawingProperties.GROUP_TRANSFORM, transform);
    }

    public GeometryFormat getGeometryFormat() {
        return (GeometryFormat) getProperty(DrawingProperties.GEOMETRY_FORMAT);
    }

    public void setGeometryFormat(GeometryFormat format) {
        setProperty(DrawingProperties.GEOMETRY_FORMAT, format);
    }

    public FillFormat getFillFormat() {
        return (FillFormat) getProperty(DrawingProperties.FILL_FORMAT);
    }

    public void setFillFormat(FillFormat format) {
        setProperty(DrawingProperties.FILL_FORMAT, format);
    }

    public LineFormat getLineFormat() {
        return (LineFormat) getProperty(DrawingProperties.LINE_FORMAT);
    }

    public void setLineFormat(LineFormat format) {
        setProperty(DrawingProperties.LINE_FORMAT, format);
    }

    public void setCropFormat(CropFormat format) {
        setProperty(DrawingProperties.CROP_FORMAT, format);
    }

    public void setInsets(Insets insets) {
        setProperty(DrawingProperties.INSETS, insets);
    }

    /** The distances of the wrapped text from the shape; set them through the one returned. */
    public Insets getMargins() {
        Insets margins = (Insets) getProperty(DrawingProperties.MARGINS);
        if (margins == null) {
            margins = new Insets(0, 0, 0, 0);
            setProperty(DrawingProperties.MARGINS, margins);
        }
        return margins;
    }

    public void setCoordinateSpace(CoordinateSpace space) {
        setProperty(DrawingProperties.COORDINATE_SPACE, space);
    }

    public void setAdjustValue(int index, int value) {
        setProperty(new PropertyKey(DrawingProperties.GROUP, "Adjust" + index), new Integer(value));
    }

    public void setWrapPolygon(Point[] points) {
        setProperty(DrawingProperties.WRAP_POLYGON, points);
    }

    public void setHidden(boolean b) {
        setProperty(DrawingProperties.HIDDEN, Boolean.valueOf(b));
    }

    public void setLayoutInCell(boolean b) {
        setProperty(DrawingProperties.LAYOUT_IN_CELL, Boolean.valueOf(b));
    }

    public void setLocked(boolean b) {
        setProperty(DrawingProperties.LOCKED, Boolean.valueOf(b));
    }

    public void setPrintable(boolean b) {
        setProperty(DrawingProperties.PRINTABLE, Boolean.valueOf(b));
    }

    public void setNoLineDrawDash(boolean b) {
        setProperty(DrawingProperties.NO_LINE_DRAW_DASH, Boolean.valueOf(b));
    }

    public void setPathFilled(boolean b) {
        setProperty(DrawingProperties.PATH_FILLED, Boolean.valueOf(b));
    }

    public void setStrokeFormat(StrokeFormat format) {
        setProperty(DrawingProperties.STROKE_FORMAT, format);
    }

    public void setTextBoxFormat(TextBoxFormat format) {
        setProperty(DrawingProperties.TEXTBOX_FORMAT, format);
    }

    public void setLineStyleFormat(LineStyleFormat format) {
        setProperty(DrawingProperties.LINE_STYLE_FORMAT, format);
    }

    public void setShadowFormat(ShadowFormat format) {
        setProperty(DrawingProperties.SHADOW_FORMAT, format);
    }

    public void setPictureFormat(PictureFormat format) {
        setProperty(DrawingProperties.PICTURE_FORMAT, format);
    }

    public String toString() {
        return getClass().getName() + "[id=" + shapeId + ",type=" + shapeType + ",bounds=" + bounds + "]";
    }
}
