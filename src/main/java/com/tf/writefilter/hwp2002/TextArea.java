package com.tf.writefilter.hwp2002;

/**
 * The size of a master page's text area.
 */
public class TextArea {

    public int width;
    public int height;
}
