/*
 * Stand-in for the maker's com.tf.drawing library (not available): the key of one drawing property,
 * named by its group and its own name, with the value that holds while none is set.
 */
package com.tf.drawing;

public class PropertyKey {

    private final String group;
    private final String name;
    private final Object defaultValue;

    public PropertyKey(String group, String name) {
        this(group, name, null);
    }

    public PropertyKey(String group, String name, Object defaultValue) {
        this(group, name, defaultValue, false, false);
    }

    /**
     * @param format    true where the value is a whole property group (a format)
     * @param inherited true where a shape without the value takes the default one
     */
    public PropertyKey(String group, String name, Object defaultValue, boolean format, boolean inherited) {
        this.group = group;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public boolean equals(Object o) {
        if (!(o instanceof PropertyKey)) {
            return false;
        }
        PropertyKey k = (PropertyKey) o;
        return group.equals(k.group) && name.equals(k.name);
    }

    public int hashCode() {
        return group.hashCode() * 31 + name.hashCode();
    }

    public String toString() {
        return group + "." + name;
    }
}
