/*
 * Unpacks one 16-bit word into twelve single-bit flags and a 4-bit remainder. Each getter then
 * passes one stored flag byte to DocumentDumper.intToBool to expose it as a boolean.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class FlagSet {
    public byte flag0;
    public byte flag1;
    public byte flag2;
    public byte flag3;
    public byte flag4;
    public byte flag5;
    public byte flag6;
    public byte flag7;
    public byte flag8;
    public byte flag9;
    public byte flag10;
    public byte flag11;
    /**
     * Range 0–15; unlike the single-bit fields it has no boolean getter.
     */
    public byte high4; // high 4 bits

    /**
     * Each flagN takes bit N of the unsigned word and is always 0 or 1, and high4 takes bits
     * 12–15. Example: 0x9005 sets flag0 and flag2 to 1, all other flags to 0, and high4 to 9.
     * Until this runs, or the public fields are set directly, every getter works on zeros.
     */
    public void readFlags(LittleEndianBuffer buffer, int offset) {
        int val = buffer.readUnsignedShort(offset);
        flag0 = (byte) (val & 0x0001);
        flag1 = (byte) ((val & 0x0002) >> 1);
        flag2 = (byte) ((val & 0x0004) >> 2);
        flag3 = (byte) ((val & 0x0008) >> 3);
        flag4 = (byte) ((val & 0x0010) >> 4);
        flag5 = (byte) ((val & 0x0020) >> 5);
        flag6 = (byte) ((val & 0x0040) >> 6);
        flag7 = (byte) ((val & 0x0080) >> 7);
        flag8 = (byte) ((val & 0x0100) >> 8);
        flag9 = (byte) ((val & 0x0200) >> 9);
        flag10 = (byte) ((val & 0x0400) >> 10);
        flag11 = (byte) ((val & 0x0800) >> 11);
        high4 = (byte) ((val & 0xF000) >> 12);
    }

    public boolean isFlag0() {
        return DocumentDumper.intToBool(flag0);
    }

    public boolean isFlag1() {
        return DocumentDumper.intToBool(flag1);
    }

    public boolean isFlag2() {
        return DocumentDumper.intToBool(flag2);
    }

    public boolean isFlag3() {
        return DocumentDumper.intToBool(flag3);
    }

    public boolean isFlag4() {
        return DocumentDumper.intToBool(flag4);
    }

    public boolean isFlag5() {
        return DocumentDumper.intToBool(flag5);
    }

    public boolean isFlag6() {
        return DocumentDumper.intToBool(flag6);
    }

    public boolean isFlag7() {
        return DocumentDumper.intToBool(flag7);
    }

    public boolean isFlag8() {
        return DocumentDumper.intToBool(flag8);
    }

    public boolean isFlag9() {
        return DocumentDumper.intToBool(flag9);
    }

    public boolean isFlag10() {
        return DocumentDumper.intToBool(flag10);
    }

    public boolean isFlag11() {
        return DocumentDumper.intToBool(flag11);
    }
}
