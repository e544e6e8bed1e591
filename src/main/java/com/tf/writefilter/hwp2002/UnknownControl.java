package com.tf.writefilter.hwp2002;

import com.tf.writefilter.xmlmodel.wordml.ParagraphElement;

/**
 * A field this reader does not convert: it writes its field code as it is.
 */
public interface UnknownControl {

    void writeElements(HwpToXmlConverter converter, ParagraphElement parent);
}
