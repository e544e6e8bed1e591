package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * A bookmark start (Word.Bookmark.Start); its author is the bookmark name, in a paragraph.
 */
public class ParaAuthoredAnnotation extends AuthoredAnnotation implements ParaElement {

    public void write(WriteContext context, Writer writer, SectionProperties sectionProperties)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }
}
