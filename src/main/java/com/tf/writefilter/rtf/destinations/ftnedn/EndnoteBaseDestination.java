/*
 * Base for the endnote-properties destinations. The constructor calls initProperties so each
 * subclass creates noteProperties first. The end hooks then move the handler's paragraph, border
 * and comment state into those properties.
 */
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

    /**
     * initProperties runs inside the superclass constructor, before any subclass field
     * initializers, so subclasses must set noteProperties there.
     */
    public EndnoteBaseDestination(RtfReader parser) {
        super(parser);
        initProperties();
    }

    public void endContent() {
        if (handler.getCurrentParagraph() == null) {
            handler.setCurrentParagraph(new Paragraph());
        }

        // A pending table row is committed through the handler instead of being visited into
        // noteProperties; in both cases the current paragraph is then cleared.
        if (handler.isTableRowPending())
            handler.commitParagraph();
        else
            noteProperties.visit(handler.getCurrentParagraph());

        handler.setCurrentParagraph((Paragraph)null);
    }

    public void endAnnotation() {
        if (noteProperties.isBdrGroupOpen())
            noteProperties.endBdrGroup();

        handler.setBorders((Borders)null);
    }

    public EndnoteProperties getNoteProperties() {
        return noteProperties;
    }

    public void endComment() {
        noteProperties.addParagraph(handler.getTableState());
        handler.setTableState((CommentContent)null);
    }

    public boolean isPending() {
        return false;
    }

    protected abstract void initProperties();
}
