package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The paragraph list of a caption: LIST_HEADER record with the paragraph count and attributes
 * (read as ChildNodes reads them), then the caption's fields.
 */
public class ParagraphListRecord extends ChildNodes {

    public boolean init(ShapeContext context, HwpControl control) {
        return initialize(context, control);
    }

    protected void transfer(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        readWrite(stream, control);
    }

    /** Reads the LIST_HEADER start and the attributes as ChildNodes does. */
    protected void readWrite(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        super.transfer(stream, control);
    }

    public void logCaption(HwpControl control) {
        dump(control);
    }
}
