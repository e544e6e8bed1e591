package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * SHD / SHD80: shading of a paragraph, run, table or cell.
 */
public class Shading extends ShadingInfo {

    /** A COLORREF (red, green, blue, fAuto). */
    public static class ColorRef {
        public int red, green, blue, auto;

        public ColorRef(long cv) {
            red = (int) (cv & 0xff);
            green = (int) ((cv >> 8) & 0xff);
            blue = (int) ((cv >> 16) & 0xff);
            auto = (int) ((cv >> 24) & 0xff);
        }

        public boolean isAuto() {
            return auto == 0xff;
        }

        public int getRgb() {
            return (red << 16) | (green << 8) | blue;
        }

        Color2 toColor() {
            return isAuto() ? Color2.AUTO : new Color2(red, green, blue);
        }
    }

    public ColorRef foreColorRef = null;
    public ColorRef backColorRef = null;

    /** SHD (10 bytes): cvFore, cvBack, ipat. */
    public void read(LittleEndianBuffer in, int offset) {
        long fore = in.readUnsignedInt(offset);
        long back = in.readUnsignedInt(offset + 4);
        pattern = in.readUnsignedShort(offset + 8);
        foreColorRef = new ColorRef(fore);
        backColorRef = new ColorRef(back);
        color = foreColorRef.toColor();
        fill = backColorRef.toColor();
        // the "nil" shading: both colors and pattern 0xffff/0xff000000
        enabled = !(fore == 0xff000000L && back == 0xff000000L && pattern == 0xffff);
        if (pattern == 0xffff) {
            pattern = 0;
        }
    }

    /** sprmCShd's operand: an SHD. */
    public void readExtended(LittleEndianBuffer in, int offset) {
        read(in, offset);
    }

    /** SHD80 (2 bytes): icoFore (5 bits), icoBack (5 bits), ipat (6 bits). */
    public void readLegacy(LittleEndianBuffer in, int offset) {
        int value = in.readUnsignedShort(offset);
        foreColor = value & 0x1f;
        backColor = (value >> 5) & 0x1f;
        pattern = (value >> 10) & 0x3f;
        color = null;
        fill = null;
        enabled = value != 0xffff;
        if (!enabled) {
            pattern = 0;
        }
    }
}
