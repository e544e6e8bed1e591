/*
 * Pairs a paragraph with a field index and text; the constructor that takes a ConstructorTag
 * ignores the tag and delegates to the three-argument constructor.
 */
package com.tf.writefilter.hwp97;

class FieldEntry {
    int index;
    String text;
    private final Paragraph paragraph;

    FieldEntry(Paragraph paragraph, int index, String text) {
        this.paragraph = paragraph;
        this.index = index;
        this.text = text;
    }

    FieldEntry(Paragraph paragraph, int index, String text, ConstructorTag tag) {
        this(paragraph, index, text);
    }
}
