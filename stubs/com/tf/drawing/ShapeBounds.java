/*
 * Stand-in for the maker's com.tf.drawing library (not available): the bounds of a shape, absolute or relative to its group.
 */
package com.tf.drawing;

public interface ShapeBounds {
}
