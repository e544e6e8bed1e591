package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.Annotation;
import com.tf.writefilter.doc.ContextStack;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.Visitor;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

/**
 * Abstract superclass for content writers that walk a text range and write
 * out paragraphs or tables.
 * <p />
 *
 * Each range in the loop is written out in turn, and any active bookmarks
 * that are encountered are inserted.
 *
 */

public abstract class AbstractControlWriter {

    /**
     * The document object.
     */
    protected DocReader document;

    /**
     * A composite pattern for creating a node object.
     */
    protected WriteContext writer;

    /**
     * Runtime record of the field states.
     */
    protected ContextStack context = new ContextStack();

	/**
	 * Writes the range using the given context stack.
	 */
    protected void writeRange(Visitor dom,
			TextRange currRange, TextRange term, ContextStack trackBuffer, int sectionType) {
        // The caller's stack replaces the current context, and every paragraph written by this
        // walk shares it through writeSegment.
        this.context = trackBuffer;
        writeRangeLoop(dom, currRange, term, sectionType);
    }

	/**
	 * Walks through the ranges up to the emitter range, writing each one out.
	 * 
	 * @param dom  the node receiving the output
	 * @param currRange  the first range to be processed
	 * @param emitter  the range generating the loop
	 * @param sectionType  the type of section being written
	 */
	protected void writeRangeLoop(Visitor dom,
			TextRange currRange,
			TextRange emitter, int sectionType) {
		
		// The first boundary is looked up before the loop, so a range with no next boundary writes
		// nothing at all.
		TextRange nextRange = document.findNextBoundary(currRange, emitter);
		TextRange endRange;
		while (isInRange(currRange, nextRange, emitter)) {
			// This must run before writeSegment, which reads DocReader.paragraphSprms to choose
			// between a table and a paragraph.
			document.applyParagraphRange(currRange, nextRange);
			endRange = writeSegment(dom, currRange, nextRange, emitter, this.context, sectionType);
			// A table can span several boundaries, so the walk resumes from the range writeSegment
			// returns rather than from nextRange.
			currRange = endRange;
			nextRange = document.findNextBoundary(currRange, emitter);					
		}
    }
	
    /**
     * An internal method called by writeRangeLoop.  This writes out either a
     * table, when the paragraph properties carry nested info, or a single
     * paragraph.
     *
     * @param dom              the node receiving the output
     * @param range            the range being walked over.
     * @param nextRange
     *            the next range
     * @param docRange
     *            the range generating the loop
     * @param trackBuffer
     *            the context stack
     * @param sectionType
     *            the type of section being written
     * @return the range to continue from
     */
    private TextRange writeSegment(Visitor dom, TextRange range, TextRange nextRange,
			TextRange docRange, ContextStack trackBuffer, int sectionType) {
        
        if (DebugLog.dumpEnabled) {
            DocumentDumper.dumpParagraph(range, nextRange, sectionType);
        }
                
        // Bookmarks are written ahead of the segment's content. Inside a table, writeBookmarks
        // returns without writing any.
        this.writeBookmarks(dom, range);
    
        // Non-null nested info means the segment is written as a table, and the table writer
        // reports where it stopped.
        if (DocReader.paragraphSprms.getNestedInfo() != null) {
        	TableWriter tableWriter = new TableWriter(this.document, this.writer, sectionType);
        	tableWriter.readTable(dom, range, nextRange, docRange);
            return tableWriter.getLastPos();
        }
		Paragraph paragraph = new Paragraph();
		RunWriter runWriter = new RunWriter(this.document, this.writer, paragraph, trackBuffer, sectionType, 0);
		runWriter.writeRange(range, nextRange);
		dom.visit(paragraph);
        
        return nextRange;
    }
    
    /**
     * Writes every active bookmark that nextBookmark yields for the range, until it returns null.
     * Inactive bookmarks are consumed but not written. Inside a table nothing is consumed.
     */
    protected void writeBookmarks(Visitor dom, TextRange range) {
        if (DocReader.paragraphSprms.getNestedInfo() != null) {
            return;
        }
        Annotation bookmark = document.bookmarks.nextBookmark(range);
        while (bookmark != null) {
        	if (bookmark.isActive()) {
            	dom.visit(new XmlElementFactory(this.document).createElement(bookmark));
        	}
        	bookmark = document.bookmarks.nextBookmark(range);
        }
    }
    
    /**
     * Returns true as long as there is a next range and the current range is
     * less than the range being emanated. Otherwise the loop in
     * writeRangeLoop should be exited.
     *
     * @param currRange
     *            the range being processed
     * @param nextRange
     *            the next range or null if there is none
     * @param emitter
     *            the range generating the loop
     * @return true as long as the text in the current range should be processed
     *         as characters
     */
    public boolean isInRange(TextRange currRange,
            TextRange nextRange, TextRange emitter) {
        // Having no next boundary ends the walk.
        if (nextRange == null) {
            return false;
        }
        // Only the range types are compared, not positions. The walk stops once the current
        // range's type reaches the emitter's type.
        if (currRange.getType() >= emitter.getType()) {
            return false;
        }
        return true;
    }

    /** Writes the ranges of a text box story into the text box. */
    protected void writeTextboxRange(com.tf.writefilter.xmlmodel.vml.VmlTextBox textBox,
            TextRange currRange, TextRange emitter, int sectionType) {
        // The text box receives the output directly and shares the current context.
        writeRangeLoop(textBox, currRange, emitter, sectionType);
    }
}
