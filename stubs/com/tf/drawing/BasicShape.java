/*
 * Stand-in for the maker's com.tf.drawing library (not available): a single (not group) shape.
 */
package com.tf.drawing;

public class BasicShape extends Shape {

    public BasicShape() {
    }

    public BasicShape(int shapeType) {
        setShapeType(shapeType);
    }
}
