/*
 * Stand-in for the maker's com.tf.drawing library (not available): one shape property (id, value; the bytes of a complex one).
 */
package com.tf.drawing.filter;

public class ShapeProperty {

    public int id;
    public int value;
    public boolean isBlip;
    public boolean isComplex;
    public byte[] complexData;

    public ShapeProperty(int id, int value) {
        this.id = id;
        this.value = value;
    }
}
