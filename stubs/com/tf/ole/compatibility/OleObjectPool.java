/*
 * Stand-in for the maker's com.tf.ole library (not available): the OLE objects of a document by
 * their object ids (a java.util.Hashtable).
 */
package com.tf.ole.compatibility;

import java.util.Hashtable;

public class OleObjectPool extends Hashtable<String, Object> {

    /** The next number tried by {@link #createKey(OleObject)}. */
    private long nextKey = 1000000000L;

    /** A new object id, not yet in the pool, in Word's form ("_" and ten digits). */
    public synchronized String createKey(OleObject object) {
        String key;
        do {
            key = "_" + nextKey++;
        } while (containsKey(key));
        return key;
    }
}
