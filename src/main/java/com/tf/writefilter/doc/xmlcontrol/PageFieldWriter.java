package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.TextRange;
import com.tf.writefilter.doc.structure.FontNameRecord;
import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.wordml.RunElement;

/**
 * Generate annotation fields as Comment nodes.
 * 
 */

public class PageFieldWriter extends AbstractControlWriter {

    private int depth;

    /**
     * Writes the annotation at the reader's current index as a Comment inside the container.
     */
    public void write(DocReader document, RunElement container) {
        this.document = document;
        this.writeField(container,
                this.document.annotations.getIndex(), 
                this.document.annotations.getStartRange(),
                this.document.annotations.getEndRange());
    }
    
	/**
	 * Writes out an annotation.
     *
     * @param container
     *            the run receiving the comment
     * @param annotid
     *            the index of the annotation
     * @param startRange
     *            the starting range for the field
     * @param rangeLimit
     *            th limit of the annotation
     */
    private void writeField(RunElement container,
    		int annotid, TextRange startRange, TextRange rangeLimit) {
        FontNameRecord font =
                document.annotations.getFontName(annotid);
        Comment comment = new Comment();
        String value = this.getFieldValue(font);
		comment.setId(value);
		comment.setAuthor(document.getAnnotationOwner(font.fontFamily));
		comment.setInitials(font.getText());
		comment.setDate(document.annotations.getRangeProperty(annotid));
        // The comment text is walked with section type 3 before the comment is set on the
        // container.
        writeRangeLoop(comment, startRange, rangeLimit, 3);
        container.setContent(comment);
    }
    
    private String getFieldValue(FontNameRecord font) {
        // An offset of -1 takes the bookmarks' end id; any other offset takes the start id.
        if ( font.offset == -1 ) {
            return Integer.toString(document.bookmarks.getEndId());
        }
        return Integer.toString(document.bookmarks.getStartId());
    }
}
