/*
 * Holds a master page's text area size and two reference markers, and moves them through a
 * DataStream after the list-header data that the parent class handles. serializeBody lets the
 * parent class read or write its part first, then moves the same four fields in the same order in
 * both directions, so the write and read branches must stay in step. The record size it reports
 * depends on the parent control: 2 under a section definition, otherwise 34 or 8 for an extended
 * or plain header or footer.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

public class MasterPage extends ListHeaderNode {
    // public constant and static fields
    private static final int FLAG_BIT_6 = 64;
    private static final int FLAG_BIT_4 = 0x10;
    // instance fields
    private TextArea textBox = new TextArea();
    private BorderInfo pageBorder = new BorderInfo();
    private short hasTextRef;
    private short hasNumRef;
    private FillInfo fill = null;
    private short flags;

    public MasterPage() {
        super();
        hasNumRef = 0;
        hasTextRef = 0;
        fill = null;
        flags = 0;
    }

    /**
     * Expects the parent to be either a section definition or a HeaderObject; any other kind fails
     * the cast below.
     */
    public long getRecordSize() {
        if (getParent().getKind() == ObjectKinds.KIND_SECTION_DEF) {
            return 2L;
        } else {
            // otherwise the parent is a header or footer
            return (((HeaderObject) getParent()).isExtended() ? 34
                    : 8);
        }
    }

    /**
     * init instance.
     */
    public boolean init(ShapeContext shapecontext, HwpControl hwpobject) {
        if (hwpobject.getKind() == ObjectKinds.KIND_HEADER) {
            setRecordSize(2L);
        }
        return super.init(shapecontext, hwpobject);
    }

    /**
     * Reads or writes the body, depending on the direction of the stream.
     */
    public void serializeBody(DataStream stream, HwpControl hwpobject)
            throws IOException, XmlModelException {
        super.serializeBody(stream, hwpobject);
        // With no owning control only the parent class's part moves; otherwise width and height as
        // dwords and the two marker bytes follow, 4+4+1+1 = 10 bytes.
        if (hwpobject != null) {
            if (stream.isWriting()) {
                stream.writeDword((long) textBox.width);
                stream.writeDword((long) textBox.height);
                stream.writeByte((byte) hasTextRef);
                stream.writeByte((byte) hasNumRef);
            } else {
                textBox.width = (int) stream.readDword();
                textBox.height = (int) stream.readDword();
                hasTextRef = (short) stream.readByte();
                hasNumRef = (short) stream.readByte();
                if (DebugLog.dumpEnabled) {
                    dumpFields(hwpobject);
                }

            }
        }
    }

    public TextArea getTextBox() {
        return textBox;
    }

    public MasterPage self() {
        return this;
    }

    public void dumpFields(HwpControl hwpobject) {
        if (DebugLog.dumpEnabled) {
            DebugLog.openBlock(1, "[MasterPage]");

            super.dumpFields(hwpobject);
            DebugLog.write(0, "<MASTERPAGE> TextWidth="
                            + Long.toString(textBox.width) + ", TextHeight="
                            + Long.toString(textBox.height) + ", HasTextRef="
                            + Long.toString(hasTextRef) + ", HasNumRef="
                            + Long.toString(hasNumRef) + "\r\n");
            DebugLog.indent(-1);
        }
    }
}
