/*
 * Stand-in for the maker's com.tf.io library (not available): a java.io.FileOutputStream on a path.
 */
package com.tf.io;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class XOutputStream extends FileOutputStream {

    public XOutputStream(String path) throws FileNotFoundException {
        super(path);
    }
}
