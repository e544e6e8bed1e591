/*
 * Describes a bdr border edge: the element name is fixed in the constructor, and writing and
 * attribute handling come from BorderEdge.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

/**
 * <p>
 * bdr 요소.
 * </p>
 * 
 */
public class Border extends BorderEdge {
    public Border() {
        super("bdr");
    }

    public void writeXml(WriteContext wc, Writer out) throws IOException {
        super.writeXml(wc, out);
    }

    /**
     * Builds a fresh Border and copies the six edge attributes across one by one.
     */
    public Object clone() {
        Border newBdr = new Border();
        newBdr.setColor(getColor());
        newBdr.setSize(getSize());
        newBdr.setValue(getValue());
        newBdr.setShadow(getShadow());
        newBdr.setSpace(getSpace());
        newBdr.setFrame(getFrame());
        return newBdr;
    }
}
