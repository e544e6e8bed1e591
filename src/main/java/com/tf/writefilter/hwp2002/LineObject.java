package com.tf.writefilter.hwp2002;

import java.io.IOException;
import com.tf.writefilter.Debug;
import com.tf.writefilter.hwp2002.util.BooleanText;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;

public class LineObject extends LineShapeRecord {

    public static MathBlockFactory lineControl = null;
    public static final int LINE_TAG = 166;

    static ControlDefinition lineWrapper = null;

    public HwpRecord getControl() {
        return lineControl;
    }

    public static HwpControl create() {
        return new LineObject();
    }

    public static void initControls() {
        lineControl = new MathBlockFactory();
        lineControl.kind = '\u000b';
        lineControl.start = ObjectKinds.LINE;
        lineControl.index = LINE_TAG;
        lineControl.parent = null;
        lineControl.flags = 2;

        lineWrapper = new ControlDefinition(lineControl);
    }

    private ItemData start = new ItemData();
    private ItemData end = new ItemData();

    public void transfer(DataStream stream, boolean header)
            throws IOException, XmlModelException {
        DebugLog.enter();
        super.transfer(stream, header);
        DebugLog.leave();

        if (!header) {
            if (stream.isWriting()) {
                stream.beginWrite(78);
                stream.writeInt(start.x);
                stream.writeInt(start.y);
                stream.writeInt(end.x);
                stream.writeInt(end.y);
                stream.writeUnsignedInt(flags3);
            } else {
                stream.beginRead(78);
                start.x = (int)stream.readInt();
                start.y = (int)stream.readInt();
                end.x = (int)stream.readInt();
                end.y = (int)stream.readInt();
                flags3 = stream.readUnsignedInt();
            }
            stream.endRecord();
        }

        if (!stream.isWriting() && DebugLog.verbose) {
            dump(header);
        }
    }

    public void dump(boolean header) {
        if (DebugLog.verbose) {
            super.dump(header);

            if (!header) {
                DebugLog.logHeader(1, "[LineObject]");
                DebugLog.logLine(0, new StringBuffer().append("<LINE> ").
                        append("StartX=").append(start.x).append(", ").
                        append("StartY=").append(start.y).append(", ").
                        append("EndX=").append(end.x).append(", ").
                        append("EndY=").append(end.y).append(", ").
                        append("IsReverseHV=").append(BooleanText.format((flags3 & FLAG_REVERSE_HV) != 0)).append("\r\n").toString());
                DebugLog.adjustDepth(-1);
            }
        }
    }

    public VmlElement createVmlElement(HwpToXmlConverter converter, int parent, int textPage) {
        if (Debug.debug) {
            Debug.myAssert(false, "not yet", true);
        }
        return null;
    }

    public static final int FLAG_REVERSE_HV = 1;

    private long flags3;

    public HwpRecord getInfo() {
        return getControl();
    }
}
