package com.tf.writefilter.xmlmodel.wordml;

/**
 * The start of a marked range: a bookmark start (aml:annotation w:type="Word.Bookmark.Start").
 */
public class MarkerStart extends BookmarkStart {
}
