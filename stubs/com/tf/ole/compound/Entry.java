/*
 * Stand-in for the maker's com.tf.ole library (not available): an entry (stream or storage) of an
 * OLE2 compound file, over an entry of Apache POI's POIFS.
 */
package com.tf.ole.compound;

import java.io.IOException;

public abstract class Entry {

    protected final org.apache.poi.poifs.filesystem.Entry entry;

    protected Entry(org.apache.poi.poifs.filesystem.Entry entry) {
        this.entry = entry;
    }

    public String getName() {
        return entry.getName();
    }

    /** The size of the entry's data in bytes (0 for a storage). */
    public abstract int getSize();

    /**
     * Reads up to <code>length</code> bytes of the entry's data, as many as there are.
     * @return the number of bytes read, -1 at the end of the data
     */
    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public void close() throws IOException {
    }
}
