package com.tf.writefilter.hwp2002;

/**
 * The default entry of a table of entries.
 */
public class TableEntry extends BaseRecord {

    public boolean init() {
        id = 0;
        level = 0;
        return true;
    }

    public boolean isValid() {
        return true;
    }
}
