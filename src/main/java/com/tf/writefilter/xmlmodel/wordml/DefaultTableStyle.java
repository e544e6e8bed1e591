/*
 * Value element written under the name defaultTableStyle. Both constructors pass their arguments
 * straight to ValueElement, and writeXml hands serialization to the inherited writeTo.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.Writer;

public class DefaultTableStyle extends ValueElement {

    public DefaultTableStyle(String styleId) throws IllegalArgumentException {
        super(styleId);
    }

    public DefaultTableStyle(String val, String styleId)
            throws IllegalArgumentException {
        super(val, styleId);
    }

    //  ----------------------------------------------------------
    public void writeXml(WriteContext wc, Writer out) throws java.io.IOException, XmlModelException {
        // The element name given here is the only thing this subclass adds; everything else in the
        // output comes from ValueElement.writeTo.
        super.writeTo(wc, out, "defaultTableStyle");
    }

}
