/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape with the default properties.
 */
package com.tf.drawing;

public class DefaultShape extends BasicShape {

    public DefaultShape() {
    }
}
