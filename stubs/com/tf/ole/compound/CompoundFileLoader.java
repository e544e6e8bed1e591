/*
 * Stand-in for the maker's com.tf.ole library (not available): loads an OLE2 compound file through
 * Apache POI's POIFSFileSystem.
 */
package com.tf.ole.compound;

import java.io.IOException;
import java.io.InputStream;

public final class CompoundFileLoader {

    private CompoundFileLoader() {
    }

    /** Reads a compound file from <code>in</code>; its root storage. */
    public static Storage load(InputStream in) throws CompoundFileException, IOException {
        return CompoundFile.open(in);
    }
}
