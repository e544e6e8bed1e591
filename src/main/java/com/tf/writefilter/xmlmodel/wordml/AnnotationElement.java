/*
 * Wraps the annotation base, built with kind 1, as a paragraph element whose write call ignores
 * the section properties and delegates to writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class AnnotationElement extends AmlAnnotation implements ParaElement {
    public AnnotationElement() {
        super(1);
    }

    public void write(WriteContext context, java.io.Writer writer, SectionProperties sectProperties) 
        throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        super.writeXml(context, writer);
    }
}
