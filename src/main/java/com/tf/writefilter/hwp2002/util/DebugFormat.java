/*
 * Turns a boolean into its dump text, true or false, through BooleanText.
 */
package com.tf.writefilter.hwp2002.util;

/**
 * 덤프에 쓰는 값의 글자.
 */
public class DebugFormat {

    private DebugFormat() {
    }

    public static String boolString(boolean value) {
        return BooleanText.format(value);
    }
}
