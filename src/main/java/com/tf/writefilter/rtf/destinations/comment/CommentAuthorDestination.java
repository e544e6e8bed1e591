/*
 * Copies the text of its group into the author of the given Comment. Each handleText call replaces
 * the author set by the previous call, so when text arrives in several pieces only the last piece
 * is kept. Control words are not handled, and the begin and end hooks do nothing.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.Comment;

public class CommentAuthorDestination extends DestinationBase {

	private Comment author;

	public CommentAuthorDestination(RtfReader r, Comment c) {
		super(r);
		this.author = c;
	}
	
	
	public void handleText(String text) {
		author.setAuthor(text);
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
