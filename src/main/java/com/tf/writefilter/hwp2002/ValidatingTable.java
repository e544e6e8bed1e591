/*
 * On validation, builds a default BorderFill and returns false if it is invalid; otherwise it
 * appends that fill to the table.
 */
package com.tf.writefilter.hwp2002;

public class ValidatingTable extends RefCountedTable {
    @Override
	public boolean validate() {
        BorderFill defal = new BorderFill();
        if (!defal.isValid()) {
            return false;
        }
        int ret = this.addItem(defal);
        return (ret == 0);
    }
}
