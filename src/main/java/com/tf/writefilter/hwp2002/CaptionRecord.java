/*
 * Holds a caption's paragraph list plus its placement settings: side, a full-size flag, width, gap
 * and last width. init sets defaults once the parent has initialized. readWrite handles reading
 * and writing with one field order after the parent's paragraph data, and logs the fields to the
 * debug dump only when reading.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.hwp2002.util.StringUtil;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;

public class CaptionRecord extends ParagraphListRecord {

    // constants
    public static final int SIDE_TYPE_TOP = 0x02;

    /**
     * Works out to 0; SIDE_TYPE_RIGHT works out to 1 and SIDE_TYPE_BOTTOM to 3, so the four sides
     * fill the two-bit side field in captionFlags.
     */
    public static final int SIDE_TYPE_LEFT = SIDE_TYPE_TOP - SIDE_TYPE_TOP;

    public static final int SIDE_TYPE_RIGHT = SIDE_TYPE_TOP - SIDE_TYPE_TOP + 1;

    public static final int SIDE_TYPE_BOTTOM = SIDE_TYPE_TOP + 1;

    // data fields
    private long captionFlags;

    private int width;

    private short gap;

    private int lastWidth;

    // methods
    public long getSize() {
        return 0x20;
    }

    /**
     * Returns false without touching any caption field if the parent init fails.
     */
    public boolean init(ShapeContext context,HwpControl control) {
        if (!super.init(context,control))
            return false;
        captionFlags = 0;
        width = ObjectKinds.toHwpUnit(30);
        gap = (short) ObjectKinds.toHwpUnit(3);
        lastWidth = -1;
        // Side 3 equals SIDE_TYPE_BOTTOM, so a new caption starts below its object.
        setSide(3);
        return true;
    }

    protected void readWrite(DataStream ds, HwpControl control)
            throws IOException, XmlModelException {

        DebugLog.beginCapture();
        // The parent's paragraph list data comes before the caption fields in the stream.
        super.readWrite(ds, control);
        DebugLog.endCapture();
        // With a null control only the parent data is handled, and the caption fields keep their
        // current values.
        if (control != null) {
            // Writes and reads use the same order and widths: 4-byte flags, 4-byte width, 2-byte
            // gap, 4-byte last width, 14 bytes in all.
            if (ds.isWriting()) {
                ds.writeUInt32(captionFlags);
                ds.writeInt32(width);
                ds.writeInt16(gap);
                ds.writeInt32(lastWidth);
            } else {
                captionFlags = ds.readUInt32();
                width = (int) ds.readSignedInt32();
                gap = (short) ds.readSignedInt16();
                lastWidth = (int) ds
                        .readSignedInt32();
            }
        }

        if (DebugLog.dumpEnabled && !ds.isWriting())
            logCaption(control);
    }

    public void logCaption(HwpControl control) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logHeader(1, "[Caption]");
            super.logCaption(control);
            if (control != null) {
                DebugLog.logLine(0, "<CAPTION> Side=" + Long.toString(getSide())
                        + ", FullSize="
                        + StringUtil.boolToString(isFullSize()) + ", Width="
                        + Long.toString(width)
                        + ", Gap=" + Long.toString(gap)
                        + ", LastWidth=" + Long.toString(lastWidth)
                        + "\r\n");
            }
            DebugLog.setIndent(-1);
        }
    }

    /**
     * Side and full size share captionFlags and are accessed through BitUtil at offset 0 with
     * width 2 and at offset 2 with width 1.
     */
    public final long getSide() {
        return BitUtil.getBits(captionFlags, 0, 2);
    }

    public final void setSide(long iValue) {
        this.captionFlags = BitUtil.setBits(this.captionFlags, 0, 2,
                (int) iValue);
    }

    public final boolean isFullSize() {
        return BitUtil.getBits(captionFlags, 2, 1) != 0;
    }

    public final void setFullSize(long iValue) {
        this.captionFlags = BitUtil.setBits(this.captionFlags, 2, 1,
                (int) iValue);
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(long value) {
        this.width = (int) value;
    }

    public final int getGap() {
        return gap;
    }

    /**
     * The cast keeps only the low 16 bits, so setGap(40000) stores -25536.
     */
    public final void setGap(long value) {
        this.gap = (short) value;
    }

    public final int getLastWidth() {
        return this.lastWidth;
    }

    public final void setLastWidth(long value) {
        this.lastWidth = (int) value;
    }

}
