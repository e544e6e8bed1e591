package com.tf.writefilter.hwp2002.util;

/**
 * An int set by the call it is handed to.
 */
public class IntHolder {

    private int value;

    public IntHolder() {
    }

    public IntHolder(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }
}
