/*
 * Writes a w:pict element around a single VML element; when no element is set, writeXml emits
 * nothing rather than an empty w:pict tag.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.StyleNode;

public class Pict implements StyleNode {
    private VmlElement pict = null;

    public VmlElement getPict() {
       return pict;
    }
    public void setPict(VmlElement pict) {
       this.pict = pict;
    }
    public void writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext context, java.io.Writer out) throws java.io.IOException, XmlModelException {
        if (getPict() != null) {
            out.write("<w:pict>");
            getPict().writeXml(context, out);
            out.write("</w:pict>");
        }
    }
}
