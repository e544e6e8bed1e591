package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The paragraph list of a header, footer or master page: LIST_HEADER record with the paragraph
 * count and attributes, then the subclass's fields.
 */
public class ListHeaderNode extends ShapeNode {

    protected long attributes;
    protected HwpControl parent;
    private long recordSize;

    public boolean init(ShapeContext context, HwpControl control) {
        parent = control;
        return initialize(context, control);
    }

    public boolean attach(ShapeContext context, HwpControl control) {
        parent = control;
        return super.attach(context, control);
    }

    public void release(ShapeContext context) {
        detach(context);
    }

    protected void transfer(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        serializeBody(stream, control);
    }

    /** Reads the list as a part of the control. */
    public void serialize(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        serializeBody(stream, control);
    }

    public void serializeBody(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        super.transfer(stream, control);
        parent = control;
        if (control != null) {
            if (stream.isWriting()) {
                stream.writeUInt32(attributes);
            } else {
                attributes = stream.readUInt32();
            }
        }
    }

    public void dumpFields(HwpControl control) {
        dump(control);
    }

    public HwpControl getParent() {
        return parent;
    }

    public long getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(long size) {
        recordSize = size;
    }
}
