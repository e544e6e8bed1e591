/*
 * Stand-in for the maker's com.tf.ole library (not available): the class id (CLSID) of an OLE
 * storage, over Apache POI's ClassID.
 */
package com.tf.ole.compound;

import org.apache.poi.hpsf.ClassID;

public class ClassId {

    private final ClassID id;

    public ClassId(ClassID id) {
        this.id = id;
    }

    /** The class id in its usual form, {XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX}. */
    public String toString() {
        return id.toString();
    }
}
