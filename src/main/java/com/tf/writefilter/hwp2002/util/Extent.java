package com.tf.writefilter.hwp2002.util;

/**
 * A measured extent: a size handed back by the call it is handed to, and a font's stored
 * metrics (offset, scale, baseline, descent).
 */
public class Extent {

    public long offset;
    public long scale;
    public int baseline;
    public int descent;

    private int value;

    public Extent() {
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }

    /** Clears the size and the metrics. */
    public void reset() {
        offset = 0;
        scale = 0;
        baseline = 0;
        descent = 0;
        value = 0;
    }
}
