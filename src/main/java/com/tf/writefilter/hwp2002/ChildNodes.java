package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The paragraph list of a footnote or endnote: LIST_HEADER record with the paragraph count and
 * attributes, then the paragraphs.
 */
public class ChildNodes extends ShapeNode {

    protected long attributes;

    public boolean checkChildren(ShapeContext context, HwpControl control) {
        return attach(context, control);
    }

    public void onParsed(ShapeContext context) {
    }

    protected void transfer(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        super.transfer(stream, control);
        if (control != null) {
            if (stream.isWriting()) {
                stream.writeUInt32(attributes);
            } else {
                attributes = stream.readUInt32();
            }
        }
    }
}
