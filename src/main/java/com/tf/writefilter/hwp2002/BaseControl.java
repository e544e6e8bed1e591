package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.vml.VmlShape;
import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A control placed as an object (table, drawing object, equation). Its CTRL_HEADER record holds
 * the common object properties after the control id: UINT32 attributes, HWPUNIT vertical and
 * horizontal offset, width and height, INT32 z-order, HWPUNIT16 outer margins (left, right,
 * top, bottom), UINT32 instance id, INT32 page split prevention.
 * Reading goes transfer - serialize - read, each overridable.
 */
public abstract class BaseControl extends HwpControl {

    // attribute bits
    public static final int TREAT_AS_CHAR_START = 0;
    public static final int VERT_REL_START = 3;
    public static final int HORZ_REL_START = 8;
    public static final int WIDTH_REL_START = 15;
    public static final int HEIGHT_REL_START = 18;
    public static final int PROTECT_START = 20;
    public static final int TEXT_WRAP_START = 21;

    protected long objectAttr;
    protected int yOffset;
    protected int xOffset;
    protected int objectWidth;
    protected int objectHeight;
    protected int zOrder;
    protected short[] offsetValues = new short[4];
    protected long instanceId;
    protected int splitPrevention;

    /** The first object of the control when it holds none of its own. */
    protected ShapeNode emptyNode;

    public void transfer(DataStream stream, boolean header) throws IOException, XmlModelException {
        serialize(stream, header);
    }

    public void serialize(DataStream stream, boolean header) throws IOException, XmlModelException {
        read(stream, header);
    }

    public void read(DataStream stream, boolean header) throws IOException, XmlModelException {
        super.transfer(stream, header);
        if (!header) {
            return;
        }
        if (stream.isWriting()) {
            stream.writeUInt32(objectAttr);
            stream.writeInt32(yOffset);
            stream.writeInt32(xOffset);
            stream.writeInt32(objectWidth);
            stream.writeInt32(objectHeight);
            stream.writeInt32(zOrder);
            for (int i = 0; i < 4; i++) {
                stream.writeInt16(offsetValues[i]);
            }
            stream.writeUInt32(instanceId);
            stream.writeInt32(splitPrevention);
        } else {
            objectAttr = stream.readUInt32();
            yOffset = (int) stream.readInt32();
            xOffset = (int) stream.readInt32();
            objectWidth = (int) stream.readInt32();
            objectHeight = (int) stream.readInt32();
            zOrder = (int) stream.readInt32();
            for (int i = 0; i < 4; i++) {
                offsetValues[i] = stream.readInt16();
            }
            instanceId = stream.readUInt32();
            splitPrevention = (int) stream.readInt32();
        }
    }

    public void serializeDebug(boolean header) {
        dumpDebug(header);
    }

    public void dumpDebug(boolean header) {
        dump(header);
        if (header && DebugLog.verbose) {
            DebugLog.log(1, "<OBJECT> Attr=0x" + Long.toHexString(objectAttr) + ", X=" + xOffset + ", Y=" + yOffset
                    + ", Width=" + objectWidth + ", Height=" + objectHeight + ", ZOrder=" + zOrder + "\r\n");
        }
    }

    /** Called when the document is written: the control drops what it does not write. */
    public void writeBody(ShapeContext context) {
    }

    public boolean prepare(ShapeContext context, ParameterSet params) {
        return isValidFor(context, params);
    }

    public boolean hasFlag(boolean windingRule, int type, boolean inner, ShapeContext context) {
        return false;
    }

    public ShapeNode getObjectAt(int index) {
        return getChildByIndex(index);
    }

    // properties ---------------------------------------------------------------

    public long getObjectAttribute() {
        return objectAttr;
    }

    public void setObjectAttribute(long attr) {
        objectAttr = attr;
    }

    /** Horizontal offset (HWPUNIT). */
    public long getX() {
        return xOffset;
    }

    /** Vertical offset (HWPUNIT). */
    public long getY() {
        return yOffset;
    }

    public long getWidth() {
        return objectWidth;
    }

    public long getHeight() {
        return objectHeight;
    }

    /** Whether the object is treated as a character. */
    public boolean isFixedLayout() {
        return BitUtil.getBits(objectAttr, TREAT_AS_CHAR_START, 1) != 0;
    }

    /** Where the object's position is relative to vertically: 0 paper, 1 page, 2 paragraph;
        3 when it is treated as a character. */
    public long getPositionType() {
        if (isFixedLayout()) {
            return 3;
        }
        return BitUtil.getBits(objectAttr, VERT_REL_START, 2);
    }

    /** The text wrap: 0 square, 1 tight, 2 through, 3 top and bottom, 4 behind, 5 in front. */
    public long getTextWrap() {
        return BitUtil.getBits(objectAttr, TEXT_WRAP_START, 3);
    }

    /** Whether the size is protected. */
    public boolean isLocked() {
        return BitUtil.getBits(objectAttr, PROTECT_START, 1) != 0;
    }

    /** Whether width and height are absolute. */
    public boolean isFixedSize() {
        return BitUtil.getBits(objectAttr, WIDTH_REL_START, 3) == 4 && BitUtil.getBits(objectAttr, HEIGHT_REL_START, 2) == 2;
    }

    /** Orders the objects by their z-order. */
    public int compareOrder(BaseControl other) {
        return zOrder < other.zOrder ? -1 : (zOrder == other.zOrder ? 0 : 1);
    }

    // the object's box and its layout in VML ------------------------------------

    public void setWidth(long width) {
        objectWidth = (int) width;
    }

    public void setHeight(long height) {
        objectHeight = (int) height;
    }

    public long getLeft() {
        return xOffset;
    }

    public long getTop() {
        return yOffset;
    }

    /** The outer margins: left, right, top, bottom. */
    void getMargins(int[] margins) {
        for (int i = 0; i < 4; i++) {
            margins[i] = offsetValues[i];
        }
    }

    void setMargins(int[] margins) {
        for (int i = 0; i < 4; i++) {
            offsetValues[i] = (short) margins[i];
        }
    }

    /** Puts the object's wrapping and its distance from the text on the VML shape. */
    public void applyLayout(HwpToXmlConverter converter, int x, int y, ShapeComponent component, VmlShape shape) {
        if (isFixedLayout()) {
            shape.setWrapType(VmlShape.WRAP_INLINE);
        } else {
            shape.setWrapType((int) getTextWrap() + VmlShape.WRAP_SQUARE);
        }
        shape.setWrapDistanceSides(ObjectKinds.toVmlUnit(offsetValues[0]), ObjectKinds.toVmlUnit(offsetValues[1]));
        shape.setWrapDistanceVertical(ObjectKinds.toVmlUnit(offsetValues[2]), ObjectKinds.toVmlUnit(offsetValues[3]));
    }

    /** Puts the component's size, position and the object's layout on the VML shape. */
    public void applyShapeStyle(HwpToXmlConverter converter, int x, int y, ShapeComponent component, VmlShape shape) {
        shape.setWidth(ObjectKinds.toVmlUnit(component.getCurWidth()));
        shape.setHeight(ObjectKinds.toVmlUnit(component.getCurHeight()));
        shape.setMarginLeft(ObjectKinds.toVmlUnit(x + getX()));
        shape.setMarginTop(ObjectKinds.toVmlUnit(y + getY()));
        applyLayout(converter, x, y, component, shape);
    }
}
