package com.tf.writefilter.hwp2002;

/**
 * Walks the paragraphs of a paragraph list.
 */
public class ParagraphIterator {

    private final ShapeNode root;
    private Paragraph current;

    public ParagraphIterator(ShapeNode root) {
        this.root = root;
    }

    /** The next paragraph, null after the last. */
    public Paragraph next() {
        Paragraph next = current == null ? root.getFirstParagraph() : current.getNext();
        if (root.isEnd(next)) {
            return null;
        }
        current = next;
        return current;
    }

    /** The list the current paragraph is in. */
    public ShapeNode getParent() {
        return root;
    }
}
