/*
 * Holds the fields of a gradation fill. Both colour arrays are allocated at MAX_COLORS entries,
 * and copyTo overwrites another brush's fields and array contents in place.
 */
package com.tf.writefilter.hwp2002;

/**
 * A gradation fill: its type, angle, centre, step count and colours.
 */
public class GradationBrush {

    public static final int MAX_COLORS = 256;

    public short type;
    public int angle;
    public int centerX;
    public int centerY;
    public int step;
    public int colorCount;
    public int[] colorIndices = new int[MAX_COLORS];
    public long[] colors = new long[MAX_COLORS];
    public short stepCenter = 50;

    public void copyTo(GradationBrush other) {
        other.type = type;
        other.angle = angle;
        other.centerX = centerX;
        other.centerY = centerY;
        other.step = step;
        other.colorCount = colorCount;
        // Both arrays are copied whole, all 256 entries, whatever colorCount is. The target's
        // arrays must therefore be at least that long.
        System.arraycopy(colorIndices, 0, other.colorIndices, 0, colorIndices.length);
        System.arraycopy(colors, 0, other.colors, 0, colors.length);
        other.stepCenter = stepCenter;
    }
}
