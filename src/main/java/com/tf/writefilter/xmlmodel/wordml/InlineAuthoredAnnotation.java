package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * A bookmark start (Word.Bookmark.Start); its author is the bookmark name, in a run.
 */
public class InlineAuthoredAnnotation extends AuthoredAnnotation implements WritableWithContext {

    public void writeTo(WriteContext context, Writer writer, IntegerVector sectionBreaks)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }

    public boolean isEmpty() {
        return true;
    }
}
