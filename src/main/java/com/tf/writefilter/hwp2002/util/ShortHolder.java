package com.tf.writefilter.hwp2002.util;

/**
 * A short set by the call it is handed to.
 */
public class ShortHolder extends StatusFlag {

    public ShortHolder(short value) {
        super(value);
    }
}
