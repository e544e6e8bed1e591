package com.tf.writefilter.hwp2002;

/**
 * A single colour fill with a hatch pattern.
 */
public class WindowBrush {

    public long faceColor;
    public long hatchColor;
    public long hatchStyle;

    public void copyTo(WindowBrush other) {
        other.faceColor = faceColor;
        other.hatchColor = hatchColor;
        other.hatchStyle = hatchStyle;
    }
}
