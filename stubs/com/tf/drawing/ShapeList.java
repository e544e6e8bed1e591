/*
 * Stand-in for the maker's com.tf.drawing library (not available): a list of shapes over java.util.ArrayList.
 */
package com.tf.drawing;

import java.util.ArrayList;

public class ShapeList extends ArrayList implements IShapeList {

    public DrawingShape getShape(int index) {
        return (DrawingShape) get(index);
    }

    public int getShapeCount() {
        return size();
    }

    public void addShape(IShape shape) {
        add(shape);
    }
}
