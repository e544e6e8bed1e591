package com.tf.writefilter.hwp2002;

/**
 * The identity of a font table entry: its key, name, index and flags.
 */
public class ItemId {

    public String key = "";
    public int index;
    public long flags;
}
