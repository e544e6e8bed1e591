package com.tf.writefilter.hwp2002;

/**
 * Bit field helpers for the packed attribute words of the HWP 5.0 records:
 * a field is <tt>width</tt> bits starting at bit <tt>start</tt> (bit 0 = least significant).
 */
public final class BitUtil {

    private BitUtil() {
    }

    public static long getBits(long value, int start, int width) {
        return (value >>> start) & mask(width);
    }

    public static long setBits(long value, int start, int width, long field) {
        long m = mask(width) << start;
        return (value & ~m) | ((field << start) & m);
    }

    public static long a(long value, int start, int width) {
        return getBits(value, start, width);
    }

    public static long a(long value, int start, int width, long field) {
        return setBits(value, start, width, field);
    }

    public static long extract(long value, int start, int width) {
        return getBits(value, start, width);
    }

    public static long insert(long value, int start, int width, long field) {
        return setBits(value, start, width, field);
    }

    private static long mask(int width) {
        return width >= 64 ? -1L : (1L << width) - 1L;
    }
}
