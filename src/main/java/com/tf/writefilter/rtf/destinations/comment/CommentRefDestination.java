/*
 * Links a Comment to its start annotation. The group's text is used as the name to look up among
 * the reader's registered annotations, and the match's id becomes the comment's id.
 */
package com.tf.writefilter.rtf.destinations.comment;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;
import com.tf.writefilter.xmlmodel.wordml.Comment;

public class CommentRefDestination extends DestinationBase {

	private Comment comment;

	public CommentRefDestination(RtfReader r, Comment c) {
		super(r);
		this.comment = c;
	}
	
    public void handleText(String text) {
        AmlAnnotation startAnno = getReader().getAml(text);
        // Without a match, the comment's id stays as it was; if it is still null,
        // CommentDestination assigns a fresh unique id when it closes.
        if (startAnno != null) {
            comment.setId(startAnno.getId());
        } else {
            Debug.myAssert(!Debug.debug, "해당하는 comment start annotation 이 없다!", true);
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
