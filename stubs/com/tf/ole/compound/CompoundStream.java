/*
 * Stand-in for the maker's com.tf.ole library (not available): a stream of an OLE2 compound file,
 * read through Apache POI's POIFS DocumentInputStream.
 */
package com.tf.ole.compound;

import java.io.IOException;

import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;

public class CompoundStream extends Entry {

    private DocumentInputStream in;

    public CompoundStream(DocumentEntry entry) {
        super(entry);
    }

    public int getSize() {
        return ((DocumentEntry) entry).getSize();
    }

    private DocumentInputStream input() throws IOException {
        if (in == null) {
            in = new DocumentInputStream((DocumentEntry) entry);
        }
        return in;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        DocumentInputStream input = input();
        int total = 0;
        while (total < length) {
            int count = input.read(buffer, offset + total, length - total);
            if (count <= 0) {
                break;
            }
            total += count;
        }
        return (total == 0 && length > 0) ? -1 : total;
    }

    /** Goes back to the start of the stream. */
    public void reset() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
    }

    public void close() throws IOException {
        reset();
    }
}
