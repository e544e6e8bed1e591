package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * The paragraph list of a header, footer or master page: LIST_HEADER record with the paragraph
 * count and attributes, then the subclass's fields. HolderBase reads the record's start;
 * serializeBody is its readWriteBody under this name.
 */
public class ListHeaderNode extends HolderBase {

    private long recordSize;

    public boolean init(ShapeContext context, HwpControl control) {
        return initialize(context, control);
    }

    public boolean attach(ShapeContext context, HwpControl control) {
        parent = control;
        return super.attach(context, control);
    }

    protected void readWriteBody(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        serializeBody(stream, control);
    }

    /** Reads the list as a part of the control. */
    public void serialize(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        serializeBody(stream, control);
    }

    public void serializeBody(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        super.readWriteBody(stream, control);
    }

    public void dumpFields(HwpControl control) {
        dump(control);
    }

    public long getRecordSize() {
        return recordSize;
    }

    public void setRecordSize(long size) {
        recordSize = size;
    }
}
