/*
 * Stand-in for the maker's com.tf.ole library (not available): reads the summary property sets of
 * a storage through Apache POI's HPSF.
 */
package com.tf.ole.property;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.poi.hpsf.NoPropertySetStreamException;
import org.apache.poi.hpsf.PropertySet;
import org.apache.poi.hpsf.PropertySetFactory;
import org.apache.poi.poifs.filesystem.DirectoryEntry;

public class PropertySetReader {

    public static final String SUMMARY_INFORMATION = "\005SummaryInformation";
    public static final String DOCUMENT_SUMMARY_INFORMATION = "\005DocumentSummaryInformation";

    private final DirectoryEntry storage;

    public PropertySetReader(DirectoryEntry storage) {
        this.storage = storage;
    }

    public SummaryInformation getSummaryInformation() throws PropertySetException {
        PropertySet set = read(SUMMARY_INFORMATION);
        if (!(set instanceof org.apache.poi.hpsf.SummaryInformation)) {
            throw new NoPropertySetException(SUMMARY_INFORMATION + " is no summary information", null);
        }
        return new SummaryInformation((org.apache.poi.hpsf.SummaryInformation) set);
    }

    public DocumentSummaryInformation getDocumentSummaryInformation() throws PropertySetException {
        PropertySet set = read(DOCUMENT_SUMMARY_INFORMATION);
        if (!(set instanceof org.apache.poi.hpsf.DocumentSummaryInformation)) {
            throw new NoPropertySetException(DOCUMENT_SUMMARY_INFORMATION + " is no document summary information", null);
        }
        return new DocumentSummaryInformation((org.apache.poi.hpsf.DocumentSummaryInformation) set);
    }

    private PropertySet read(String name) throws PropertySetException {
        try {
            return PropertySetFactory.create(storage, name);
        } catch (FileNotFoundException | NoPropertySetStreamException e) {
            throw new NoPropertySetException("no property set " + name, e);
        } catch (IOException | RuntimeException e) {
            throw new PropertySetException("broken property set " + name, e);
        }
    }
}
