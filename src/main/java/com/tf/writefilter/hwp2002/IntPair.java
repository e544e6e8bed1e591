/*
 * Holds two ints with no rules; both start at 0.
 */
package com.tf.writefilter.hwp2002;

/**
 * Two ints.
 */
public class IntPair {

    public int first;
    public int second;
}
