package com.tf.writefilter.xmlmodel.wordml;

/**
 * The start of a comment range (Word.Comment.Start), in the body.
 */
public class BodyBookmarkAnnotation extends BookmarkAnnotation {
}
