package com.tf.writefilter.hwp2002.util;

/**
 * boolean 값을 WordprocessingML 의 on/off 값으로 바꾼다.
 */
public class BooleanUtil {

    private BooleanUtil() {
    }

    public static String toAttributeValue(boolean value) {
        return value ? "on" : "off";
    }
}
