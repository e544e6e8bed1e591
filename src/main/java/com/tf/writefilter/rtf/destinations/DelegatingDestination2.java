/*
 * Base for destinations whose body is parsed by an RtfMainDestination built over the same reader
 * with this destination as its owner. Text, control words, begin and end events, appended
 * characters and bytes, and the strip-first flag are all forwarded to that handler. Subclasses
 * supply the end hooks and the pending check.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;

public abstract class DelegatingDestination2 extends DestinationBase  {
	/**
	 * Created in the constructor and not reassigned here; subclasses reach the paragraph and table
	 * state through it.
	 */
	protected RtfMainDestination handler;

	public DelegatingDestination2(RtfReader reader) {
		super(reader);
		// The handler receives this destination, so it is built after super(reader) and before any
		// event can arrive.
		handler = new RtfMainDestination(reader, this);
	}

	public abstract void	endContent();
	public abstract void 	endAnnotation();
	public abstract void  	endComment();
	public abstract boolean isPending();

	public void handleText(String text) {
		handler.handleText(text);
	}

	public boolean handleControl(RtfToken token) {
		// While the handler is suppressed, every control word is reported as consumed, so a
		// subclass that calls this first never runs its own switch for it.
		if(handler.isSuppressed())return true;
		if(handler.handleControl(token))
			return true;
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		if (handler.isSuppressed())return true;
		return handler.handleControlWithParam(token, param);
	}

	public void onBegin() {
		handler.onBegin();
	}

	public void onEnd() {
		handler.onEnd();
	}

	public void onOuterBegin() {
		handler.onOuterBegin();
	}

	public void onOuterEnd() {
		handler.onOuterEnd();
	}

	public void appendChar(int c) {
		handler.appendChar(c);
	}

	public void appendBytes(byte[] bytes) {
		handler.appendBytes(bytes);
	}

	public void setStripFirst(boolean isStripFirst) {
		handler.setStripFirst(isStripFirst);
	}

	public boolean isStripFirst() {
		return handler.isStripFirst();
	}
}
