package com.tf.writefilter.hwp2002;

/**
 * Two margins of a paragraph shape: left (primary) and right (secondary).
 */
public class LineInfo {

    public int primary;
    public int secondary;
}
