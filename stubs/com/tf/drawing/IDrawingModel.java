/*
 * Stand-in for the maker's com.tf.drawing library (not available): the drawing model a reader fills.
 */
package com.tf.drawing;

import java.util.Hashtable;

public interface IDrawingModel extends IDrawing {

    /** The default shape properties (PropertyKey to value) new shapes start from. */
    Hashtable getShapeTable();

    DrawingOwner getOwner();
}
