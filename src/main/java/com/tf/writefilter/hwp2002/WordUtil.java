package com.tf.writefilter.hwp2002;

/**
 * The halves of a 32-bit value.
 */
public final class WordUtil {

    private WordUtil() {
    }

    public static int getLowWord(int value) {
        return HwpUtil.lowWord(value);
    }

    public static int getHighWord(int value) {
        return HwpUtil.highWord(value);
    }
}
