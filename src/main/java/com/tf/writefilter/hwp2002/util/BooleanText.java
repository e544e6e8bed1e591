package com.tf.writefilter.hwp2002.util;

/**
 * boolean 값을 덤프에 쓰는 글자로 바꾼다.
 */
public class BooleanText {

    private BooleanText() {
    }

    public static String format(boolean value) {
        return value ? "true" : "false";
    }
}
