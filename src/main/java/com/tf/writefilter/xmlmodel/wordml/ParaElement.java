/*
 * Defines what a paragraph-level element must do: write XML, accept a fragment start, and write
 * itself given the last section properties.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.FragmentStartSettable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public interface ParaElement
        extends XmlWritable, FragmentStartSettable {
    /**
     * Writes the item as WordML.
     */
    void write(WriteContext c, Writer w, SectionProperties lastSectionProperties)
            throws IOException, XmlModelException;

}
