/*
 * Wraps an optional OLE binary item in a w:docOleData element and writes nothing at all when no
 * BinaryData has been set, so no empty element is left behind.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

public class DocOleData implements com.tf.writefilter.xmlmodel.XmlWritable {
    BinaryData oleData = null;
    public void setOleData(BinaryData binData) {
        oleData = binData;
    }
    public BinaryData getOleData() {
        return oleData;
    }
    public void writeXml(WriteContext context, java.io.Writer out) throws java.io.IOException, XmlModelException {
        if (oleData != null) {
            out.write("<w:docOleData>");
            oleData.writeXml(context, out);
            out.write("</w:docOleData>");
        }
    }
}
