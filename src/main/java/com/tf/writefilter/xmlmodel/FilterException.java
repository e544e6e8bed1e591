package com.tf.writefilter.xmlmodel;

/**
 * A document a filter reads is not of the form it expects.
 */
public class FilterException extends XmlModelException {

    public FilterException() {
        super();
    }

    public FilterException(String message) {
        super(message);
    }
}
