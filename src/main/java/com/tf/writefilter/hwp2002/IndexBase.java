package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A control that stands at an index of a paragraph's text and knows the controls before and
 * after it. Reading goes transfer - serialize - readWrite, each overridable, down to the
 * control id and data set that HwpControl reads.
 */
public abstract class IndexBase extends HwpControl {

    /** The previous and next control of the chain the control is in. */
    public IndexBase prev;
    public IndexBase next;

    public void transfer(DataStream stream, boolean header) throws IOException, XmlModelException {
        serialize(stream, header);
    }

    public void serialize(DataStream stream, boolean header) throws IOException, XmlModelException {
        readWrite(stream, header);
    }

    public void readWrite(DataStream stream, boolean header) throws IOException, XmlModelException {
        super.transfer(stream, header);
    }

    public void serializeDebug(boolean header) {
        dump(header);
    }

    /** The control itself stands for its definition. */
    public IndexBase getDefinition() {
        return this;
    }

    /** True while the control is in use. */
    public boolean isActive() {
        return true;
    }

    /** The record of the control. */
    public HwpRecord getStyle() {
        return getInfo();
    }
}
