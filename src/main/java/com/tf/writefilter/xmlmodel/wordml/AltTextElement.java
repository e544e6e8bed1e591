/*
 * Carries a text string and writes it through the inherited Hyperlink writer, first copying the
 * text into the destination with setDest.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class AltTextElement extends Hyperlink {
    String text = null;

    public String getText() {
        return text;
    }

    public void setText(String s) {
        text = s;
    }

    public void writeXml(WriteContext ctx, Writer out)
        throws IOException, XmlModelException {
        if (Debug.debug) Debug.myAssert(getDest()==null,true);
        if (Debug.debug) Debug.myAssert(getText()!=null,true);
        // With no text set nothing is written, so an unset element produces empty output.
        if (getText()==null)
            return;
        
        super.setDest(getText());
        super.writeXml(ctx,out);
    }
}
