package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A control that sets the layout of the text after it (columns, page number position).
 */
public abstract class ControlBase extends HwpControl {

    public void transfer(DataStream stream, boolean header) throws IOException, XmlModelException {
        super.transfer(stream, header);
    }

    /** Puts the control back to its defaults. */
    public void reset(ShapeContext context) {
    }
}
