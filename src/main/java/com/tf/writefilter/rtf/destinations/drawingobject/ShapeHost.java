package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * A destination of a drawing object ({\shp}, {\shpgrp}, {\*\shppict}) whose option, text and
 * text box groups fill in its shape.
 */
public interface ShapeHost extends DrawingObjectHolder {

    /** Sets the text box read from the shape's {\shptxt} group. */
    void setTextBox(VmlTextBox textBox);

    /** Returns the builder of the shape. */
    ShapeBuilder getShapeWrapper();

    /** Returns the destination the shape stands in. */
    AbstractShapeDestination getParentDestination();

    default ShapeBuilder getDrawingObject() {
        return getShapeWrapper();
    }
}
