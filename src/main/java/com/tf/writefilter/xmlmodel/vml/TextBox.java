package com.tf.writefilter.xmlmodel.vml;

/**
 * 도형에 딸린 글상자 (v:textbox).
 */
public class TextBox extends VmlTextBox {
}
