/*
 * Stand-in for the maker's com.tf.drawing library (not available): the drawing object a layer's top-level shapes belong to.
 */
package com.tf.drawing;

public class DrawingObject extends DrawingShape {

    public DrawingObject() {
    }
}
