/*
 * Holds five on/off switches for revision display as bits of one byte and writes a w:revisionView
 * element only when at least one switch is off. Each setter sets or clears its own bit and each
 * getter tests it; writeXml lists exactly the switches that are off, each as an attribute with the
 * value "off".
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

public class RevisionView implements XmlWritable {
    private static final byte MARKUP_FLAG           = 0x01;
    private static final byte COMMENTS_FLAG         = 0x02;
    private static final byte INS_DEL_FLAG          = 0x04;
    private static final byte FORMATTING_FLAG       = 0x08;
    private static final byte INK_ANNOTATIONS_FLAG  = 0x10;
    
    /**
     * The five bits together give 0x1F; writeXml compares flags against this value to decide
     * whether anything is off.
     */
    private byte allFlags = (byte)(MARKUP_FLAG|COMMENTS_FLAG|INS_DEL_FLAG|
                                   FORMATTING_FLAG|INK_ANNOTATIONS_FLAG);
    private byte flags = allFlags;

    public RevisionView() {
        // Every switch starts on, so a fresh instance writes nothing.
        flags = (byte) (MARKUP_FLAG | COMMENTS_FLAG | INS_DEL_FLAG
                        | FORMATTING_FLAG | INK_ANNOTATIONS_FLAG);
    }

    public void writeXml(WriteContext ctx, Writer out) 
    throws IOException, XmlModelException {
        // With all switches on the element is left out entirely, so only departures from the
        // default view are written.
        if (flags == allFlags)
            return;
        // Example: after setComments(false) the flags become 0x1D and the output is
        // <w:revisionView w:comments="off" />.
        out.write("<w:revisionView ");
        if (!isMarkup())
            out.write("w:markup=\"off\" ");
        if (!isComments())
            out.write("w:comments=\"off\" ");
        if (!isInsDel())
            out.write("w:ins-del=\"off\" ");
        if (!isFormatting())
            out.write("w:formatting=\"off\" ");
        if (!isInkAnnotations())
            out.write("w:ink-annotations=\"off\" ");
        out.write("/>");
    }

    public void setMarkup(boolean val) {
        if (val)
            flags |= MARKUP_FLAG;
        else
            flags &= ~MARKUP_FLAG;
    }

    public void setComments(boolean val) {
        if (val)
            flags |= COMMENTS_FLAG;
        else
            flags &= ~COMMENTS_FLAG;
    }

    public void setInsDel(boolean val) {
        if (val)
            flags |= INS_DEL_FLAG;
        else
            flags &= ~INS_DEL_FLAG;
    }

    public void setFormatting(boolean val) {
        if (val)
            flags |= FORMATTING_FLAG;
        else
            flags &= ~FORMATTING_FLAG;
    }

    public void setInkAnnotations(boolean val) {
        if (val)
            flags |= INK_ANNOTATIONS_FLAG;
        else
            flags &= ~INK_ANNOTATIONS_FLAG;
    }

    public boolean isMarkup() {
        return (flags & MARKUP_FLAG) != 0;
    }

    public boolean isComments() {
        return (flags & COMMENTS_FLAG) != 0;
    }

    public boolean isInsDel() {
        return (flags & INS_DEL_FLAG) != 0;
    }

    public boolean isFormatting() {
        return (flags & FORMATTING_FLAG) != 0;
    }

    public boolean isInkAnnotations() {
        return (flags & INK_ANNOTATIONS_FLAG) != 0;
    }

}
