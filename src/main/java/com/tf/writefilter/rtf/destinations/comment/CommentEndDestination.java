/*
 * Produces the end annotation of a comment. The group's text is looked up as a name among the
 * reader's registered annotations, and the matching start's id is copied onto this annotation. If
 * no start is found, the annotation keeps no id and Debug.myAssert reports it.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class CommentEndDestination extends DestinationBase {

	private AmlAnnotation annotation;

	public CommentEndDestination(RtfReader r) {
		super(r);
		annotation = new AmlAnnotation(2);
	}


	public AmlAnnotation getAnnotation() {
		return annotation;
	}

	public void handleText(String text) {
	    // The text is looked up untrimmed, so it must equal the name CommentStartDestination
	    // registered exactly.
	    AmlAnnotation commStart = getReader().getAml(text);
	    if(commStart != null) {
	    	annotation.setId(commStart.getId());
	    } else {
	    	Debug.myAssert(false, "대응하는 comment start annotation이 존재하지 않습니다.!", true);
	    }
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
