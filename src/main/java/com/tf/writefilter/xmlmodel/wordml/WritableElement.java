/*
 * Contract for XML-writable elements that can also be written along an IntegerVector path and can
 * report whether they are empty.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public interface WritableElement extends XmlWritable {
    void writeTo( WriteContext ctx, Writer out, IntegerVector path )
        throws IOException, XmlModelException;
    boolean isEmpty();
}
