package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.DelegatingDestination2;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordxml.Borders;

/**
 * EndnoteBaseDestination.java - Super destination for footnote and endnote
 **/
public abstract class EndnoteBaseDestination
        extends DelegatingDestination2 {
    protected EndnoteProperties noteProperties = null;

    public EndnoteBaseDestination(RtfReader parser) {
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
            noteProperties.visit(handler.getParagraph());

        handler.setParagraph((Paragraph)null);
    }

    public void finishNoteProperties() {
        if (noteProperties.isBdrGroupOpen())
            noteProperties.endBdrGroup();

        handler.setBorders((Borders)null);
    }

    public EndnoteProperties getNoteProperties() {
        return noteProperties;
    }

    public void applyNoteStyle() {
        noteProperties.beginBdrGroup(handler.getCommentContent());
        handler.setCommentContent((CommentContent)null);
    }

    public boolean isNestingAllowed() {
        return false;
    }

    protected abstract void initProperties();
}
