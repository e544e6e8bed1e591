/*
 * Stand-in for the maker's com.tf.drawing library (not available): rotation of shape bounds.
 */
package com.tf.drawing.util;

import java.awt.Rectangle;

public final class RotationUtil {

    private RotationUtil() {
    }

    /**
     * Whether a shape turned by the angle (degrees) stands on its side, so that its bounds are
     * stored with width and height swapped (45 to 135 and 225 to 315 degrees).
     */
    public static boolean isSwapAngle(double angle) {
        double a = angle % 360;
        if (a < 0) {
            a += 360;
        }
        return (a >= 45 && a < 135) || (a >= 225 && a < 315);
    }

    /** Swaps width and height about the rectangle's centre. */
    public static void swapBounds(Rectangle rect) {
        int cx = rect.x + rect.width / 2;
        int cy = rect.y + rect.height / 2;
        int w = rect.height;
        int h = rect.width;
        rect.setBounds(cx - w / 2, cy - h / 2, w, h);
    }
}
