/*
 * Pairs a numeric id with a Pict holding a VML shape and writes both as a w:listPicBullet element,
 * with the id in its listPicBulletId attribute and the picture nested inside.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import com.tf.writefilter.xmlmodel.vml.Pict;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import java.io.IOException;
import java.io.Writer;

public class ListPicBullet implements XmlWritable {

    /**
     * List Number로 사용될 picture
     * List Number의 lvlPicBulletId에 의해 참조된다.
     **/
    private Pict picture;
    
    /**
     * list number의 lvlPicBulletId에 참고되는 값
     **/
    private int id = 0;
    
    /** Constructor */
    public ListPicBullet() {
        // Creating the Pict here lets writeXml and addShape use it without null checks, even
        // before any shape is added.
        picture = new Pict();
    }
    
    /** 
     * @see XmlWritable#writeXml(WriteContext, Writer)
     */
    public void writeXml(WriteContext context, Writer writer)
            throws IOException, XmlModelException {
        
        // The id is 0 until setId is called.
        writer.write("<w:listPicBullet w:listPicBulletId=\"" +getId()+ "\">");
        picture.writeXml(context, writer);
        writer.write("</w:listPicBullet>");
    }
    
    public void addShape(VmlElement shape) {
        picture.setPict(shape);
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
}
