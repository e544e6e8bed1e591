/*
 * Lets a bookmark end stand as an element of a table row. writeTo ignores its path argument and
 * writes the annotation through writeXml, and isEmpty always answers true.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * A bookmark end (Word.Bookmark.End), in a table row.
 */
public class BlockRangeAnnotation extends RangeAnnotation implements WritableElement {

    public void writeTo(WriteContext context, Writer writer, IntegerVector path)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }

    public boolean isEmpty() {
        return true;
    }
}
