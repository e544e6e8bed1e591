/*
 * Turns a boolean into text by handing it to BooleanText.format.
 */
package com.tf.writefilter.hwp2002.util;

/**
 * 문자열 도우미.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static String boolToString(boolean value) {
        return BooleanText.format(value);
    }
}
