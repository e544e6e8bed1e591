package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * The four bytes of properties in a style definition record.
 */
public class StyleProperties {

    public long value;

    public void readFrom(LittleEndianBuffer buffer, int offset) {
        value = buffer.readUnsignedInt(offset);
    }
}
