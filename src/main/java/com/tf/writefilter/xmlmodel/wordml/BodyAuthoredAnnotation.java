package com.tf.writefilter.xmlmodel.wordml;

/**
 * A bookmark start (Word.Bookmark.Start); its author is the bookmark name, in the body.
 */
public class BodyAuthoredAnnotation extends AuthoredAnnotation {
}
