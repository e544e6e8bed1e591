/*
 * validate adds a new default CharShape and succeeds only if that shape is valid and addItem
 * returns index 0.
 */
package com.tf.writefilter.hwp2002;

public class ValidatingRecord extends RefCountedTable {

    public boolean validate() {
        CharShape shape = new CharShape();
        if (shape.isValid() == false)
            return false;
        int index = addItem(shape);
        return index == 0;
    }
}
