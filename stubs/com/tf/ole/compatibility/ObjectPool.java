/*
 * Stand-in for the maker's com.tf.ole library (not available): the ObjectPool storage of a Word
 * document, its sub-storages read through Apache POI's POIFS as OLE objects by name.
 */
package com.tf.ole.compatibility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.tf.ole.compound.Storage;

public class ObjectPool extends OleObjectPool {

    private final List<String> names = new ArrayList<String>();

    public ObjectPool(Storage pool) throws CompatibilityException {
        if (pool == null) {
            throw new CompatibilityException("no object pool storage");
        }
        for (Enumeration<String> e = pool.entryNames(); e.hasMoreElements();) {
            String name = e.nextElement();
            Storage object = pool.getStorage(name);
            if (object != null) {
                names.add(name);
                put(name, new OleObject(object));
            }
        }
    }

    /** The ids (storage names) of the objects, in directory order. */
    public Enumeration<String> getObjectNames() {
        return Collections.enumeration(names);
    }

    /** The {@link OleObject} of that id, null when there is none. */
    public Object getObject(String id) {
        return get(id);
    }
}
