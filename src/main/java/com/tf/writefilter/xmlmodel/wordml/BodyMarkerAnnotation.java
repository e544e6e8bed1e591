package com.tf.writefilter.xmlmodel.wordml;

/**
 * The end of a comment range (Word.Comment.End), in the body.
 */
public class BodyMarkerAnnotation extends MarkerAnnotation {
}
