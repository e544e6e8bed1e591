/*
 * Stand-in for the maker's com.tf.drawing library (not available): a group being read: its shape and its child coordinate space (0xF009).
 */
package com.tf.drawing.filter;

import com.tf.drawing.GroupShape;

import java.awt.Rectangle;

public class ShapeGroup {

    private final GroupShape shape;
    private final Rectangle coordinates;

    public ShapeGroup(GroupShape shape, Rectangle coordinates) {
        this.shape = shape;
        this.coordinates = coordinates;
    }
}
