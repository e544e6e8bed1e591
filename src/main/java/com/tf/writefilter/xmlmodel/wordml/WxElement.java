/*
 * Writes an empty wx:-prefixed element whose tag comes from the constructor and whose attributes
 * come from BorderEdge.writeAttributes.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * wx: namespace의 빈 요소.
 * </p>
 * 
 */
public class WxElement extends BorderEdge {
    public WxElement(String tagPart) {
        super(tagPart);
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException {
        out.write("<wx:" + tagName);

        writeAttributes(wc, out);

        out.write("/>");
    }
}
