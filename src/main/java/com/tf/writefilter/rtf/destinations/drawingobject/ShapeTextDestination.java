package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;

/**
 * shptxt destination handler
 */
public class ShapeTextDestination extends ShapeTextBoxDestination {
	/**
	 * @param reader RtfReader
	 * @param shapeHost the shape host
	 */
	public ShapeTextDestination(RtfReader reader, ShapeHost shapeHost) {
		// Adds nothing to ShapeTextBoxDestination. Unlike ShapeIgnoreTextDestination, it does not
		// override handleText.
		super(reader, shapeHost);
	}
}
