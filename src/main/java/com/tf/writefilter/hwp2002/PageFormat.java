package com.tf.writefilter.hwp2002;

/**
 * The control a drawing object's text belongs to.
 */
public class PageFormat {

    public HwpControl control;
}
