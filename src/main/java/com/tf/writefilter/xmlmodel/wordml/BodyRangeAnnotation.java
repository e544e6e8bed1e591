package com.tf.writefilter.xmlmodel.wordml;

/**
 * A bookmark end (Word.Bookmark.End), in the body.
 */
public class BodyRangeAnnotation extends RangeAnnotation {
}
