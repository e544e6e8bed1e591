/*
 * Minimal control record holding a size and a 16-bit flag value; every instance reports the shared
 * defaultInfo, which is set to a ContentAdapter when the class loads.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

public class RecordObject extends BaseRecord2 {
    /**
     * Set once the class loads, before any instance exists; because it is public and static,
     * replacing it changes getInfo for all instances.
     */
    public static HwpRecord defaultInfo;
    private long size;
    private short flags;

    public RecordObject() {
        this.size = 0L;
        this.flags = 0;
    }

    public HwpRecord getInfo() {
        return RecordObject.defaultInfo;
    }

    public static HwpControl create() {
        return new RecordObject();
    }

    public boolean checkValid(final ShapeContext shapeContext, final ParameterSet set) {
        if (DebugLog.assertEnabled) {
            DebugLog.check(false);
        }
        return true;
    }

    public long getFlags() {
        // The zero mask makes the result always 0; the base value is still evaluated.
        return this.getBaseFlags() & 0L & this.flags << 24;
    }

    public long getSize() {
        return this.size;
    }

    public void setFlags(final short flags) {
        this.flags = flags;
    }

    public void setSize(final long size) {
        this.size = size;
    }

    static {
        RecordObject.defaultInfo = new ContentAdapter();
    }
}
