/*
 * Stand-in for the maker's com.tf.drawing library (not available): a drawing as the readers hand it on.
 */
package com.tf.drawing;

public interface IDrawing extends ShapeContainer {
}
