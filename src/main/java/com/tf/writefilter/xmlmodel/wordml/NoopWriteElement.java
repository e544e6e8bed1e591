/*
 * An XmlWritable whose writeXml produces no output and ignores both the context and the writer.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public class NoopWriteElement
  implements XmlWritable
{
  public void writeXml(WriteContext context, Writer writer)
    throws IOException, XmlModelException
  {}
}
