/*
 * Reads a drawing object's header record from HwpImportIO and turns its box into a VML shape. read
 * fills the fields in stream order: id, type and flags, then six position and size values, then
 * rotation, layer, line width and shadow offset. Changing that order would misread every field
 * after the change. toVml converts the offsets and size to twips, adding the picture's box offset
 * and the section margins.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.vml.VmlShape;

public class ObjectInfo {
    public static final int TYPE_GENERAL = 0;

    public static final int TYPE_TEXTBOX = 1;

    public static final int TYPE_PICTURE = 2;

    public static final int TYPE_TABLE = 3;

    public static final int TYPE_EQUATION = 4;

    public static final int TYPE_CHART = 5;

    public static final int TYPE_FORM = 6;

    public static final int TYPE_CONTAINER = 7;

    public static final int TYPE_GROUP = 8;

    public static final int TYPE_LINE = 9;

    public static final int TYPE_OTHER = 10;

    public static final int FLAG_BIT_1 = 1;

    public static final int FLAG_BIT_2 = 2;

    private long objectId;

    /**
     * One of the TYPE_ constants 0 to 10; read checks it only when assertions are enabled.
     */
    private int objectType;

    private int flags;

    private long posX;

    private long posY;

    private long width;

    private long height;

    private long horzOffset;

    private long vertOffset;

    private int rotation;

    private int layer;

    private int lineWidth;

    private int shadowOffset;

    /**
     * Always returns true; an out-of-range type is stored exactly as read.
     */
    public boolean read(HwpImportIO importIO) {
        this.objectId = importIO.readDWord();

        this.objectType = importIO.readWord();

        if (DebugLog.assertEnabled) {
            DebugLog.myAssert(isValidObjectType(this.objectType), "Invalid object type value...", true);
        }

        this.flags = importIO.readWord();

        this.posX = importIO.readLongDWord();

        this.posY = importIO.readLongDWord();

        this.width = importIO.readLongDWord();

        this.height = importIO.readLongDWord();

        this.horzOffset = importIO.readLongDWord();

        this.vertOffset = importIO.readLongDWord();

        this.rotation = importIO.readInt();

        this.layer = importIO.readInt();

        this.lineWidth = importIO.readInt();

        this.shadowOffset = importIO.readInt();

        return true;
    }

    public long getHorzOffset() {
        return this.horzOffset;
    }

    public long getVertOffset() {
        return this.vertOffset;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public long getHeight() {
        return this.height;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getLineWidth() {
        return this.lineWidth;
    }

    public int getShadowOffset() {
        return this.shadowOffset;
    }

    public long getPosX() {
        return this.posX;
    }

    public long getPosY() {
        return this.posY;
    }

    public long getWidth() {
        return this.width;
    }

    /**
     * Tests bit 0 of flags, which is FLAG_BIT_1; isFlag2Set tests bit 1.
     */
    public boolean isFlag1Set() {
        return (this.flags & 0x1) != 0;
    }

    public boolean isFlag2Set() {
        return (this.flags & 0x2) != 0;
    }

    /**
     * Accepts exactly 0 through 10, the values of the TYPE_ constants.
     */
    private boolean isValidObjectType(int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return true;
        }
        return false;
    }

    public int getLayer() {
        return this.layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    /**
     * Places the shape using the offsets, not posX or posY, sets wrap type 7, and returns
     * IdGenerator.currentId() after nextId() has supplied the shape's id. The long offsets and
     * sizes are cast to int, and all offsets and margins are added in HWP units before a single
     * twips conversion. For example, with horzOffset 900, boxOffset[0] 0 and a left margin of 900,
     * left is hwpToTwips(1800) = 1440.
     */
    public String toVml(VmlShape shape, PictureInfo pictureInfo, SectionDef sectionDef) {
        shape.setId(IdGenerator.nextId());
        shape.setWrapType(7);
        int left = HwpUnits.hwpToTwips((int) getHorzOffset() + pictureInfo.boxOffset[0] + sectionDef.getMarginLeft());
        shape.setLeft(left);
        // Unlike left, top also includes the section's header margin.
        int top = HwpUnits.hwpToTwips((int) getVertOffset() + pictureInfo.boxOffset[1] + sectionDef.getMarginTop() + sectionDef.getHeaderMargin());
        shape.setTop(top);
        int width = HwpUnits.hwpToTwips((int) getWidth());
        shape.setWidth(width);
        int height = HwpUnits.hwpToTwips((int) getHeight());
        shape.setHeight(height);
        return IdGenerator.currentId();
    }

    public void setHorzOffset(long horzOffset) {
        this.horzOffset = horzOffset;
    }

    public void setVertOffset(long vertOffset) {
        this.vertOffset = vertOffset;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setShadowOffset(int shadowOffset) {
        this.shadowOffset = shadowOffset;
    }

    public void setPosX(long posX) {
        this.posX = posX;
    }

    public void setPosY(long posY) {
        this.posY = posY;
    }

    public void setWidth(long width) {
        this.width = width;
    }
}
