package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * The end of a comment range (Word.Comment.End), in a paragraph.
 */
public class ParaMarkerAnnotation extends MarkerAnnotation implements ParaElement {

    public void write(WriteContext context, Writer writer, SectionProperties sectionProperties)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }
}
