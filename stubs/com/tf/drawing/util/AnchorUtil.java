/*
 * Stand-in for the maker's com.tf.drawing library (not available): anchors of shapes in groups.
 */
package com.tf.drawing.util;

import com.tf.drawing.ShapeRect;

import java.awt.Rectangle;

public final class AnchorUtil {

    private AnchorUtil() {
    }

    /** The child's rectangle relative to the group's (see BoundsUtil.toRelative). */
    public static ShapeRect merge(Rectangle group, Rectangle child) {
        return new ShapeRect(BoundsUtil.toRelative(group, child));
    }
}
