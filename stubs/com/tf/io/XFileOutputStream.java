/*
 * Stand-in for the maker's com.tf.io library (not available): a java.io.FileOutputStream on an XFile.
 */
package com.tf.io;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class XFileOutputStream extends FileOutputStream {

    public XFileOutputStream(XFile file) throws FileNotFoundException {
        super(file);
    }
}
