package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A control whose data is its CTRL_HEADER record alone (page numbering, page hiding).
 */
public abstract class SimpleControl extends HwpControl {

    public void transfer(DataStream stream, boolean header) throws IOException, XmlModelException {
        serialize(stream, header);
    }

    public void serialize(DataStream stream, boolean header) throws IOException, XmlModelException {
        super.transfer(stream, header);
    }

    public void dumpDebug(boolean header) {
        dump(header);
    }
}
