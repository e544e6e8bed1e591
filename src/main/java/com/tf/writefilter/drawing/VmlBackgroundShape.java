/*
 * Writes one self-closing v:background element whose id is the stored string with "s" in front, so
 * a value of 5 is written as id="s5".
 */
package com.tf.writefilter.drawing;

import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

import java.io.IOException;
import java.io.Writer;

/**
 * v:background 를 랩핑하는 클래스.
 */
public class VmlBackgroundShape implements VmlElement {
    private String background;
    
    public VmlBackgroundShape(String sh){
    	super();
		this.background = sh;
	}

    public void write(WriteContext context, Writer output) throws IOException, XmlModelException {
        output.write("<v:background id=\"s" + background +"\" />");
    }
}
