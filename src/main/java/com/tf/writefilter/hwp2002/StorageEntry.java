package com.tf.writefilter.hwp2002;

/**
 * An entry of the document's storage: a stream's name, offset, length and flags.
 */
public class StorageEntry {

    public String name;
    public long offset;
    public long length;
    public long flags;
}
