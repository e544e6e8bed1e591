package com.tf.writefilter.hwp2002;

/**
 * A reference counted table with no default item.
 */
public class RefTable extends RefCountedTable {

    public boolean validate() {
        return true;
    }
}
