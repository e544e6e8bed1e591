/*
 * Stand-in for the maker's com.tf.drawing library (not available): absolute bounds of a shape (twips for Word anchors).
 */
package com.tf.drawing;

import java.awt.Rectangle;

public interface Bounds extends ShapeBounds {

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    Rectangle getBounds();
}
