/*
 * Holds a screen width and height, which have no setters after construction, and writes them as a
 * single w:targetScreenSz value.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

import java.io.IOException;
import java.io.Writer;

/**
 * 웹 문서의 대상 화면 크기 (w:targetScreenSz, 예: 800x600).
 */
public class TargetScreenSize implements XmlWritable {
    private int width;
    private int height;

    public TargetScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Joins the two numbers with an x, so width 800 and height 600 give w:val="800x600"; nothing
     * rejects zero or negative sizes.
     */
    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:targetScreenSz w:val=\"" + width + "x" + height + "\" />");
    }
}
