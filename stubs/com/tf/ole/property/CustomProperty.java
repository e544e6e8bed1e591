/*
 * Stand-in for the maker's com.tf.ole library (not available): a user-defined document property,
 * over Apache POI's HPSF CustomProperty.
 */
package com.tf.ole.property;

public class CustomProperty {

    private final long type;
    private final Object value;

    public CustomProperty(org.apache.poi.hpsf.CustomProperty property) {
        this.type = property.getType();
        Object v = property.getValue();
        // VT_I4 and VT_I2 values come as Long
        if (v instanceof Integer || v instanceof Short) {
            v = Long.valueOf(((Number) v).longValue());
        }
        this.value = v;
    }

    /** The variant type (0x1e/0x1f string, 0x03 integer, 0x40 date, 0x0b boolean, 0x41 blob, ...). */
    public long getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
