/*
 * Stand-in for the maker's com.tf.drawing library (not available): a named group of drawing
 * properties (a format), keyed by PropertyKey; a key that is not set reads as its default value.
 */
package com.tf.drawing;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PropertyGroup {

    private final String groupName;
    private final boolean isDefault;
    private boolean useDefaults;
    protected Map properties = new HashMap();

    public PropertyGroup(String groupName) {
        this(groupName, false);
    }

    /**
     * @param isDefault true for the shared instance that stands for "nothing set"
     */
    public PropertyGroup(String groupName, boolean isDefault) {
        this.groupName = groupName;
        this.isDefault = isDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /** Marks the values set so far as the defaults a reader starts from. */
    public void setUseDefaults(boolean useDefaults) {
        this.useDefaults = useDefaults;
    }

    public Object getProperty(PropertyKey key) {
        Object value = properties.get(key);
        return value != null ? value : key.getDefaultValue();
    }

    public void setProperty(PropertyKey key, Object value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public boolean hasProperty(PropertyKey key) {
        return properties.containsKey(key);
    }

    /** Sets the key to its default value where it has none yet, so that it counts as set. */
    public void addProperty(PropertyKey key) {
        if (!properties.containsKey(key) && key.getDefaultValue() != null) {
            properties.put(key, key.getDefaultValue());
        }
    }

    public void removeProperty(PropertyKey key) {
        properties.remove(key);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Map getProperties() {
        return properties;
    }

    public boolean getBooleanProperty(PropertyKey key) {
        Object value = getProperty(key);
        return value instanceof Boolean && ((Boolean) value).booleanValue();
    }

    public int getIntProperty(PropertyKey key) {
        Object value = getProperty(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDoubleProperty(PropertyKey key) {
        Object value = getProperty(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    /** Copies every entry of one property map into another. */
    public static void copyProperties(Map from, Map to) {
        for (Iterator it = from.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            to.put(e.getKey(), e.getValue());
        }
    }

    public String toString() {
        return groupName + properties;
    }
}
