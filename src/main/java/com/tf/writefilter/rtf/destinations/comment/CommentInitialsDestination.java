/*
 * Stores the group's text as the initials of the given Comment; control words are not handled, and
 * the begin and end hooks do nothing.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.Comment;

public class CommentInitialsDestination extends DestinationBase {

	private Comment initials;

	public CommentInitialsDestination(RtfReader r, Comment c) {
		super(r);
		this.initials = c;
	}
	
	
	public void handleText(String text) {
		// Each call replaces the previous value, so only the last piece of text delivered for the
		// group remains.
		initials.setInitials(text);
	}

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
	}

}
