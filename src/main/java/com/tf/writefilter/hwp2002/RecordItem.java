package com.tf.writefilter.hwp2002;

/**
 * An item of a record list: a tag and its data.
 */
public class RecordItem implements Cloneable {

    public long tag;
    public byte[] data = new byte[0];

    public Object clone() {
        RecordItem copy = new RecordItem();
        copy.tag = tag;
        copy.data = (byte[]) data.clone();
        return copy;
    }
}
