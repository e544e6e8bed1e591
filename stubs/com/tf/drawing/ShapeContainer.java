/*
 * Stand-in for the maker's com.tf.drawing library (not available): the shapes and images of a document.
 */
package com.tf.drawing;

public interface ShapeContainer extends DrawingContainer {

    /** The shape layer at the index (0 the main document, 1 the headers and footers). */
    IShapeLayer getLayer(int index);

    /** Same as getLayer. */
    Object get(int index);

    IImageStore getImageStore();
}
