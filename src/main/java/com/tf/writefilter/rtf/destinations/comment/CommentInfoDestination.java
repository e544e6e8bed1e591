/*
 * Ignores text and control words itself. When its group closes, it sets the given Comment's date
 * from whatever DateInfoDestination.buildDate assembles.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.info.DateInfoDestination;
import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.wordml.DateValue;

public class CommentInfoDestination extends DateInfoDestination {

	private Comment comment;

	public CommentInfoDestination(RtfReader r, Comment c) {
		super(r);
		this.comment = c;
	}

	/**
	 * The empty body drops all text of the group.
	 */
	public void handleText(String text) {}

	public boolean handleControl(RtfToken token) {
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		return false;
	}

	public void onBegin() {
	}

	public void onEnd() {
	}

	public void onOuterBegin() {
	}

	public void onOuterEnd() {
		// A new DateValue is built at group end and replaces any date the comment already had.
		comment.setDate(new DateValue(buildDate()));
	}

}
