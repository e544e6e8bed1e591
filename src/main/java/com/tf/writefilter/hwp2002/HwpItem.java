package com.tf.writefilter.hwp2002;

/**
 * A shared DocInfo item (numbering) kept in a reference counted table.
 */
public class HwpItem extends BaseRecord {

    public boolean isValid() {
        return true;
    }
}
