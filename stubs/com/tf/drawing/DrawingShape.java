/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape of a drawing layer.
 */
package com.tf.drawing;

public class DrawingShape extends AbstractShape {

    public DrawingShape() {
    }
}
