package com.tf.writefilter.hwp2002.util;

/**
 * A short set by the call it is handed to, read and set as a value.
 */
public class MutableShort extends StatusFlag {

    public MutableShort(short value) {
        super(value);
    }

    public short getValue() {
        return get();
    }

    public void setValue(short value) {
        set(value);
    }
}
