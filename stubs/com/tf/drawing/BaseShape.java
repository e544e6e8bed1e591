/*
 * Stand-in for the maker's com.tf.drawing library (not available): the base of the shapes a host builds itself.
 */
package com.tf.drawing;

public class BaseShape extends DrawingShape {

    public BaseShape() {
    }
}
