/*
 * Follows the same flow as EndnoteBaseDestination but holds an Endnote in note. The constructor
 * calls initProperties, and endContent, endAnnotation and endComment move the handler's paragraph,
 * borders and comment content into it, clearing each on the handler afterwards.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.DelegatingDestination2;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordxml.Borders;

/**
 * NoteDestination.java - Super destination for foot note and end note
 **/
public abstract class  NoteDestination
        extends DelegatingDestination2 {
    /**
     * Declared as Endnote, so the Footnote values that subclasses assign here must be Endnote
     * subtypes.
     */
    protected Endnote note = null;

    public NoteDestination(RtfReader parser) {
        super(parser);
        initProperties();
    }

    public void endContent() {
        if (handler.getCurrentParagraph() == null) {
            handler.setCurrentParagraph(new Paragraph());
        }

        // When a table row is pending, the paragraph goes through commitParagraph rather than into
        // note.
        if (handler.isTableRowPending())
            handler.commitParagraph();
        else
            note.visit(handler.getCurrentParagraph());

        handler.setCurrentParagraph((Paragraph)null);
    }

    public void endAnnotation() {
        if (note.isBdrGroupOpen())
            note.endBdrGroup();

        handler.setBorders((Borders)null);
    }

    public Endnote getNote() {
        return note;
    }

    public void endComment() {
        note.addParagraph(handler.getTableState());
        handler.setTableState((CommentContent)null);
    }

    public boolean isPending() {
        return false;
    }

    protected abstract void initProperties();
}
