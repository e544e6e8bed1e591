/*
 * Stand-in for the maker's com.tf.drawing library (not available): the geometry format of a shape.
 */
package com.tf.drawing;

public class GeometryFormat extends BlipFormat {

    public GeometryFormat() {
        this(false);
    }

    public GeometryFormat(boolean isDefault) {
        super("GeometryFormat", isDefault);
    }
}
