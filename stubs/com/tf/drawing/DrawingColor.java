/*
 * Stand-in for the maker's com.tf.drawing library (not available): a colour of a drawing, as a 24-bit RGB value (red in the low byte, as Office Drawing stores it).
 */
package com.tf.drawing;

import java.awt.Color;

public class DrawingColor {

    private final int value;

    /** @param value the colour as Office Drawing stores it: 0x00BBGGRR */
    public DrawingColor(int value) {
        this.value = value;
    }

    public DrawingColor(Color color) {
        this(color.getRed() | (color.getGreen() << 8) | (color.getBlue() << 16));
    }

    /** The colour as Office Drawing stores it: 0x00BBGGRR. */
    public int getValue() {
        return value;
    }

    public String toString() {
        return "DrawingColor[0x" + Integer.toHexString(value) + "]";
    }
}
