package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.xmlmodel.XmlModelException;

/**
 * A control that carries a value for the numbering of the text after it.
 */
public abstract class ExtendedControl extends HwpControl {

    public void transfer(DataStream stream, boolean header) throws IOException, XmlModelException {
        super.transfer(stream, header);
    }
}
