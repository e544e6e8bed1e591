/*
 * Stand-in for the maker's com.tf.io library (not available): a file name over java.io.File.
 */
package com.tf.io;

import java.io.File;

public class XFile extends File {

    public XFile(String path) {
        super(path);
    }

    /** True when the file exists. */
    public boolean isPresent() {
        return exists();
    }
}
