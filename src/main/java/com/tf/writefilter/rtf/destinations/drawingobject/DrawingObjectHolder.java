package com.tf.writefilter.rtf.destinations.drawingobject;

/**
 * A destination that builds a drawing object (a picture or a shape) which its child
 * destinations fill in.
 */
public interface DrawingObjectHolder {

    /**
     * Returns the builder of the drawing object this destination holds.
     */
    ShapeBuilder getDrawingObject();
}
