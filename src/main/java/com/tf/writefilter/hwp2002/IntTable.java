package com.tf.writefilter.hwp2002;

/**
 * A reference counted table of numbers (numbering, border and colour ids).
 */
public class IntTable extends RefCountedTable {

    public boolean validate() {
        return true;
    }
}
