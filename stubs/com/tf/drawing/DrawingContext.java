/*
 * Stand-in for the maker's com.tf.drawing library (not available): the drawing side of a document as a whole.
 */
package com.tf.drawing;

public interface DrawingContext {
}
