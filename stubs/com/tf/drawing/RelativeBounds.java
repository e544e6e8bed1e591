/*
 * Stand-in for the maker's com.tf.drawing library (not available): bounds of a group's child, relative to the group: each coordinate in UNIT parts of the group's width or height.
 */
package com.tf.drawing;

import java.awt.Rectangle;

public class RelativeBounds implements ShapeBounds {

    /** The parts a group's width (height) is divided into. */
    public static final int UNIT = 1 << 16;

    private final Rectangle relative;

    public RelativeBounds(Rectangle relative) {
        this.relative = new Rectangle(relative);
    }

    /** The bounds inside the given absolute bounds of the group. */
    public Rectangle toAbsolute(Rectangle parent) {
        int x1 = parent.x + scale(relative.x, parent.width);
        int y1 = parent.y + scale(relative.y, parent.height);
        int x2 = parent.x + scale(relative.x + relative.width, parent.width);
        int y2 = parent.y + scale(relative.y + relative.height, parent.height);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

    private static int scale(int rel, int size) {
        return (int) Math.round((double) rel * size / UNIT);
    }

    public String toString() {
        return "RelativeBounds" + relative;
    }
}
