/*
 * Stand-in for the maker's com.tf.drawing library (not available): a rectangle in fractions of a whole (left, top, right, bottom; 0 to 1).
 */
package com.tf.drawing;

public class RelativeRect {

    private double left;
    private double top;
    private double right;
    private double bottom;

    public RelativeRect(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public void setRight(double right) {
        this.right = right;
    }

    public void setBottom(double bottom) {
        this.bottom = bottom;
    }

    public String toString() {
        return "RelativeRect[" + left + "," + top + "," + right + "," + bottom + "]";
    }
}
