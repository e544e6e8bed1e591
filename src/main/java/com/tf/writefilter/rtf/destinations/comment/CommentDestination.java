/*
 * Parses a comment's body through the inherited RtfMainDestination handler and fills the given
 * Comment from it. Control words the handler does not take are checked for 78 and 82, which open
 * nested destinations for the date and for the start-annotation reference. The end hooks move the
 * handler's current paragraph or table state into the comment and then clear it. Closing the group
 * gives the comment a fresh unique id if the reference did not supply one.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DelegatingDestination2;
import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.wordml.CommentContent;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;

public class CommentDestination extends DelegatingDestination2 {

	private Comment comment;

	public boolean isPending() {
		return false;
	}

	public CommentDestination(RtfReader r, Comment c) {
		super(r);
		this.comment = c;
	}

	public boolean handleControl(RtfToken token) {
		if(super.handleControl(token)) return true;
		
		switch(token.getControlCode()) {
		case 78: // comment date
			getReader().startDestination(new CommentDateDestination(getReader(), comment));
			return true;
		case 82: // reference to the comment start annotation
			getReader().startDestination(new CommentRefDestination(getReader(), comment));
			return true;
		}
		return false;
	}

	public void endContent() {
		// With a table row pending, the paragraph is committed through the handler instead of
		// being visited directly. Either way, the current paragraph is then cleared so it is not
		// added twice.
		if (handler.isTableRowPending()) {
			handler.commitParagraph();
		} else {
			comment.visit(handler.getCurrentParagraph());
		}
		handler.setCurrentParagraph((Paragraph) null);
	}

	public void endAnnotation() {
		if(comment.isBdrGroupOpen()) {
			comment.endBdrGroup();
		}		
	}

	public void endComment() {
		// Clearing the table state after the visit keeps it from carrying over into later content.
		comment.visit((CommentContent)handler.getTableState());
		handler.setTableState((CommentContent)null);
	}

	public void onOuterEnd() {
		// The handler finishes its own end processing before the id fallback runs.
		super.onOuterEnd();

		if(comment.getId() == null) {
			comment.setId(getReader().nextUniqueString());
		}

	}

}
