/*
 * Stand-in for the maker's com.tf.drawing library (not available): a shape read from Office Drawing records.
 */
package com.tf.drawing;

public class Shape extends BaseShape {

    public Shape() {
    }
}
