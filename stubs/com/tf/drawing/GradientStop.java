/*
 * Stand-in for the maker's com.tf.drawing library (not available): one stop of a gradient fill: a colour at a position (0 to 1).
 */
package com.tf.drawing;

public class GradientStop {

    private final DrawingColor color;
    private final double position;

    public GradientStop(DrawingColor color, double position) {
        this.color = color;
        this.position = position;
    }
}
