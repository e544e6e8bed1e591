package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;

/**
 * Text box destination that discards its text
 */
public class ShapeIgnoreTextDestination extends ShapeTextBoxDestination {
	/**
	 * @param reader RtfReader
	 * @param shapeHost the shape host
	 */
	public ShapeIgnoreTextDestination(RtfReader reader, ShapeHost shapeHost) {
		// Controls still go through ShapeTextBoxDestination. Only plain text is dropped.
		super(reader, shapeHost);
	}

	/**
	 * This method discards the input text
	 */
	public void handleText(String text) {
		// nothing to do
	}
	
}
