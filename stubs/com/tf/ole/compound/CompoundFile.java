/*
 * Stand-in for the maker's com.tf.ole library (not available): an OLE2 compound file, read and
 * written through Apache POI's POIFSFileSystem.
 */
package com.tf.ole.compound;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.NotOLE2FileException;
import org.apache.poi.poifs.filesystem.OfficeXmlFileException;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class CompoundFile extends Storage {

    private final POIFSFileSystem fileSystem;
    /** Where a compound file being written goes; null for one opened to read. */
    private final String path;
    /** The storages opened with {@link #openStorage(String)}, by id. */
    private final List<DirectoryEntry> storages = new ArrayList<DirectoryEntry>();

    private CompoundFile(POIFSFileSystem fileSystem, String path) {
        super(fileSystem.getRoot());
        this.fileSystem = fileSystem;
        this.path = path;
        storages.add(fileSystem.getRoot());
    }

    /** A new, empty compound file, written to <code>path</code> by {@link #writeStream}. */
    public CompoundFile(String path) {
        this(new POIFSFileSystem(), path);
    }

    /** Reads a compound file from <code>in</code> (read whole, then closed). */
    public static CompoundFile open(InputStream in) throws CompoundFileException, IOException {
        try {
            return new CompoundFile(new POIFSFileSystem(in), null);
        } catch (NotOLE2FileException | OfficeXmlFileException e) {
            throw new CompoundFileException("not an OLE2 compound file", e);
        } catch (IllegalArgumentException | IllegalStateException | IndexOutOfBoundsException e) {
            throw new CompoundFileException("broken OLE2 compound file", e);
        }
    }

    /**
     * Opens (creating where missing) the storage at <code>storagePath</code> ("/" or null: the root,
     * "/BodyText": a storage below it).
     * @return the id of the storage for {@link #writeStream}
     */
    public int openStorage(String storagePath) {
        DirectoryEntry dir = fileSystem.getRoot();
        if (storagePath != null) {
            for (String name : storagePath.split("/")) {
                if (name.length() == 0) {
                    continue;
                }
                try {
                    dir = dir.hasEntry(name) ? (DirectoryEntry) dir.getEntry(name) : dir.createDirectory(name);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        int id = storages.indexOf(dir);
        if (id < 0) {
            storages.add(dir);
            id = storages.size() - 1;
        }
        return id;
    }

    /**
     * Writes a stream named <code>name</code> holding <code>data</code> (none: empty) into the storage
     * <code>storageId</code>, replacing one of that name, and saves the compound file to its path.
     */
    public void writeStream(int storageId, String name, byte[] data) {
        DirectoryEntry dir = storages.get(storageId);
        byte[] bytes = (data == null) ? new byte[0] : data;
        try {
            if (dir.hasEntry(name)) {
                dir.getEntry(name).delete();
            }
            dir.createDocument(name, new java.io.ByteArrayInputStream(bytes));
            if (path != null) {
                try (OutputStream out = new FileOutputStream(path)) {
                    fileSystem.writeFilesystem(out);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
