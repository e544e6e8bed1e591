package com.tf.writefilter.hwp2002;

/**
 * Four edges (margins or a clip rectangle).
 */
public class TextLayout {

    public int left;
    public int right;
    public int top;
    public int bottom;
}
