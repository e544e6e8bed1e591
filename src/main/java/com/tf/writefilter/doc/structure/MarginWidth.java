/*
 * Holds a width type and a width read as a 3-byte record: one unsigned byte followed by an
 * unsigned 16-bit width. It is filled either by the reading constructor or by readMargin on an
 * instance made with the empty constructor.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class MarginWidth {
    public static final int widthType0 = 0;
    public static final int widthType1 = 1;
    public static final int widthType2 = 2;
    public static final int widthType3 = 3;
    
    private int widthType;
    private int width;

    public MarginWidth() {
    }

    public MarginWidth(LittleEndianBuffer buffer, int offset) {
        widthType = buffer.readUnsignedByte(offset++);
        width = buffer.readUnsignedShort(offset);
    }

    public void readMargin(LittleEndianBuffer buffer, int offset) {
        widthType = buffer.readUnsignedByte(offset++); // tc
        width = buffer.readUnsignedShort(offset); // dxtWidth
    }

    /**
     * Values 0–3 come back as they are. Any other value is logged when debugging is enabled and
     * still returned unchanged, so the result always equals the stored type.
     */
    public int getWidthType() {
        switch (widthType) {
            case widthType0:
                return 0;
            case widthType1:
                return 1;
            case widthType2:
                return 2;
            case widthType3:
                return 3;
            default:
                if (DebugLog.debugEnabled) {
                    DebugLog.logMessage(false, "margin width type이 이상함...." + widthType, true);
                }
                return widthType;
        }
    }
    
    public int getWidth() {
        return this.width;
    }
}
