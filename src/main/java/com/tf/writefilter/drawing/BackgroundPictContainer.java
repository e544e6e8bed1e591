/*
 * Writes a document background picture as a w:bgPict element that wraps one VML element, which is
 * set through setPicture.
 */
package com.tf.writefilter.drawing;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Backgroundable;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * w:bgPict 를 나타내는 클래스.
 */
public class BackgroundPictContainer implements Backgroundable {

    private VmlElement picture = null;
    
    
    public VmlElement getPicture() {
        return picture;
    }
    
    public void setPicture(VmlElement picture) {
        this.picture = picture;
    }

    /**
     * With no picture set, nothing is written, so an empty w:bgPict element never reaches the
     * output.
     */
    public void writeXml(WriteContext context, Writer output) throws IOException, XmlModelException {
        if (getPicture() != null) {
            output.write("<w:bgPict>");
            getPicture().write(context, output);
            output.write("</w:bgPict>");
        }
    }
}
