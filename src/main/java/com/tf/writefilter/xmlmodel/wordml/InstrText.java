/*
 * Holds the text of a field instruction and writes it inside a w:instrText element, with the text
 * escaped through XmlEscaper.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

/**
 필드 구조 관련 엘리먼트.
 */
public class InstrText implements XmlWritable, StyleNode {

    private String text;


    public InstrText(){
        this(null);
    }
    
    public InstrText(String text){
        // The text passes through normalize, which returns it unchanged, before it is stored.
        setText(normalize(text));
    }

    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {
            
        writer.write("<w:instrText>");
        // The escaping keeps markup characters in the instruction from breaking the surrounding
        // element.
        XmlEscaper.escape(writer, getText());
        writer.write("</w:instrText>");
    }

    public void setText(String text){
        // Only debug mode checks for null. Outside debug mode, null is stored as it is.
        if (Debug.debug) {
            Debug.myAssert(text!=null, "instrText null", true);
        }

        this.text = text;
    }

    public String getText(){
        return text;
    }

    private static final int ZERO = 0;
    private static final int ONE = 1;

    private String normalize(String text){
        return text;
    }
}
