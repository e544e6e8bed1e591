/*
 * Stand-in for the maker's com.tf.ole library (not available): a stream found in a storage of an
 * OLE2 compound file, read through Apache POI's POIFS.
 */
package com.tf.ole.compound;

import org.apache.poi.poifs.filesystem.DocumentEntry;

public class StorageStream extends CompoundStream {

    public StorageStream(DocumentEntry entry) {
        super(entry);
    }
}
