/*
 * Stand-in for the maker's com.tf.ole library (not available): a property set stream that Apache
 * POI's HPSF could not read.
 */
package com.tf.ole.property;

public class PropertySetException extends Exception {

    public PropertySetException(String message, Throwable cause) {
        super(message, cause);
    }
}
