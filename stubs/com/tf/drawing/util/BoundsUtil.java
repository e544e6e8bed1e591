/*
 * Stand-in for the maker's com.tf.drawing library (not available): bounds arithmetic for groups (java.awt.geom).
 */
package com.tf.drawing.util;

import com.tf.drawing.RelativeBounds;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

public final class BoundsUtil {

    private BoundsUtil() {
    }

    /** The transform that maps the rectangle from onto the rectangle to. */
    public static AffineTransform createTransform(Rectangle from, Rectangle to) {
        double sx = from.width == 0 ? 1.0 : (double) to.width / from.width;
        double sy = from.height == 0 ? 1.0 : (double) to.height / from.height;
        AffineTransform t = new AffineTransform();
        t.translate(to.x, to.y);
        t.scale(sx, sy);
        t.translate(-from.x, -from.y);
        return t;
    }

    /**
     * The rectangle relative to the parent: each coordinate in RelativeBounds.UNIT parts of the
     * parent's width or height, the inverse of RelativeBounds.toAbsolute.
     */
    public static Rectangle toRelative(Rectangle parent, Rectangle rect) {
        int x1 = part(rect.x - parent.x, parent.width);
        int y1 = part(rect.y - parent.y, parent.height);
        int x2 = part(rect.x + rect.width - parent.x, parent.width);
        int y2 = part(rect.y + rect.height - parent.y, parent.height);
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

    private static int part(int offset, int size) {
        if (size == 0) {
            return 0;
        }
        return (int) Math.round((double) offset * RelativeBounds.UNIT / size);
    }
}
