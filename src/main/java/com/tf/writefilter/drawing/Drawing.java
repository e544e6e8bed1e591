package com.tf.writefilter.drawing;

import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Pict;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

/**
 * The drawing of a run (w:pict): its shape or picture and the objects that go with it,
 * such as the o:OLEObject of an embedded object.
 */
public class Drawing extends Pict {

    private Vector objects = new Vector();

    public void setPicture(VmlElement picture) {
        setPict(picture);
    }

    public void addShape(Identifiable object) {
        objects.add(object);
    }

    public void writeXml(WriteContext context, Writer out) throws IOException, XmlModelException {
        if (getPict() == null && objects.isEmpty()) {
            return;
        }
        out.write("<w:pict>");
        if (getPict() != null) {
            getPict().writeXml(context, out);
        }
        for (int i = 0; i < objects.size(); i++) {
            ((Identifiable) objects.get(i)).writeXml(context, out);
        }
        out.write("</w:pict>");
    }
}
