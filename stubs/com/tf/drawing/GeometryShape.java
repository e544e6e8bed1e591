/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape with a geometry of its own (vertices, guides, adjust handles).
 */
package com.tf.drawing;

import com.tf.drawing.filter.ShapeProperty;

public class GeometryShape extends BasicShape {

    public GeometryShape() {
    }

    /** Sets a geometry property (vertices, guides, handles) by its property id. */
    public void addProperty(ShapeProperty property) {
        setProperty(new PropertyKey("Geometry", Integer.toString(property.id)), property);
    }
}
