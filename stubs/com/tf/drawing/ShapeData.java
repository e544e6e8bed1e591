/*
 * Stand-in for the maker's com.tf.drawing library (not available): data a host attaches to a shape.
 */
package com.tf.drawing;

public class ShapeData {
}
