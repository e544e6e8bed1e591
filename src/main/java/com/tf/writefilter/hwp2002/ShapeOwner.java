package com.tf.writefilter.hwp2002;

/**
 * What a paragraph list's context belongs to (the document, for a section).
 */
public interface ShapeOwner {
}
