package com.tf.writefilter.xmlmodel.vml;

/**
 * A rectangle with text in it (v:rect with v:textbox).
 */
public class VmlShape3 extends VmlTextBoxShape {
}
