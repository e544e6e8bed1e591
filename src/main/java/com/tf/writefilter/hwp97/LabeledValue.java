/*
 * Pairs a name with an int. getLabel gives the name alone when value is -1, and otherwise the name
 * followed by value in lowercase hex, so 255 gives the name plus "ff".
 */
package com.tf.writefilter.hwp97;

class LabeledValue {

    public String name;
    public int value;

    public LabeledValue(final String name, final int value) {
        this.name = name;
        this.value = value;
    }

    public String getLabel() {
        if (value == -1) {
            return name;
        } else {
            return name + Integer.toHexString(value);
        }
    }
}
