package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * sp destination handler
 */
public class ShapeContainerDestination extends DestinationBase {
	
	
	/**
	 * @param reader RtfReader
	 */
	public ShapeContainerDestination(RtfReader reader) {
		super(reader);
	}
	
	/**
	 * Text is dropped, and appendChar below is overridden to drop characters as well.
	 */
	public void handleText(String text) {
		// nothing to do
	}

	public boolean handleControl(RtfToken token) {
		final int controlID = token.getId();
		// Only control 305 is taken. It opens a detail destination with no parent shape
		// destination and not as a group child. Every other control returns false.
		switch (controlID) {
			case 305:
				this.getReader().startDestination(new ShapeDetailDestination(this.getReader(), null, false));
				return true;
		}
		
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		return false;
	}

	public void onOuterBegin() {
	}


	
	public void onOuterEnd() {
	}
	

	
	public void onBegin() {
		// nothing to do
	}

	/**
	 * This method does nothing
	 */
	public void onEnd() {
		// nothing to do
	}
	
	/**
	 * This method is intercepted
	 */
	public void appendChar(int charCode) {
		// nothing to do
	}
	
}
