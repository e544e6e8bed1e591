/*
 * Stand-in for the maker's com.tf.ole library (not available): an error while reading or writing
 * an OLE2 compound file through Apache POI's POIFS.
 */
package com.tf.ole.compound;

import java.io.IOException;

public class CompoundException extends IOException {

    public CompoundException(String message) {
        super(message);
    }

    public CompoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
