/*
 * Stand-in for the maker's com.tf.ole library (not available): an OLE object given by a reader
 * as a named, typed text value (plain Java).
 */
package com.tf.ole.compatibility;

public class OleObjectData extends OleObject {

    private final String text;
    private final int type;
    private final String name;

    public OleObjectData(String text, int type, String name) {
        super(null);
        this.text = text;
        this.type = type;
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
