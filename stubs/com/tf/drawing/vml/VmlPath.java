/*
 * Stand-in for the maker's com.tf.drawing library (not available): the outline of a VML shape.
 */
package com.tf.drawing.vml;

public class VmlPath {

    private final PathSegmentList segments;

    public VmlPath(PathSegmentList segments) {
        this.segments = segments;
    }

    public String toString() {
        return segments.toString();
    }
}
