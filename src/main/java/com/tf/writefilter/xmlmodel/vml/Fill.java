/*
 * A shape fill that writes itself as XML. Implementers supply write, and the default writeXml
 * forwards to it, so calls through writeXml reach the implementer's code.
 */
package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * 도형의 채우기(v:fill).
 */
public interface Fill extends XmlWritable {

    public void write(WriteContext wc, Writer writer) throws IOException, XmlModelException;

    default void writeXml(WriteContext wc, Writer writer) throws IOException, XmlModelException {
        write(wc, writer);
    }
}
