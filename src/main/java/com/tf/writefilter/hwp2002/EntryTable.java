package com.tf.writefilter.hwp2002;

/**
 * The table of the storage entries of a document.
 */
public class EntryTable extends RefCountedTable {

    public boolean validate() {
        return true;
    }
}
