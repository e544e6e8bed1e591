/*
 * Splits one unsigned 16-bit word into six bit fields, then offers a boolean view of bit 14 and a
 * scaled view of bits 6–8.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class PackedFlags {
    public short kind;
    public short level;
    public short scale;
    public short index;
    public short enabled;
    public short reversed;

    public void readPacked(LittleEndianBuffer buffer, int offset) {
        int val = buffer.readUnsignedShort(offset);

        kind = (short) (val & 0x0007);           // bit 0, 2
        level = (short) ((val & 0x0038) >> 3);   // bit 3, 5
        scale = (short) ((val & 0x01C0) >> 6);   // bit 6, 8
        index = (short) ((val & 0x3E00) >> 9);   // bit 9, 13
        enabled = (short) ((val & 0x4000) >> 14);   // bit 14  0 or 1
        reversed = (short) ((val & 0x8000) >> 15);   // bit 15
    }

    public boolean isEnabled() {
        return DocumentDumper.intToBool(enabled);
    }
    
    /**
     * Divides the 3-bit scale (0–7) by 16, so results run from 0 to 0.4375; scale 4 gives 0.25.
     */
    public double getScale() {
        return scale / 16.0;
    }
}
