package com.tf.writefilter.hwp2002;

/**
 * A list of ints (the row heights or column widths of a table).
 */
public class IntList extends IntVector {

    public void add(int value) {
        setSize(size() + 1);
        set(size() - 1, value);
    }
}
