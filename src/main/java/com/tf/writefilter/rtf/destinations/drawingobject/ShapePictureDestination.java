/*
 * Handles one shape. The constructor creates an AutoShape whose parent is the parent destination's
 * shape. Two controls start a ShapeOptionDestination with this object as host, so option controls
 * edit this shape through the shared builder. One control is skipped through an
 * IgnoredDestination. A text box can arrive through setTextBox. At group end a VmlShape, named by
 * the shape id, is built and added to the parent.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.IgnoredDestination;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * Single shape destination handler
 */
public class ShapePictureDestination extends DestinationBase implements ShapeHost {
	private AbstractShapeDestination parent;
	/**
	 * Passed to ShapeOptionDestination as its auto-create flag and to the VmlShape created at
	 * group end.
	 */
	private boolean isGroupShape;
	private ShapeBuilder shapeWrapper;
	private VmlTextBox textBox;
	
	/**
	 * @param reader RtfReader
	 */
	public ShapePictureDestination(RtfReader reader, AbstractShapeDestination parentDestination, boolean isGroupShape) {
		super(reader);
		this.parent = parentDestination;
		this.isGroupShape = isGroupShape;
		
		AutoShape piece = new AutoShape();
		piece.setParentShape(parentDestination.getShape());
		
		this.shapeWrapper = new ShapeBuilder(piece);
	}
	
	public void handleText(String text) {
		// nothing to do;
	}

	public boolean handleControl(RtfToken token) {
		final int controlID = token.getId();
		switch (controlID) {
			case 1105:
			case 1109:
				// Both control ids start the same option destination for this shape.
				this.getReader().startDestination(new ShapeOptionDestination(this.getReader(), this.isGroupShape, this));
				return true;
				
			case 1111:					
				this.getReader().startDestination(new IgnoredDestination(this.getReader()));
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
		// 현재는 항상 VmlShape으로 생성한다.
		VmlShape shape = new VmlShape(Long.toString(this.shapeWrapper.getShape().getId()), isGroupShape);
		if (this.parent.getShape() == null) {
			// a shape of a group is sized in the group's coordinates, not in twips
			shape.setShape(this.shapeWrapper.getShape());
		}
		// Without a text box the VmlShape gets no content.
		if (this.textBox != null) {
			shape.setContent(this.textBox);
		}
		this.parent.addShape(shape);
		
		// In debug mode the built shape is printed to standard output.
		if (Debug.debug == true) {
			System.out.println(this.shapeWrapper.getShape());
		}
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

	public void setTextBox(VmlTextBox textBox) {
		this.textBox = textBox;
	}

	public ShapeBuilder getShapeWrapper() {
		return this.shapeWrapper;
	}

	public AbstractShapeDestination getParentDestination() {
		return this.parent;
	}
}
