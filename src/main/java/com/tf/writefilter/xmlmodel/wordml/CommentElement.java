/*
 * Wraps the annotation base, built with kind 3, as a paragraph element whose write call ignores
 * the section properties and delegates to writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class CommentElement extends AmlAnnotation implements ParaElement {
    public CommentElement() {
        super(3);
    }

    public void write(WriteContext context, java.io.Writer writer, SectionProperties sectProperties) 
        throws java.io.IOException, com.tf.writefilter.xmlmodel.XmlModelException {
        super.writeXml(context, writer);
    }
}
