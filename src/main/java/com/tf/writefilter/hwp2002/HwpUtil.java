package com.tf.writefilter.hwp2002;

/**
 * Word and unit helpers.
 */
public final class HwpUtil {

    private HwpUtil() {
    }

    /** The control id of an arc. */
    public static final int ARC_CONTROL = ObjectKinds.makeId('$', 'a', 'r', 'c');

    public static int highWord(int value) {
        return (value >>> 16) & 0xFFFF;
    }

    public static int lowWord(int value) {
        return value & 0xFFFF;
    }

    public static long combineWords(int high, int low) {
        return (((long) high & 0xFFFF) << 16) | ((long) low & 0xFFFF);
    }

    /** Millimetres to HWPUNIT. */
    public static int mmToUnit(int mm) {
        return ObjectKinds.toHwpUnit(mm);
    }
}
