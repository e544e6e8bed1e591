/*
 * An annotation built with code 1 for the AmlAnnotation base. It always writes itself through the
 * inherited writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;
import java.io.IOException;
import java.io.Writer;

public class AnnotationType1 extends AmlAnnotation
 implements WritableWithContext {

    public AnnotationType1() {
        super(1);
    }

    /**
     * The availableTypes argument is ignored. The output is whatever the base class writes for
     * this context.
     */
    public void writeTo(WriteContext context,
                        Writer writer,
                        IntegerVector availableTypes)
        throws IOException, XmlModelException {
        super.writeXml(context, writer);
    }

    /**
     * Always reports empty, whatever the base object holds.
     */
    public boolean isEmpty(){
        return true;
    }
}
