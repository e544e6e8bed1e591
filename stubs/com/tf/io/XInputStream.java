/*
 * Stand-in for the maker's com.tf.io library (not available): a java.io.FileInputStream on an XFile.
 */
package com.tf.io;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class XInputStream extends FileInputStream {

    public XInputStream(XFile file) throws FileNotFoundException {
        super(file);
    }
}
