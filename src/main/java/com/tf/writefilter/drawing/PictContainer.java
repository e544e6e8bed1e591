/*
 * Writes a w:pict element that holds one VML picture, followed by the shapes added through
 * addShape, written in the order they were added.
 */
package com.tf.writefilter.drawing;

import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.StyleNode;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * pict요소를 나타내는 클래스.
 * 
 */
public class PictContainer implements StyleNode {

    private VmlElement picture = null;
    /**
     * A raw Vector of Identifiable elements; writeXml casts each entry back before writing it.
     */
    private Vector shapes = new Vector();
    
    public VmlElement getPicture() {
        return picture;
    }
    
    public void setPicture(VmlElement picture) {
        this.picture = picture;
    }

    /**
     * Nothing is written while the picture is null, even if shapes were added, so shapes only
     * appear alongside a picture.
     */
    public void writeXml(WriteContext context, Writer output) throws IOException,
            XmlModelException {
        if (getPicture() != null) {
            output.write("<w:pict>");
            
            getPicture().write(context, output);
            
            for (int i = 0; i< shapes.size(); i++) {
                ((Identifiable)shapes.get(i)).writeXml(context, output);
            }
            
            output.write("</w:pict>");
        }
    }

    /**
     * 쉐입을 추가한다.
     * @param shape
     */
    public void addShape(Identifiable shape) {
        shapes.add(shape);
    }    
}
