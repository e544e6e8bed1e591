package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A paragraph list that belongs to a part of a control (a table cell, a drawing object's text).
 * Its LIST_HEADER record holds the paragraph count and the list attributes (text direction,
 * line wrap, vertical alignment), then the fields of the part that the subclasses read.
 */
public class HolderBase extends ShapeNode {

    public static final int VERT_ALIGN_START = 5;
    public static final int VERT_ALIGN_WIDTH = 2;

    /** The list attributes. */
    protected long attributes;

    /** The control the list belongs to. */
    protected HwpControl parent;

    /** Options of the object the list belongs to. */
    protected long objectOption;

    public boolean initialize(ShapeContext context, HwpControl control) {
        parent = control;
        return super.initialize(context, control);
    }

    /** Sets the list up as a part of the control. */
    public boolean create(ShapeContext context, HwpControl control) {
        return initialize(context, control);
    }

    public void release(ShapeContext context) {
        detach(context);
    }

    protected void transfer(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        read(stream, control);
    }

    protected void read(DataStream stream, HwpControl control) throws IOException, XmlModelException {
        readWriteBody(stream, control);
    }

    protected void readWriteBody(DataStream stream, HwpControl control) throws IOException, XmlModelException {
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

    public void dumpCell(HwpControl control) {
        dump(control);
    }

    public void setObjectOption(long option) {
        objectOption = option;
    }

    public long getContentFlags() {
        return objectOption;
    }

    /** The vertical alignment of the text: 0 top, 1 centre, 2 bottom. */
    public long getVerticalAlign() {
        return BitUtil.getBits(attributes, VERT_ALIGN_START, VERT_ALIGN_WIDTH);
    }

    public HwpControl getParent() {
        return parent;
    }
}
