package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;
import java.io.Writer;

/**
 * The start of a comment range (Word.Comment.Start), in a table row.
 */
public class BlockBookmarkAnnotation extends BookmarkAnnotation implements WritableElement {

    public void writeTo(WriteContext context, Writer writer, IntegerVector path)
            throws IOException, XmlModelException {
        writeXml(context, writer);
    }

    public boolean isEmpty() {
        return true;
    }
}
