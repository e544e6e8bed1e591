package com.tf.writefilter.doc.structure;

/**
 * The Copts of a Dop2000 (offset 508).
 */
public class BordersSet extends CompatOptions {
}
