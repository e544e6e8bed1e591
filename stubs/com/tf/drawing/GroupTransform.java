/*
 * Stand-in for the maker's com.tf.drawing library (not available): the transform from a group's child coordinate space to the group's bounds.
 */
package com.tf.drawing;

import java.awt.geom.AffineTransform;

public class GroupTransform {

    private final AffineTransform transform;

    public GroupTransform(AffineTransform transform) {
        this.transform = transform;
    }
}
