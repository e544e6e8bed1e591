/*
 * Holds a value, with an optional style, and writes it through the inherited ValueElement writer.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class ClickAndTypeStyle extends ValueElement  {

    public ClickAndTypeStyle(String val) 
    {
        super(val);
    }

    public ClickAndTypeStyle(String val,String style) 
    {
        super(val,style);
    }


    public void writeXml(WriteContext ctx, Writer out) 
        throws IOException,
               XmlModelException 
    {
        // The element name clickAndTypeStyle is all this class adds; value and style handling come
        // from ValueElement.
        super.writeTo(ctx, out, "clickAndTypeStyle" );
    }
}
