/*
 * Moves content finished by the inherited handler into a BorderElement sink: paragraphs, border
 * groups and comment contents are passed on as each one ends, and the handler's matching slot is
 * then cleared. setHeaderFooter must be called before any end method, because the sink starts out
 * null.
 */
package com.tf.writefilter.rtf.destinations.hdrftr;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.DelegatingDestination2;
import com.tf.writefilter.xmlmodel.wordml.BorderElement;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordxml.Borders;

public class HeaderFooterDestination extends DelegatingDestination2 {

    /**
     * Header/footer를 collect하기 위해...
     */
    private BorderElement headerFooterSink;
    
    public HeaderFooterDestination(RtfReader rtfReader) {
        super(rtfReader);
        headerFooterSink = null;
    }

    public void setHeaderFooter(BorderElement headerFooterSink) {
        this.headerFooterSink = headerFooterSink;
    }
    
    /**
     * When a table row is pending, the paragraph is committed through the handler instead of being
     * added to the sink; in both cases the handler's current paragraph is reset afterwards.
     */
    public void endContent() {
        if (handler.isTableRowPending()) {
            handler.commitParagraph();
        } else {
            headerFooterSink.addElement(handler.getCurrentParagraph());
        }
        
        handler.setCurrentParagraph((Paragraph)null);
    }
    
    /**
     * Closes any open border group on the sink before clearing the handler's borders, so no group
     * stays open after the annotation ends.
     */
    public void endAnnotation() {
        if (headerFooterSink.isBorderGroupOpen()) {
            headerFooterSink.endBorderGroup();
        }
        
        handler.setBorders((Borders)null);
    }
    
    public void endComment() {
        headerFooterSink.addElement(handler.getTableState());
        
	    // clear current comment pointer.
	    handler.setTableState((CommentContent)null);
    }

	public boolean isPending() {
		return true;
	}
}
