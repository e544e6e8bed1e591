/*
 * Stand-in for the maker's com.tf.common.awt library (not available): the screen resolution.
 */
package com.tf.common.awt;

public final class ScreenResolution {

    private ScreenResolution() {
    }

    public static int getPixelsPerInch() {
        return ScreenInfo.getPixelsPerInch();
    }
}
