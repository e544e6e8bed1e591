/*
 * Stand-in for the maker's com.tf.drawing library (not available): one layer of shapes of a drawing model.
 */
package com.tf.drawing;

public interface IShapeLayer extends DrawingLayer {

    IDrawingModel getModel();

    /** The top-level shapes of the layer, in z-order. */
    IShapeList getShapes();

    /** Same list as getShapes. */
    IShapeList getShapeList();

    /** The layer's background shape. */
    DrawingShape getMainShape();

    void setMainShape(DrawingShape shape);
}
