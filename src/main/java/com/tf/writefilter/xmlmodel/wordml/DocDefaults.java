/*
 * Holds the latent-style settings of a document (a lock flag, a style count and a list of
 * LatentStyleException entries) and writes them as one w:latentStyles element. Entries are
 * appended through addException and written as children in insertion order. With no entries, the
 * element is self-closed.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

public class DocDefaults
 implements XmlWritable {

    /**
     * This count is used until setLatentStyleCount replaces it.
     */
    public static final int DEFAULT_LATENT_STYLE_COUNT = 156;
    
    private int latentStyleCount;
    private boolean defLocked;
    private Vector exceptions;

    public DocDefaults(){
        super();
        
        latentStyleCount = DEFAULT_LATENT_STYLE_COUNT;
        defLocked = false;
        exceptions = new Vector();
    }

    public void addException(LatentStyleException exception){
        exceptions.add(exception);
    }

    public int getExceptionCount(){
        return exceptions.size();
    }

    public void setDefLocked(boolean lockedState){
        defLocked = lockedState;
    }

    public void setLatentStyleCount(int count){
        latentStyleCount = count;
    }

    public boolean isDefLocked(){
        return defLocked;
    }

    public int getLatentStyleCount(){
        return latentStyleCount;
    }

    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {
        writer.write("<w:latentStyles ");
        // The lock state is always written, either as on or as off.
        if (isDefLocked()) {
            writer.write("w:defLockedState=\"on\" ");
        } else {
            writer.write("w:defLockedState=\"off\" ");
        }
        
        // This string starts with its own space after the one already written, so two spaces
        // separate the attributes. XML allows this.
        writer.write(
            " w:latentStyleCount=\"" + getLatentStyleCount() + "\" ");

        // Whether the element opens or self-closes depends only on the entry count, and the
        // closing test below repeats that test, which keeps the tags balanced. Example: with no
        // entries the output is <w:latentStyles w:defLockedState="off"  w:latentStyleCount="156"
        // />.
        if (getExceptionCount()==0) {
            writer.write("/>");
        } else {
            writer.write(">");
        }
        
        // addException is the only way entries enter, so each element cast to LatentStyleException
        // holds.
        Enumeration elements = exceptions.elements();
        while (elements.hasMoreElements()) {
            ((LatentStyleException)elements.nextElement()).writeXml(context,
                                                                     writer);
        }
        
        if (getExceptionCount()!=0) {        
            writer.write("</w:latentStyles>");
        }
    }

}
