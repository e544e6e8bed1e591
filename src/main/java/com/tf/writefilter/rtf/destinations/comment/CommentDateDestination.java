/*
 * Sets the date of the given Comment from the group's text, read as a count of milliseconds since
 * the epoch.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.Comment;
import com.tf.writefilter.xmlmodel.wordml.DateValue;

import java.util.Date;

public class CommentDateDestination extends DestinationBase {

	private Comment date;

	public CommentDateDestination(RtfReader r, Comment c) {
		super(r);
		this.date = c;
	}
	
	public void handleText(String text) {
		// Long.parseLong throws NumberFormatException on non-numeric text, including surrounding
		// spaces. Text delivered in pieces is parsed piece by piece, and the last piece sets the
		// date.
		date.setDate(new DateValue(new Date(Long.parseLong(text))));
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
