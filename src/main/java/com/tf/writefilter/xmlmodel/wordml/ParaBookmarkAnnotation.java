package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * The start of a comment range (Word.Comment.Start), in a paragraph.
 */
public class ParaBookmarkAnnotation extends BookmarkAnnotation implements ParaElement {

    public void write(WriteContext context, Writer writer, SectionProperties sectionProperties)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }
}
