/*
 * Stand-in for the maker's com.tf.ole library (not available): an embedded OLE object, held as its
 * storage of the compound file (read through Apache POI's POIFS) or as the data a reader found.
 */
package com.tf.ole.compatibility;

import com.tf.ole.compound.Storage;

public class OleObject {

    private final Storage storage;

    public OleObject(Storage storage) {
        this.storage = storage;
    }

    /** The object's storage; null for an object not read from a compound file. */
    public Storage getStorage() {
        return storage;
    }
}
