/*
 * Adapts AmlAnnotation, built with the super argument 4, to WritableWithContext: writeTo hands the
 * context and writer to the inherited writeXml, and isEmpty answers true.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;
import java.io.IOException;
import java.io.Writer;

public class AmlElement extends AmlAnnotation implements WritableWithContext {

    public AmlElement() {
        super(4);
    }

    public void writeTo(WriteContext context, Writer out,
                        IntegerVector buf) throws IOException, XmlModelException
    {
        super.writeXml(context, out);
    }

    public boolean isEmpty() {
        return ( true );
    }
}
