/*
 * Holds a control's 12-byte identity as three unsigned 32-bit slots in a byte buffer: the start
 * position at offset 0, the end position id at 4 and a tag at 8. The tag splits into a high word,
 * reported as the tag type, and a low word, reported as its value. serialize moves the three slots
 * to or from a stream in offset order, and dumps them after a read.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.FilterException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import java.io.IOException;

public class ControlIdentity extends LittleEndianBuffer {
    public static final int SIZE = 12;
    public static final int OFFSET_START_POS = 0;
    public static final int OFFSET_END_POS_ID = 4;
    public static final int OFFSET_TAG = 8;

    public ControlIdentity() {
    }

    public ControlIdentity(final byte[] array) {
        super(array);
    }

    public ControlIdentity(final byte[] array, final int n) {
        super(array, n);
    }

    public final long getStartPos() {
        return this.getUInt32(0);
    }

    public final void setStartPos(final long n) {
        this.setUInt32(0, n);
    }

    public final long getEndPosId() {
        return this.getUInt32(4);
    }

    public final void setEndPosId(final long n) {
        this.setUInt32(4, n);
    }

    public final long getTag() {
        return this.getUInt32(8);
    }

    public final void setTag(final long n) {
        this.setUInt32(8, n);
    }

    /**
     * Example: a tag of 0x00020005 gives a tag type of 2 here and a tag value of 5 from
     * getTagTypeValue.
     */
    public final long getTagType() {
        return HwpUtil.highWord((int)this.getUInt32(8));
    }

    public final long getTagTypeValue() {
        return HwpUtil.lowWord((int)this.getUInt32(8));
    }

    /**
     * Rebuilds the tag from its current high word and n through combineWords, so only one half of
     * the tag is replaced.
     */
    public final void setTagType(final long n) {
        this.setUInt32(8, HwpUtil.combineWords(HwpUtil.highWord((int)this.getUInt32(8)), (int)n));
    }

    public final void clearFields() {
        this.setUInt32(0, 0L);
        this.setUInt32(4, 0L);
        this.setUInt32(8, 0L);
    }

    public final void serialize(final DataStream dataStream) throws IOException, XmlModelException {
        if (dataStream.isWriting()) {
            dataStream.writeUInt32(this.getUInt32(0));
            dataStream.writeUInt32(this.getUInt32(4));
            dataStream.writeUInt32(this.getUInt32(8));
        }
        else {
            this.setUInt32(0, dataStream.readUInt32());
            this.setUInt32(4, dataStream.readUInt32());
            this.setUInt32(8, dataStream.readUInt32());
            if (DebugLog.dumpEnabled) {
                this.dump();
            }
        }
    }

    /**
     * Prints both positions in decimal and the tag in hexadecimal, with no line break, so the
     * output can sit inline within a larger dump line.
     */
    public final void dump() {
        if (DebugLog.dumpEnabled) {
            DebugLog.print(-1, "<SPos=" + Long.toString(this.getStartPos()) + ",EPosID=" + Long.toString(this.getEndPosId()) + ",Tag=0x" + Long.toHexString(this.getTag()) + "> ");
        }
    }

    /**
     * Offsets are byte positions within the buffer: 0, 4 or 8 for the three slots.
     */
    final long getUInt32(int offset) {
        return readUnsignedInt(offset);
    }

    final void setUInt32(int offset, long value) {
        putInt(offset, value);
    }
}
