package com.tf.writefilter.hwp2002;

/**
 * The style settings of a paragraph list: the style every new paragraph takes.
 */
public class ShapeStyle {

    private int paraStyleId;

    public void setParaStyleId(int paraStyleId) {
        this.paraStyleId = paraStyleId;
    }
}
