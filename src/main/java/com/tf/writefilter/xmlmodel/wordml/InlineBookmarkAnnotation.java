/*
 * Lets the inherited annotation sit in a run: writeTo writes it through writeXml, and isEmpty
 * always reports true.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * The start of a comment range (Word.Comment.Start), in a run.
 */
public class InlineBookmarkAnnotation extends BookmarkAnnotation implements WritableWithContext {

    /**
     * The section break list is not used.
     */
    public void writeTo(WriteContext context, Writer writer, IntegerVector sectionBreaks)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }

    public boolean isEmpty() {
        return true;
    }
}
