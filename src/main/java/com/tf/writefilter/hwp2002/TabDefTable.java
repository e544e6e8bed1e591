/*
 * Checks that a default tab definition is valid and that adding it to the table stores it at index
 * 0.
 */
package com.tf.writefilter.hwp2002;

public class TabDefTable extends RefCountedTable {

    public boolean validate() {
        TabDef tabDef = new TabDef();

        if (!tabDef.isValid()) {
            return false;
        }

        if (addItem(tabDef) != 0) {
            return false;
        }

        return true;
    }
}
