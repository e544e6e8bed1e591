package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.wordml.ParagraphElement;

/**
 * A control that writes text of its own into the paragraph (a hidden comment).
 */
public abstract class MaternalText extends HwpControl {

    public abstract void write(HwpToXmlConverter converter, ParagraphElement parent, CharShape charShape);
}
