/*
 * Stand-in for the maker's com.tf.ole library (not available): the data is not an OLE2 compound
 * file (Apache POI's POIFS refused it).
 */
package com.tf.ole.compound;

public class CompoundFileException extends CompoundException {

    public CompoundFileException(String message) {
        super(message);
    }

    public CompoundFileException(String message, Throwable cause) {
        super(message, cause);
    }
}
