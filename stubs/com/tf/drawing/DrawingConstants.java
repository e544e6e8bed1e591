/*
 * Stand-in for the maker's com.tf.drawing library (not available): the shared constants of the drawing properties.
 */
package com.tf.drawing;

public interface DrawingConstants {
}
