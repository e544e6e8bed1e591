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
    protected Endnote note = null;

    public NoteDestination(RtfReader parser) {
        super(parser);
        initProperties();
    }

    public void finishNote() {
        if (handler.getParagraph() == null) {
            handler.setParagraph(new Paragraph());
        }

        if (handler.hasPendingBlock())
            handler.flushPendingBlock();
        else
            note.visit(handler.getParagraph());

        handler.setParagraph((Paragraph)null);
    }

    public void finishNoteProperties() {
        if (note.isBdrGroupOpen())
            note.endBdrGroup();

        handler.setBorders((Borders)null);
    }

    public Endnote getNote() {
        return note;
    }

    public void applyNoteStyle() {
        note.beginBdrGroup(handler.getCommentContent());
        handler.setCommentContent((CommentContent)null);
    }

    public boolean isNestingAllowed() {
        return false;
    }

    protected abstract void initProperties();
}
