package com.tf.writefilter.hwp2002.util;

/**
 * A cursor's offset in its paragraph, moved by the paragraph it is handed to.
 */
public class OffsetHolder extends CharPosition {

    public OffsetHolder(long offset) {
        super(offset);
    }

    public long getValue() {
        return get();
    }
}
