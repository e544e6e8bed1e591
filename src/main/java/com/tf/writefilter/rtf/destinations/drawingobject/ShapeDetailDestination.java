/*
 * Builds one AutoShape from the controls of its group. Plain controls set the horizontal and
 * vertical position relatives, the anchor lock, the arrowheads, the shape type and the text
 * anchor. Parameterized controls set colour channels, arrow sizes, line width and bounds. Colour
 * channels are held in nine int fields and turned into ColorValues only in onOuterEnd, because
 * each channel arrives as its own control. One control pushes a ShapeIgnoreTextDestination and
 * keeps its text box.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.drawing.ColorValue;
import com.tf.drawing.DrawingConstants;
import com.tf.drawing.FillFormat;
import com.tf.drawing.LineFormat;
import com.tf.drawing.TextBoxFormat;
import com.tf.writefilter.Debug;
import com.tf.writefilter.Measure;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.ExtraProperties;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import java.awt.Color;

/**
 * SP 의  destination
 */
public class ShapeDetailDestination extends DestinationBase
implements ShapeHost, WordPropertyConstants, DrawingConstants {
	private ShapeBuilder shapeWrapper;

	private VmlTextBox textBoxModel = null;
	private FillFormat fillFormat = null;
	private LineFormat lineFormat = null;
	private TextBoxFormat geometry = null;
	private BoundsRectangle wrapFormat = null;
	private PositionProperties styleFormat = null;
	private ExtraProperties effectFormat = null;
	/**
	 * Shape being built; the builder created in the constructor wraps this same object.
	 */
	private AutoShape drawing;
	
	private boolean isGroupChild;
	private AbstractShapeDestination parentDestination;
	
	/**
	 * Channels default to 0, so any channel never given is 0 in the final colour; e.g. only red
	 * 255 gives a fill of (255, 0, 0).
	 */
	private int fillRed = 0;
	private int fillGreen = 0;
	private int fillBlue = 0;
	
	private int fillBackRed = 0;
	private int fillBackGreen = 0;
	private int fillBackBlue = 0;
	
	private int lineRed = 0;
	private int lineGreen = 0;
	private int lineBlue = 0;
	
	/**
	 * @param reader RtfReader
	 * @param parentDest the parent shape destination
	 * @param isGroupChild whether the shape belongs to a group
	 */
	public ShapeDetailDestination(RtfReader reader, AbstractShapeDestination parentDest, boolean isGroupChild) {
		super(reader);
		
		this.parentDestination = parentDest;
		this.isGroupChild = isGroupChild;
		this.drawing = new AutoShape();
		this.shapeWrapper = new ShapeBuilder(drawing);
		
		// The builder's sub-objects are fetched once, and the handlers below write through these
		// references instead of asking the builder again.
		this.fillFormat = this.shapeWrapper.getFillFormat();
		this.lineFormat = this.shapeWrapper.getStrokeFormat();
		this.geometry = this.shapeWrapper.getTextBox();
		this.wrapFormat = this.shapeWrapper.getGeometry();
		this.styleFormat = this.shapeWrapper.getLayoutFlags();
		this.effectFormat = this.shapeWrapper.getWrapStyle();
		
		
	}

	public void handleText(String text) {
		// nothing to do
	}

	public boolean handleControl(RtfToken token) {
		final int controlID = token.getId();
		switch (controlID) {
			// Each plain control sets one fixed value and returns true so the reader treats the
			// token as consumed.
			case 306:
				styleFormat.setPositionHorizontalRelative(2);
				return true;
				
			case 307:
				styleFormat.setPositionHorizontalRelative(0);
				return true;
				
			case 308:
				styleFormat.setPositionHorizontalRelative(1);
				return true;
				
			case 309:
				styleFormat.setPositionVerticalRelative(0);
				return true;
				
			case 310:
				styleFormat.setPositionVerticalRelative(1);
				return true;
				
			case 311:
				styleFormat.setPositionVerticalRelative(2);
				return true;
				
			case 317:
				effectFormat.setAnchorLocked(true);
				return true;
				
			case 324:
				// Arrowheads are set even when the shape type is not 20; the check only raises a
				// debug assertion.
				if (this.drawing.getShapeType() != 20) {
					Debug.myAssert(!Debug.debug, "shape line type이 아닙니다.", true);
				}
				
				this.lineFormat.setEndArrowHead(1);
				return true;
			
			case 326:
				// Shape-type controls overwrite one another, so the last one in the group wins.
				this.drawing.setShapeType(19);
				return true;
				
			case 331:
				if (this.drawing.getShapeType() != 20) {
					Debug.myAssert(!Debug.debug, "shape line type이 아닙니다.", true);
				}
				
				this.lineFormat.setStartArrowHead(1);
				return true;	
				
			case 333:
				this.drawing.setShapeType(41);
				return true;
				
			case 353:
				this.drawing.setShapeType(3);
				return true;
				
			case 367:
				this.drawing.setShapeType(20);
				return true;
				
			case 385:
				this.drawing.setShapeType(1);
				return true;
				
			case 386:
				this.drawing.setShapeType(2);
				return true;
				
			case 390:
				this.geometry.setAnchor(2);
				return true;
				
			case 391:
				this.drawing.setShapeType(202);
				return true;
				
			case 393:
				// the text of this group is discarded
				ShapeIgnoreTextDestination ignoringDestination = new ShapeIgnoreTextDestination(this.getReader(), this);
				this.getReader().startDestination(ignoringDestination);
				// The text box is read right after the destination is started, so this field holds
				// the box that destination created.
				this.textBoxModel = ignoringDestination.getTextBox();
				return true;
				
			case 394:
				this.geometry.setAnchor(0);
				return true;
				
			case 395:
				this.geometry.setAnchor(4);
				return true;
			
			case 396:
				this.geometry.setAnchor(3);
				return true;
			
			case 397:
				this.geometry.setAnchor(1);
				return true;
		}
		
		// Unlisted controls return false so the reader can handle them elsewhere.
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		final int controlID = token.getId();
		switch (controlID) {
			case 355:
				// Channels are stored raw and combined only at group end, so their order within
				// the group does not matter.
				this.fillBackBlue = param;
				return true;
				
			case 356: 
				this.fillBackGreen = param;
				return true;
	
			case 357:
				this.fillBackRed = param;
				return true;

			case 360:
				this.fillBlue = param;
				return true;
				
			case 361:
				this.fillGreen = param;
				return true;
					
			case 362:
				this.fillRed = param;
				return true;

			case 368:
				this.lineBlue = param;
				return true;
				
			case 369:
				this.lineGreen = param;
				return true;
					
			case 370:
				this.lineRed = param;
				return true;

			case 330:
				// Parameters 1, 2 and 3 map to 0, 1 and 2; e.g. 2 gives length 1. Any other value
				// asserts in debug mode and returns false, leaving the line format unchanged and
				// the token unconsumed.
				int arrowLength = 0;
				if (param == 1) arrowLength = 0;
				else if (param == 2) arrowLength = 1;
				else if (param == 3) arrowLength = 2;
				else {
					Debug.myAssert(!Debug.debug, "shape line start arrow length의 값이 잘못되었습니다. (parameter : " + param + ")", true);
					return false;
				}
				
				this.lineFormat.setStartArrowLength(arrowLength);
				return true;	
				
			case 332:
				int arrowWidth = 0;
				if (param == 1) arrowWidth = 0;
				else if (param == 2) arrowWidth = 1;
				else if (param == 3) arrowWidth = 2;
				else {
					Debug.myAssert(!Debug.debug, "shape line end width 값이 잘못되었습니다. (parameter : " + param + ")", true);
					return false;
				}
				
				this.lineFormat.setStartArrowWidth(arrowWidth);
				return true;					
				
			case 323:
				int tailArrowLength = 0;
				if (param == 1) tailArrowLength = 0;
				else if (param == 2) tailArrowLength = 1;
				else if (param == 3) tailArrowLength = 2;
				else {
					Debug.myAssert(!Debug.debug, "shape line end arrow length의 값이 잘못되었습니다. (parameter : " + param + ")", true);
					return false;
				}
				
				this.lineFormat.setEndArrowLength(tailArrowLength);
				return true;
				
			case 325:
				int tailArrowWidth = 0;
				if (param == 1) tailArrowWidth = 0;
				else if (param == 2) tailArrowWidth = 1;
				else if (param == 3) tailArrowWidth = 2;
				else {
					Debug.myAssert(!Debug.debug, "shape line end width 값이 잘못되었습니다. (parameter : " + param + ")", true);
					return false;
				}
				
				this.lineFormat.setEndArrowWidth(tailArrowWidth);
				return true;
				
			case 379:
				// The width parameter goes through Measure.convert with unit codes 0 and 2 before
				// it is stored.
				this.lineFormat.setWidth(Measure.convert(0, param, 2));
				return true;		
								
			case 398:
				// Bounds are stored as given, with no unit conversion, unlike the line width.
				this.wrapFormat.setX(param);
				return true;
				
			case 399:
				this.wrapFormat.setWidth(param);
				return true;
				
			case 400:
				this.wrapFormat.setY(param);
				return true;
				
			case 401: 
				this.wrapFormat.setHeight(param);
				return true;

		}
		
		return false;
	}

	public void onOuterBegin() {
	}

	public void onOuterEnd() {	
		// java.awt.Color throws IllegalArgumentException when a channel is outside 0 to 255, so an
		// out-of-range parameter fails here at group end, not when it was read.
		final ColorValue fillColor = new ColorValue(new Color(fillRed, fillGreen, fillBlue));
		fillFormat.setForeColor(fillColor);
		
		final ColorValue fillBackColor = new ColorValue(new Color(fillBackRed, fillBackGreen, fillBackBlue));
		fillFormat.setBackColor(fillBackColor);
		
		final ColorValue lineColor = new ColorValue(new Color(lineRed, lineGreen, lineBlue));
		lineFormat.setColor(lineColor);		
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
	 * Called by a text box destination when that destination ends; it replaces any box captured
	 * when that destination was started.
	 */
	public void setTextBox(VmlTextBox textBox) {
		this.textBoxModel = textBox;
		
	}
	
	/**
	 * Gives other destinations access to the same builder, so they edit this shape.
	 */
	public ShapeBuilder getShapeWrapper() {
		return this.shapeWrapper;
	}



	public AbstractShapeDestination getParentDestination() {
		return this.parentDestination;
	}

}
