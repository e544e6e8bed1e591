/*
 * Stand-in for the maker's com.tf.drawing library (not available): a thing that holds drawings (a drawing model or a shape).
 */
package com.tf.drawing;

public interface DrawingContainer {
}
