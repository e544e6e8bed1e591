/*
 * Views a 16-byte little-endian record header with a size at offset 0, three 4-byte value slots
 * starting at offset 2, and a copy of the size at offset 14. Slot 0 holds a key. Slot 1 holds the
 * hash code of a control, and the owning paragraph stores that control under the same code so
 * getTarget can fetch it back.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class HwpRecordHeader2 extends LittleEndianBuffer {
    public static final int HEADER_SIZE = 16;
    private Paragraph paragraph = null;
    private static final int OFFSET_FIRST = 0;
    private static final int OFFSET_ID = OFFSET_FIRST + 2;
    private static final int OFFSET_END = OFFSET_ID + 12;

    public HwpRecordHeader2(Paragraph paragraph) {
        this.paragraph = paragraph;
    }

    public HwpRecordHeader2(Paragraph paragraph, byte[] buffer) {
        super(buffer);
        this.paragraph = paragraph;
    }

    public HwpRecordHeader2(Paragraph paragraph, byte[] buffer, int pos) {
        super(buffer, pos);
        this.paragraph = paragraph;
    }

    int getSize() {
        if (DebugLog.ASSERTS) {
            DebugLog.check(readUnsignedShort(OFFSET_FIRST) < 32 && readUnsignedShort(OFFSET_FIRST) == readUnsignedShort(OFFSET_END));
        }
        return readUnsignedShort(OFFSET_FIRST);
    }

    /**
     * Zeroes all three value slots before writing the size at both ends, so it must be called
     * before setValue or the values are lost; the assertions require a size under 32.
     */
    void setSize(int size) {
        if (DebugLog.ASSERTS) {
            DebugLog.check(size < 32);
        }
        for (int i = OFFSET_ID; i < OFFSET_END; i += 2) {
            putShort(i, 0);
        }
        putShort(OFFSET_FIRST, size);
        putShort(OFFSET_END, size);
    }

    /**
     * index runs from 0 to 2, at offsets 2, 6 and 10; index 3 would reach the trailing size copy
     * at offset 14.
     */
    long getValue(int index) {
        if (DebugLog.ASSERTS) {
            DebugLog.check(readUnsignedShort(OFFSET_FIRST) < 32 && readUnsignedShort(OFFSET_FIRST) == readUnsignedShort(OFFSET_END));
        }
        return readUnsignedInt((index * 4) + OFFSET_ID);
    }

    void setValue(int index, long value) {
        if (DebugLog.ASSERTS) {
            DebugLog.check(readUnsignedShort(OFFSET_FIRST) < 32 && readUnsignedShort(OFFSET_FIRST) == readUnsignedShort(OFFSET_END));
        }
        putInt((index * 4) + OFFSET_ID, value);
    }

    HwpControl getTarget() {
        int key = (int) getValue(1);
        return (HwpControl) this.paragraph.getObject(key);
    }

    /**
     * The int hash code is widened to long for storage, and getTarget casts the unsigned value it
     * reads back to int to find the same paragraph entry.
     */
    void setTarget(HwpControl control) {
        int key = control.hashCode();
        setValue(1, (long) (key << 0));
        this.paragraph.putObject(key, control);
    }

    long getKey() {
        return getValue(0);
    }

    void setKey(long value) {
        setValue(0, value);
    }
}
