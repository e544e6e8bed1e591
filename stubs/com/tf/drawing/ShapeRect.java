/*
 * Stand-in for the maker's com.tf.drawing library (not available): a rectangle of shape coordinates.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class ShapeRect extends Rectangle {

    public ShapeRect(Rectangle r) {
        super(r);
    }
}
