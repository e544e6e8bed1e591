package com.tf.writefilter.xmlmodel.vml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * w:pict 안에 쓰이는 VML 도형(v:shape, v:group, v:line ...).
 * 구현 클래스는 write 나 writeXml 중 하나를 구현하고, 다른 하나는 그것을 부른다.
 */
public interface VmlElement extends XmlWritable {

    default void write(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writeXml(context, writer);
    }

    default void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        write(context, writer);
    }
}
