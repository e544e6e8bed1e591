/*
 * Stand-in for the maker's com.tf.drawing library (not available): a layer of drawing objects.
 */
package com.tf.drawing;

public interface DrawingLayer {
}
