package com.tf.writefilter.hwp2002;

/**
 * A reference to a border fill of the document.
 */
public class BorderFillRef extends HwpStyle {

    public StyleInfo getDefaultStyle() {
        return DefaultStyles.DEFAULT_STYLE;
    }
}
