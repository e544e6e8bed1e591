/*
 * Holds ints in an array that each resize replaces with a copy of the right length.
 */
package com.tf.writefilter.hwp2002;

/**
 * A growable list of ints (column widths).
 */
public class IntVector {

    private int[] values = new int[0];

    public int size() {
        return values.length;
    }

    public int get(int index) {
        return values[index];
    }

    public void set(int index, int value) {
        values[index] = value;
    }

    /**
     * Copies the first min(size, old length) values: growing pads with 0, shrinking drops the
     * tail, and a negative size throws.
     */
    public void setSize(int size) {
        int[] n = new int[size];
        System.arraycopy(values, 0, n, 0, Math.min(size, values.length));
        values = n;
    }
}
