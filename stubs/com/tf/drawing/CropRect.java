/*
 * Stand-in for the maker's com.tf.drawing library (not available): the part of a picture that shows (fractions: left, top, right, bottom).
 */
package com.tf.drawing;

public class CropRect extends RelativeRect {

    public CropRect(double left, double top, double right, double bottom) {
        super(left, top, right, bottom);
    }
}
