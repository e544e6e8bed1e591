/*
 * Stand-in for the maker's com.tf.drawing library (not available): unit conversion of drawing lengths: English Metric Units (914400 a inch) to twips (1440 a inch).
 */
package com.tf.drawing.util;

public final class UnitConverter {

    /** EMUs in one twip. */
    public static final int EMU_PER_TWIP = 635;

    private UnitConverter() {
    }

    /** The length in twips. */
    public static int fromEmu(int emu) {
        return (int) Math.round(emu / (double) EMU_PER_TWIP);
    }
}
