/*
 * Hands out increasing numeric string IDs from one static counter, starting at 1001.
 */
package com.tf.writefilter.hwp97;

public class IdGenerator {
    private static int counter;

    static {
        counter = 1000;
    }

    public static String nextId() {
        return "" + String.valueOf(++counter);
    }

    public static String currentId() {
        return "" + String.valueOf(counter);
    }
}
