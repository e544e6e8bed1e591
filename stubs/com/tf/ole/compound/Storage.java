/*
 * Stand-in for the maker's com.tf.ole library (not available): a storage (directory) of an OLE2
 * compound file, over Apache POI's POIFS DirectoryEntry.
 */
package com.tf.ole.compound;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;

import com.tf.ole.property.PropertySetReader;

public class Storage extends Entry {

    /** {@link #getProperties(int)}: the summary property sets (SummaryInformation, DocumentSummaryInformation). */
    public static final int SUMMARY_PROPERTIES = 1;

    /** Compound file directory order: shorter names first, then by upper-cased name. */
    private static final Comparator<String> DIRECTORY_ORDER = new Comparator<String>() {
        public int compare(String a, String b) {
            if (a.length() != b.length()) {
                return a.length() - b.length();
            }
            return a.toUpperCase().compareTo(b.toUpperCase());
        }
    };

    public Storage(DirectoryEntry entry) {
        super(entry);
    }

    protected DirectoryEntry directory() {
        return (DirectoryEntry) entry;
    }

    public int getSize() {
        return 0;
    }

    /** A storage has no data of its own. */
    public int read(byte[] buffer, int offset, int length) {
        return -1;
    }

    /** The entry of that name: a {@link Storage} or a {@link StorageStream}; null when there is none. */
    public Entry getEntry(String name) {
        org.apache.poi.poifs.filesystem.Entry child;
        try {
            child = directory().getEntry(name);
        } catch (FileNotFoundException e) {
            return null;
        }
        if (child instanceof DirectoryEntry) {
            return new Storage((DirectoryEntry) child);
        }
        if (child instanceof DocumentEntry) {
            return new StorageStream((DocumentEntry) child);
        }
        return null;
    }

    /** The sub-storage of that name, null when there is none. */
    public Storage getStorage(String name) {
        Entry child = getEntry(name);
        return (child instanceof Storage) ? (Storage) child : null;
    }

    /** The stream of that name, null when there is none. */
    public StorageStream getStream(String name) {
        Entry child = getEntry(name);
        return (child instanceof StorageStream) ? (StorageStream) child : null;
    }

    /** The names of the entries, in the compound file's directory order. */
    public Enumeration<String> entryNames() {
        List<String> names = new ArrayList<String>(directory().getEntryNames());
        Collections.sort(names, DIRECTORY_ORDER);
        return Collections.enumeration(names);
    }

    /**
     * The property sets of this storage of the given kind ({@link #SUMMARY_PROPERTIES}), as a
     * {@link PropertySetReader}; null when the storage holds none.
     */
    public Object getProperties(int kind) {
        if (kind != SUMMARY_PROPERTIES) {
            return null;
        }
        if (!directory().hasEntry(PropertySetReader.SUMMARY_INFORMATION)
                && !directory().hasEntry(PropertySetReader.DOCUMENT_SUMMARY_INFORMATION)) {
            return null;
        }
        return new PropertySetReader(directory());
    }
}
