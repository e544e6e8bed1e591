/*
 * Stand-in for the maker's com.tf.io library (not available): opens XFiles through java.io.
 */
package com.tf.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class XFUtil {

    private XFUtil() {
    }

    public static InputStream getInputStream(XFile file) throws IOException {
        return new BufferedInputStream(new FileInputStream(file));
    }

    public static OutputStream getOutputStream(XFile file) throws IOException {
        return new BufferedOutputStream(new FileOutputStream(file));
    }

    /** Opens the file as the source of a compound file (com.tf.ole.compound.CompoundFile.open). */
    public static InputStream openSource(XFile file) throws IOException {
        return getInputStream(file);
    }
}
