/*
 * Stand-in for the maker's com.tf.drawing library (not available): builds shapes from Office Drawing shape containers ([MS-ODRAW] OfficeArtSpContainer 0xF004, OfficeArtSpgrContainer 0xF003), handing properties and anchors to a ShapeFilter.
 */
package com.tf.drawing.filter;

import com.tf.drawing.AbstractShape;
import com.tf.drawing.BasicShape;
import com.tf.drawing.DrawingProperties;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.FillFormat;
import com.tf.drawing.GeometryFormat;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IShapeLayer;
import com.tf.drawing.LineFormat;
import com.tf.drawing.RelativeBounds;
import com.tf.drawing.Shape;
import com.tf.drawing.ShapeAnchor;
import com.tf.drawing.ShapeBounds;
import com.tf.drawing.filter.record.ClientAnchorRecord;
import com.tf.drawing.filter.record.DrawingRecord;
import com.tf.drawing.filter.record.ShapePropertyRecord;
import com.tf.drawing.util.BoundsUtil;

import java.awt.Rectangle;
import java.util.List;
import java.util.Map;

public class ShapeReader {

    public static final int SP_CONTAINER = 0xF004;
    public static final int SPGR_CONTAINER = 0xF003;
    public static final int SPGR = 0xF009;
    public static final int SP = 0xF00A;
    public static final int OPT = 0xF00B;
    public static final int SECONDARY_OPT = 0xF121;
    public static final int TERTIARY_OPT = 0xF122;
    public static final int CHILD_ANCHOR = 0xF00F;
    public static final int CLIENT_ANCHOR = 0xF010;

    /** OfficeArtFSP flags. */
    public static final int FLAG_GROUP = 0x0001;
    public static final int FLAG_PATRIARCH = 0x0004;
    public static final int FLAG_BACKGROUND = 0x0400;

    /** Property ids ([MS-ODRAW] 2.3). */
    public static final int PROP_ROTATION = 0x0004;
    public static final int PROP_WRAP_TEXT = 0x0085;
    public static final int PROP_PIB = 0x0104;
    public static final int PROP_FILL_BLIP = 0x0186;
    public static final int PROP_LINE_FILL_BLIP = 0x01C5;

    /** How a shape without a client anchor of its own is placed. */
    public static final int PLACE_NONE = 0;
    /**
     * A top-level shape of a drawing: the host anchors it (Word by the shape id in its FSPA table),
     * so an empty client anchor stands in where the shape has none.
     */
    public static final int PLACE_HOST = 1;
    /** A shape standing on its own (an inline picture): the filter places it with no anchor record. */
    public static final int PLACE_ALWAYS = 2;

    private final ShapeFilter filter;

    public ShapeReader(ShapeFilter filter) {
        this.filter = filter;
    }

    /**
     * Reads one shape container (header included) that stands on its own, as an inline picture's:
     * the filter places it even where it has no anchor.
     */
    public Shape read(byte[] data) {
        DrawingRecord container = DrawingRecord.read(data, 0);
        return readShape(container, null, PLACE_ALWAYS);
    }

    /**
     * Reads the top group container of a drawing into the layer: its first shape is the patriarch,
     * the others are the layer's shapes.
     */
    public void readShapes(DrawingRecord spgrContainer, IShapeLayer layer) {
        List children = spgrContainer.getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawingRecord child = (DrawingRecord) children.get(i);
            DrawingShape shape = null;
            if (child.type == SP_CONTAINER) {
                if (i == 0 || (readFlags(child) & FLAG_PATRIARCH) != 0) {
                    continue;
                }
                shape = readShape(child, null, PLACE_HOST);
            } else if (child.type == SPGR_CONTAINER) {
                shape = readGroup(child, null);
            }
            if (shape != null) {
                setLayer(shape, layer);
                layer.getShapes().add(shape);
            }
        }
    }

    /** Reads a shape container that stands directly in a drawing: the background shape. */
    public void readMainShape(DrawingRecord spContainer, IShapeLayer layer) {
        Shape shape = readShape(spContainer, null, PLACE_NONE);
        setLayer(shape, layer);
        layer.setMainShape(shape);
    }

    /** Reads a group container; parentCoordinates is the child space of the enclosing group, null at the top. */
    public GroupShape readGroup(DrawingRecord spgrContainer, Rectangle parentCoordinates) {
        List children = spgrContainer.getChildren();
        if (children.isEmpty()) {
            return null;
        }
        DrawingRecord first = (DrawingRecord) children.get(0);
        Shape read = readShape(first, parentCoordinates, parentCoordinates == null ? PLACE_HOST : PLACE_NONE);
        GroupShape group = read instanceof GroupShape ? (GroupShape) read : null;
        if (group == null) {
            return null;
        }
        Rectangle coordinates = readCoordinates(first);
        ShapeGroup shapeGroup = new ShapeGroup(group, coordinates);
        filter.beginGroup(shapeGroup, group);
        for (int i = 1; i < children.size(); i++) {
            DrawingRecord child = (DrawingRecord) children.get(i);
            DrawingShape shape = null;
            if (child.type == SP_CONTAINER) {
                shape = readShape(child, coordinates, PLACE_NONE);
            } else if (child.type == SPGR_CONTAINER) {
                shape = readGroup(child, coordinates);
            }
            if (shape != null) {
                group.addChild(shape);
            }
        }
        filter.endGroup(shapeGroup, group);
        return group;
    }

    /**
     * Reads a shape container. A group's child (parentCoordinates given) gets bounds relative to the
     * group; a shape with a client anchor is placed by the filter, one without as placement says.
     */
    public Shape readShape(DrawingRecord container, Rectangle parentCoordinates, int placement) {
        DrawingRecord sp = null;
        DrawingRecord spgr = null;
        DrawingRecord clientAnchor = null;
        DrawingRecord childAnchor = null;
        ShapePropertyRecord opt = null;

        List children = container.getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawingRecord r = (DrawingRecord) children.get(i);
            switch (r.type) {
                case SP:
                    sp = r;
                    break;
                case SPGR:
                    spgr = r;
                    break;
                case OPT:
                case SECONDARY_OPT:
                case TERTIARY_OPT:
                    if (opt == null) {
                        opt = new ShapePropertyRecord();
                    }
                    opt.read(r);
                    break;
                case CLIENT_ANCHOR:
                    clientAnchor = r;
                    break;
                case CHILD_ANCHOR:
                    childAnchor = r;
                    break;
                default:
                    break;
            }
        }

        int flags = sp != null && sp.data.length >= 8 ? DrawingRecord.readInt(sp.data, 4) : 0;
        Shape shape = (flags & FLAG_GROUP) != 0 || spgr != null ? (Shape) new GroupShape() : new BasicShape();
        if (sp != null) {
            shape.setShapeType(sp.instance);
            if (sp.data.length >= 4) {
                shape.setShapeId(DrawingRecord.readUInt(sp.data, 0));
            }
        }

        if (opt != null) {
            putProperties(opt, shape.getPropertyMap());
            applyProperties(opt, shape);
        }
        filter.readProperties(opt, shape);

        if (clientAnchor == null && childAnchor == null && placement == PLACE_HOST) {
            clientAnchor = new ClientAnchorRecord(new byte[4]);
        }

        ShapeBounds coordinates = null;
        if (spgr != null && clientAnchor != null && spgr.data.length >= 16) {
            coordinates = filter.createBounds(new ClientAnchorRecord(spgr.data), shape);
        }

        if (childAnchor != null && parentCoordinates != null && childAnchor.data.length >= 16) {
            Rectangle rect = readRectangle(childAnchor.data);
            shape.setBounds(new RelativeBounds(BoundsUtil.toRelative(parentCoordinates, rect)));
            shape.setAnchor(new ShapeAnchor(false));
        } else if (clientAnchor != null) {
            filter.processShape(clientAnchor, shape);
            shape.setAnchor(new ShapeAnchor(true));
            if (coordinates != null) {
                filter.adjustBounds(shape, coordinates);
            }
        } else if (placement == PLACE_ALWAYS) {
            filter.processShape((DrawingRecord) null, shape);
        }
        return shape;
    }

    /**
     * Puts the properties the drawing model keeps in formats of its own (rotation, wrapping, the
     * blip indexes of picture, fill and line) into the target.
     */
    public static void applyProperties(ShapePropertyRecord opt, AbstractShape target) {
        ShapeProperty[] props = opt.getProperties();
        for (int i = 0; i < props.length; i++) {
            ShapeProperty p = props[i];
            switch (p.id) {
                case PROP_ROTATION:
                    // 16.16 fixed point degrees
                    target.setRotation(p.value / 65536.0);
                    break;
                case PROP_WRAP_TEXT:
                    target.setProperty(DrawingProperties.WRAP_TYPE, new Integer(p.value));
                    break;
                case PROP_PIB: {
                    GeometryFormat f = target.getGeometryFormat();
                    if (f.isDefault()) {
                        f = new GeometryFormat();
                        target.setGeometryFormat(f);
                    }
                    f.setBlipIndex(p.value);
                    break;
                }
                case PROP_FILL_BLIP: {
                    FillFormat f = target.getFillFormat();
                    if (f.isDefault()) {
                        f = new FillFormat();
                        target.setFillFormat(f);
                    }
                    f.setBlipIndex(p.value);
                    break;
                }
                case PROP_LINE_FILL_BLIP: {
                    LineFormat f = target.getLineFormat();
                    if (f.isDefault()) {
                        f = new LineFormat();
                        target.setLineFormat(f);
                    }
                    f.setBlipIndex(p.value);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Puts the properties into the map: property id (Integer) to value (Integer, or the bytes of a complex one). */
    public static void putProperties(ShapePropertyRecord opt, Map target) {
        ShapeProperty[] props = opt.getProperties();
        for (int i = 0; i < props.length; i++) {
            ShapeProperty p = props[i];
            target.put(new Integer(p.id), p.isComplex ? (Object) p.complexData : new Integer(p.value));
        }
    }

    /** The child coordinate space of a group's shape container (0xF009), null if it has none. */
    private static Rectangle readCoordinates(DrawingRecord container) {
        List children = container.getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawingRecord r = (DrawingRecord) children.get(i);
            if (r.type == SPGR && r.data.length >= 16) {
                return readRectangle(r.data);
            }
        }
        return null;
    }

    private static int readFlags(DrawingRecord container) {
        List children = container.getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawingRecord r = (DrawingRecord) children.get(i);
            if (r.type == SP && r.data.length >= 8) {
                return DrawingRecord.readInt(r.data, 4);
            }
        }
        return 0;
    }

    /** left, top, right, bottom as four 32-bit integers. */
    private static Rectangle readRectangle(byte[] data) {
        int left = DrawingRecord.readInt(data, 0);
        int top = DrawingRecord.readInt(data, 4);
        int right = DrawingRecord.readInt(data, 8);
        int bottom = DrawingRecord.readInt(data, 12);
        return new Rectangle(left, top, right - left, bottom - top);
    }

    private static void setLayer(DrawingShape shape, IShapeLayer layer) {
        shape.setLayer(layer);
        if (shape instanceof GroupShape) {
            GroupShape group = (GroupShape) shape;
            for (int i = 0; i < group.getChildCount(); i++) {
                setLayer((DrawingShape) group.getChild(i), layer);
            }
        }
    }
}
