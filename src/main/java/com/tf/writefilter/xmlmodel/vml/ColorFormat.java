/*
 * Turns a packed 0xRRGGBB integer into a six-digit uppercase hex string, and checks ranges for
 * whole values and for separate channels.
 */
package com.tf.writefilter.xmlmodel.vml;

/**
 * RGB 값(0xRRGGBB)을 WordprocessingML/VML 의 색 문자열(RRGGBB)로 바꾼다.
 */
public class ColorFormat {

    private ColorFormat() {
    }

    public static boolean isValid(int value) {
        return value >= 0 && value <= 0xFFFFFF;
    }

    public static boolean isValid(int r, int g, int b) {
        return r >= 0 && r <= 0xFF && g >= 0 && g <= 0xFF && b >= 0 && b <= 0xFF;
    }

    public static String toHexString(int value) {
        if (value < 0)
            return "auto";
        // Bits above 24 are masked off and the result is left-padded with zeros, e.g. 0xFF gives
        // "0000FF". A negative value returns "auto" before this point.
        String s = Integer.toHexString(value & 0xFFFFFF).toUpperCase();
        return "000000".substring(s.length()) + s;
    }

    public static String formatColor(int value) {
        return toHexString(value);
    }

    public static String format(int value) {
        return toHexString(value);
    }
}
