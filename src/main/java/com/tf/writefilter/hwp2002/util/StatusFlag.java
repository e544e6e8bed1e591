package com.tf.writefilter.hwp2002.util;

/**
 * A short status handed to a call and set by it (a paragraph's "last of the section" flag).
 */
public class StatusFlag {

    private short value;

    public StatusFlag() {
    }

    public StatusFlag(short value) {
        this.value = value;
    }

    public short get() {
        return value;
    }

    public void set(short value) {
        this.value = value;
    }
}
