/*
 * Reads and writes an arc shape control on top of the line-shape record it extends. The inherited
 * shape fields come first in the stream. Then, unless only the body is wanted, comes a record with
 * a 3-bit arc type and three coordinate pairs. initDefaults builds a shared default style and
 * control template once, and getInfo returns that style for every instance. When reading with
 * dumping enabled, each parsed arc is logged right after transfer.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.Debug;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.FilterException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import java.io.IOException;

public class ArcObject extends LineShapeRecord {
    /**
     * Shared by all arcs and null until initDefaults runs, so getInfo returns null before that
     * call.
     */
    public static ExtraRecord defaultStyle;
    static ControlDefinition defaultTemplate;
    /**
     * Same value that initDefaults stores as the default style's index.
     */
    public static final int DEFAULT_MARK = 169;

    static {
        defaultStyle = null;
        defaultTemplate = null;
    }

    /**
     * The three points are written and read in the order center2, axis1, axis2, with x before y in
     * each.
     */
    private ItemData center2;
    private ItemData axis1;
    private ItemData axis2;
    /**
     * Only bits 0 to 2 go through the stream, so only values 0 to 7 survive a write and read.
     */
    private int type;

    public ArcObject() {
        this.center2 = new ItemData();
        this.axis1 = new ItemData();
        this.axis2 = new ItemData();
    }

    public HwpRecord getInfo() {
        return ArcObject.defaultStyle;
    }

    public static HwpControl create() {
        return new ArcObject();
    }

    public static void initDefaults() {
        // Replaces any earlier default, and the template below is built from this new style, so
        // the two are always rebuilt together.
        ArcObject.defaultStyle = new ExtraRecord();
        ArcObject.defaultStyle.kind = 11;
        ArcObject.defaultStyle.start = HwpUtil.ARC_CONTROL;
        ArcObject.defaultStyle.index = 169;
        ArcObject.defaultStyle.parent = null;
        ArcObject.defaultStyle.flags = 2L;
        ArcObject.defaultTemplate = new ControlDefinition(ArcObject.defaultStyle);
    }

    public void transfer(final DataStream stream, final boolean bodyOnly) throws IOException, XmlModelException {
        final int initialBits = 0;
        DebugLog.push();
        // The inherited shape data comes before the arc record in the stream; the push and pop
        // nest its log output one level deeper.
        super.transfer(stream, bodyOnly);
        DebugLog.pop();
        if (!bodyOnly) {
            if (stream.isWriting()) {
                // Record 81 holds one 16-bit word and six 32-bit integers, and the read branch
                // must take them in the same order.
                stream.beginWrite(81L);
                // Starts from an all-zero word, so only bits 0 to 2 carry the type and the
                // remaining bits are written as zero.
                stream.writeWord((short)(int)BitUtil.setBits((long)initialBits, 0, 3, this.type));
                stream.writeInt32(this.center2.x);
                stream.writeInt32(this.center2.y);
                stream.writeInt32(this.axis1.x);
                stream.writeInt32(this.axis1.y);
                stream.writeInt32(this.axis2.x);
                stream.writeInt32(this.axis2.y);
            }
            else {
                stream.beginRead(81L);
                this.type = (int)BitUtil.getBits(stream.readWord(), 0, 3);
                this.center2.x = (int)stream.readInt32();
                this.center2.y = (int)stream.readInt32();
                this.axis1.x = (int)stream.readInt32();
                this.axis1.y = (int)stream.readInt32();
                this.axis2.x = (int)stream.readInt32();
                this.axis2.y = (int)stream.readInt32();
            }
            // Closes record 81 in both directions; with bodyOnly no record was opened, so none is
            // closed.
            stream.endRecord();
        }
        if (!stream.isWriting() && DebugLog.dumpEnabled) {
            this.dump(bodyOnly);
        }
    }

    public void dump(final boolean bodyOnly) {
        if (DebugLog.dumpEnabled) {
            super.dump(bodyOnly);
            if (!bodyOnly) {
                DebugLog.beginSection(1, "[ArcObject]");
                DebugLog.print(0, "<ARC> Type=" + Long.toString(this.type) + ", CenterX=" + Long.toString(this.center2.x) + ", CenterY=" + Long.toString(this.center2.y) + ", Axis1X=" + Long.toString(this.axis1.x) + ", Axis1Y=" + Long.toString(this.axis1.y) + ", Axis2X=" + Long.toString(this.axis2.x) + ", Axis2Y=" + Long.toString(this.axis2.y) + "\r\n");
                DebugLog.indent(-1);
            }
        }
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public VmlElement createShape(final HwpToXmlConverter hwpToXmlConverter, final int n, final int n2) {
        if (Debug.debug) {
            Debug.myAssert(false, "not yet", true);
        }
        return null;
    }
}
