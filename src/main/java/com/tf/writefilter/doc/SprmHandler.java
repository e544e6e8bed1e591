package com.tf.writefilter.doc;

/**
 * A handler of the sprms of a table style's conditional formatting, one property group per
 * condition (first row, last row, ... selected by a single-bit flag).
 */
public interface SprmHandler {
}
