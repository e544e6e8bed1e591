/*
 * Stand-in for the maker's com.tf.drawing library (not available): turns the array properties RTF gives (the IMsoArray bytes) into the shape's geometry properties: the elements, without the array header.
 */
package com.tf.drawing.vml.util;

import com.tf.drawing.filter.ArrayProperty;
import com.tf.drawing.filter.ShapeProperty;

public final class VmlArrayConverter {

    private VmlArrayConverter() {
    }

    /** pAdjustHandles (0x0155): the handles, 36 bytes each. */
    public static ShapeProperty convertAdjustHandles(ArrayProperty property) {
        return convert(property);
    }

    /** pGuides (0x0156): the formulas, 8 bytes each. */
    public static ShapeProperty convertGuides(ArrayProperty property) {
        return convert(property);
    }

    private static ShapeProperty convert(ArrayProperty property) {
        ShapeProperty p = new ShapeProperty(property.id, property.getElementCount());
        p.isComplex = true;
        p.complexData = property.getElements();
        return p;
    }
}
