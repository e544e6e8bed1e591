package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The paragraph list of a caption: LIST_HEADER record with the paragraph count and attributes,
 * then the caption's fields.
 */
public class ParagraphListRecord extends ShapeNode {

    protected long attributes;

    public boolean init(ShapeContext context, HwpControl control) {
        return initialize(context, control);
    }

    protected void transfer(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        readWrite(stream, control);
    }

    protected void readWrite(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        super.transfer(stream, control);
        if (control != null) {
            if (stream.isWriting()) {
                stream.writeUInt32(attributes);
            } else {
                attributes = stream.readUInt32();
            }
        }
    }

    public void logCaption(HwpControl control) {
        dump(control);
    }
}
