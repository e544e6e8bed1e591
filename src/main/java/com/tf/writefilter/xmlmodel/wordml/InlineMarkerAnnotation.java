/*
 * Lets the inherited marker annotation sit in a run: writeTo writes it through writeXml, and
 * isEmpty always reports true.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * The end of a comment range (Word.Comment.End), in a run.
 */
public class InlineMarkerAnnotation extends MarkerAnnotation implements WritableWithContext {

    /**
     * sectionBreaks is ignored here.
     */
    public void writeTo(WriteContext context, Writer writer, IntegerVector sectionBreaks)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }

    public boolean isEmpty() {
        return true;
    }
}
