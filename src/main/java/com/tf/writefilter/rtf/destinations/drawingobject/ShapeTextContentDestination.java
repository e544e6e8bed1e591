package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.drawing.ShapeNameParser;

/**
 * Passes the shape name text to the drawing object destination
 */
public class ShapeTextContentDestination extends DestinationBase {
	private DrawingObjectDestination shapeTarget;
	
	/**
	 * @param reader RtfReader
	 * @param target the drawing object destination receiving the shape name
	 */
	public ShapeTextContentDestination(RtfReader reader, DrawingObjectDestination target) {
		super(reader);
		this.shapeTarget = target;
	}
	
	public void handleText(String text) {
		// Each text chunk overwrites both the name and the parsed property. If the name arrives in
		// several chunks, only the last chunk is kept.
		shapeTarget.setShapeName(text);
		shapeTarget.setShapeProperty(ShapeNameParser.parse(text));
	}

	/**
	 * Every control returns false, and appendChar below drops characters.
	 */
	public boolean handleControl(RtfToken token) {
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
