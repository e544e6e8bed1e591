/*
 * Ties a layout node's inherited flag word to the control that owns it and exposes bit 16 of that
 * word as a single on/off setting through isSixteenFlag and setSixteenFlag.
 */
package com.tf.writefilter.hwp2002;

public class ControlFlags extends LayoutNode {
    public static final int FLAG_ONE = 1;
    public static final int FLAG_SIXTEEN = 16;
    BaseControl owner;

    public ControlFlags(final BaseControl owner) {
        this.owner = null;
        this.owner = owner;
    }

    public BaseControl getOwner() {
        return this.owner;
    }

    public final boolean isSixteenFlag() {
        return BitUtil.getBits(this.flags, 16, 1) != 0L;
    }

    public final void setSixteenFlag(final long n) {
        this.flags = BitUtil.setBits(this.flags, 16, 1, (int)n);
    }
}
