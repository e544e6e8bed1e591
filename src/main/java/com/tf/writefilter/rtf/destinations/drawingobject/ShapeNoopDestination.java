package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Ignoring destination 
 */
public class ShapeNoopDestination extends DestinationBase {
	/**
	 * @param reader RtfReader
	 */
	public ShapeNoopDestination(RtfReader reader) {
		super(reader);
		// Flag 128 is added when the object is constructed, not in onBegin. Nothing in this class
		// removes it.
		this.getReader().getFlags().addFlag(128);
	}
	
	public void handleText(String text) {
		// nothing to do
	}
	
	/**
	 * Every control returns false, and text is dropped.
	 */
	public boolean handleControl(RtfToken token) {
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		return false;
	}

	public void onOuterBegin() {
		// nothing to do
	}

	public void onOuterEnd() {
		// nothing to do
	}
	
	/**
	 * This method does nothing
	 */
	public void onBegin() {
		// nothing to do
	}

	/**
	 * This method does nothing
	 */
	public void onEnd() {
		// nothing to do
	}
}
