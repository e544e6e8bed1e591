/*
 * Stand-in for the maker's com.tf.drawing library (not available): a list of shapes.
 */
package com.tf.drawing;

import java.util.List;

public interface IShapeList extends List {

    DrawingShape getShape(int index);

    int getShapeCount();

    /** Adds the shape at the end. */
    void addShape(IShape shape);
}
