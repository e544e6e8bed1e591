/*
 * Holds a field's code number and its instruction text, and writes the text XML-escaped inside
 * w:instrText. The code is only available through getCode and is not part of the output.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The instruction of a field (w:instrText): the field's code and its text.
 */
public class FieldCodeElement implements StyleNode {

    private final int code;
    private String text = "";

    public FieldCodeElement(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setText(String text) {
        // Null is stored as the empty string, so getText and writeXml never see null.
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:instrText>");
        XmlEscaper.escape(writer, text);
        writer.write("</w:instrText>");
    }
}
