package com.tf.writefilter.hwp2002;

/**
 * The border fill table of the document being converted.
 */
public final class DefaultStyles {

    private DefaultStyles() {
    }

    public static final StyleInfo DEFAULT_STYLE = DocumentContext.BORDER_FILLS;
}
