/*
 * Stand-in for the maker's com.tf.drawing library (not available): a colour value given as java.awt.Color.
 */
package com.tf.drawing;

import java.awt.Color;

public class ColorValue {

    private final Color color;

    public ColorValue(Color color) {
        this.color = color;
    }

    public String toString() {
        return "ColorValue[" + color + "]";
    }
}
