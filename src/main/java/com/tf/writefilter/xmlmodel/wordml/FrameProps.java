/*
 * Holds one vertical alignment code and writes it as a w:vAlign element, leaving the top/none case
 * out of the output. clone copies only that code.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

public class FrameProps implements XmlWritable, Cloneable { 

    public static final int VALIGN_NONE = 0;
    public static final int VALIGN_CENTER = 1;
    public static final int VALIGN_BOTH = 2;
    public static final int VALIGN_BOTTOM = 3; 
    /**
     * This has the same value as VALIGN_NONE, so top and none are a single state and both write
     * nothing.
     */
    public static final int VALIGN_TOP = 0; 

    /**
     * Starts at 0, so a new instance writes nothing until setVAlign picks another code.
     */
    private int vAlign = VALIGN_TOP;
   
    public void writeXml(WriteContext context, Writer writer)
        throws IOException, XmlModelException {
        switch(getVAlign()) {
        // This case matches 0, which covers VALIGN_NONE as well. The default branch is reached
        // only for codes outside 0..3, and it writes nothing.
        case VALIGN_TOP:
            break;
        case VALIGN_CENTER:
            writer.write("<w:vAlign w:val=\"center\" />");
            break;
        case VALIGN_BOTH:
            writer.write("<w:vAlign w:val=\"both\" />");
            break;
        case VALIGN_BOTTOM:
            writer.write("<w:vAlign w:val=\"bottom\" />");
            break;
        default:
            if (Debug.debug) {
                Debug.myAssert(false, "invalid", true);
            }
        }
    }    

    public void setVAlign(int val){
        if (Debug.debug) {
            // The check runs only in debug mode. Otherwise any int is stored, and writeXml later
            // sends it to its default branch.
            Debug.myAssert(val==VALIGN_NONE || val==VALIGN_CENTER ||
                           val==VALIGN_BOTH || val==VALIGN_BOTTOM,
                           "invalid val(" + val + ")", true);
        }
        vAlign = val;
    }

    public int getVAlign(){
        return vAlign;
    }

    public Object clone() {
        FrameProps propClone = new FrameProps();
        propClone.setVAlign(getVAlign());
        return propClone;
    }
}
