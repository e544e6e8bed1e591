/*
 * Lets the inherited range annotation sit in a paragraph by writing it through writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * A bookmark end (Word.Bookmark.End), in a paragraph.
 */
public class ParaRangeAnnotation extends RangeAnnotation implements ParaElement {

    /**
     * sectionProperties is not used.
     */
    public void write(WriteContext context, Writer writer, SectionProperties sectionProperties)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }
}
