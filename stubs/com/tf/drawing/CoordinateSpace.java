/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape's own coordinate space (the VML coordorigin and coordsize).
 */
package com.tf.drawing;

public class CoordinateSpace {

    private final double left;
    private final double top;
    private final double width;
    private final double height;

    public CoordinateSpace(double left, double top, double width, double height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
