/*
 * Stand-in for the maker's com.tf.drawing library (not available): bit fields of property values.
 */
package com.tf.drawing.util;

public final class BitUtil {

    private BitUtil() {
    }

    /** The bit at the position (0 = lowest) of the value, 0 or 1. */
    public static int bits(int value, int position) {
        return (value >>> position) & 1;
    }
}
