package com.tf.writefilter.hwp2002;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps the BinData ids a document stores (one-based, in the order written) to the
 * internal ids of the bin data items, and counts the references to each internal id.
 */
public class BinDataIds {

    private final Vector ids = new Vector();
    private final Hashtable refCounts = new Hashtable();

    /** Adds the internal id unless it is there; returns its stored (one-based) id. */
    public long addId(long internalId) {
        Long key = Long.valueOf(internalId);
        int i = ids.indexOf(key);
        if (i < 0) {
            ids.addElement(key);
            i = ids.size() - 1;
        }
        return i + 1;
    }

    /** The internal id of a stored id; a stored id not mapped is its own internal id. */
    public long toInternalId(long storedId) {
        if (storedId >= 1 && storedId <= ids.size()) {
            return ((Long) ids.elementAt((int) storedId - 1)).longValue();
        }
        return storedId;
    }

    /** The stored id of an internal id, 0 when it was not added. */
    public long toExternalId(long internalId) {
        return ids.indexOf(Long.valueOf(internalId)) + 1;
    }

    /** Counts a reference to the id; returns the id (0 for none). */
    public long addReference(long id) {
        if (id == 0) {
            return 0;
        }
        Long key = Long.valueOf(id);
        Integer n = (Integer) refCounts.get(key);
        refCounts.put(key, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
        return id;
    }

    public void releaseReference(long id) {
        Long key = Long.valueOf(id);
        Integer n = (Integer) refCounts.get(key);
        if (n == null) {
            return;
        }
        if (n.intValue() <= 1) {
            refCounts.remove(key);
        } else {
            refCounts.put(key, Integer.valueOf(n.intValue() - 1));
        }
    }

    public void clear() {
        ids.removeAllElements();
        refCounts.clear();
    }
}
