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
    
    public void finishHeader() {
        if (handler.getDrawingContext()) {
            handler.colorCount();
        } else {
            headerFooterSink.setSource(handler.getHeaderFooterBorder());
        }
        
        handler.setCurrentParagraph((Paragraph)null);
    }
    
    public void clearHeaderFooter() {
        if (headerFooterSink.hasSource()) {
            headerFooterSink.clearSource();
        }
        
        handler.setCurrentBorders((Borders)null);
    }
    
    public void applyDefault() {
        headerFooterSink.setSource(handler.getIdGenerator());
        
	    // clear current comment pointer.
	    handler.setCurrentComment((CommentContent)null);
    }

	public boolean isHeaderFooter() {
		return true;
	}
}
