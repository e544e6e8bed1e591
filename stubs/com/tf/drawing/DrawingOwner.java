/*
 * Stand-in for the maker's com.tf.drawing library (not available): the document that owns a drawing model.
 */
package com.tf.drawing;

public interface DrawingOwner {
}
