/*
 * Stand-in for the maker's com.tf.ole library (not available): the compound file holds no such
 * property set stream (or Apache POI's HPSF found no property set in it).
 */
package com.tf.ole.property;

public class NoPropertySetException extends PropertySetException {

    public NoPropertySetException(String message, Throwable cause) {
        super(message, cause);
    }
}
