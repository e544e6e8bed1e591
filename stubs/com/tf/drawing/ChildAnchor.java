/*
 * Stand-in for the maker's com.tf.drawing library (not available): where a shape stands inside its group (relative to the group, see RelativeBounds).
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class ChildAnchor {

    private final Rectangle rect;

    public ChildAnchor(Rectangle rect) {
        this.rect = new Rectangle(rect);
    }

    public Rectangle getRect() {
        return new Rectangle(rect);
    }
}
