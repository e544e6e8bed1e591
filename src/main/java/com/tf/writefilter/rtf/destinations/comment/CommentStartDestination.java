/*
 * Creates a comment start annotation with a fresh unique id from the reader and registers it under
 * the group's text. CommentEndDestination and CommentRefDestination then find it by that name.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class CommentStartDestination extends DestinationBase {

	private AmlAnnotation annotation;

	public CommentStartDestination(RtfReader r) {
		super(r);
		annotation = new AmlAnnotation(1);
    	annotation.setId(r.nextUniqueString());
	}

	public AmlAnnotation getAnnotation() {
		return annotation;
	}

	public void handleText(String text) {
		// Registration happens on each text call, not at group end, so text delivered in pieces is
		// registered once under each piece.
		getReader().registerAmlWithName(text, annotation);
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

	public void onOuterEnd() {}

}
