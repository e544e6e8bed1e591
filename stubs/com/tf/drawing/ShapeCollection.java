/*
 * Stand-in for the maker's com.tf.drawing library (not available): the child shapes of a group.
 */
package com.tf.drawing;

public class ShapeCollection extends ShapeList {

    public int getCount() {
        return size();
    }
}
