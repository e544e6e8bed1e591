/*
 * A list whose elements are BorderStyle objects: newInstance supplies fresh ones and cloneValue
 * copies them through clone.
 */
package com.tf.writefilter.hwp2002;

public class SharedValue extends ListBase {
    public int value;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public int count;

    protected Object newInstance() {
        return new BorderStyle();
    }

    protected Object cloneValue(final Object o) {
        return ((BorderStyle)o).clone();
    }
}
