package com.tf.writefilter.hwp2002.util;

/**
 * A character position in a paragraph, moved by the call it is handed to.
 */
public class CharPosition {

    private long value;

    public CharPosition() {
    }

    public CharPosition(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
