/*
 * Stand-in for the maker's com.tf.drawing library (not available): an auto shape (a preset geometry) built by a reader.
 */
package com.tf.drawing;

public class AutoShape extends BasicShape {

    public AutoShape() {
    }
}
