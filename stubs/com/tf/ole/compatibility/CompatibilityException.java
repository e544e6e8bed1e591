/*
 * Stand-in for the maker's com.tf.ole library (not available): an OLE object store that cannot be
 * read.
 */
package com.tf.ole.compatibility;

public class CompatibilityException extends Exception {

    public CompatibilityException(String message) {
        super(message);
    }
}
