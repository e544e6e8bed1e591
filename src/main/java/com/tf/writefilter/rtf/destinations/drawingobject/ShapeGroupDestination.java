/*
 * Collects a group shape. The constructor makes a GroupShape whose parent is the parent
 * destination's shape and wraps it in a builder. One control starts a ShapeOptionDestination that
 * uses this object as both host and parent. Child destinations return VML elements through
 * addShape, and these are kept in arrival order. At group end the elements are wrapped in a
 * VmlGroup, named by the shape id, and passed to the parent. Then the bounds of each child drawing
 * shape are merged with the group bounds into a child anchor.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.BaseShape;
import com.tf.drawing.ChildAnchor;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.ShapeCollection;
import com.tf.drawing.ShapeRect;
import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.BoundsRectangle;
import com.tf.writefilter.drawing.VmlGroup;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.IgnoredDestination;
import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.vml.VmlElement;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

import java.util.Vector;

/**
 * Group shape destination handler
 */
public class ShapeGroupDestination	extends AbstractShapeDestination implements ShapeHost
{
	private AbstractShapeDestination parent;
	private ShapeBuilder shapeWrapper;
	private BoundsRectangle groupModel;
	/**
	 * Child drawing shapes of the GroupShape, walked at group end to set child anchors; kept apart
	 * from shapes, which holds VML output.
	 */
	private ShapeCollection shapeGroup;
	/**
	 * VML elements in arrival order; onOuterEnd adds them to the VmlGroup in this same order.
	 */
	private Vector shapes;
	
	/**
	 * @param reader RtfReader
	 */
	public ShapeGroupDestination(RtfReader reader, AbstractShapeDestination parentDestination) {
		super(reader);
		this.parent = parentDestination;
		GroupShape group = new GroupShape();
		group.setParentShape(parentDestination.getShape());
		
		this.shapeWrapper = new ShapeBuilder(group);
		this.shapeGroup = group.getChildShapes();
		this.shapes = new Vector();
		groupModel = new BoundsRectangle();
	}
	
	
	
	
	public void handleText(String text) {
		// nothing to do
	}

	public boolean handleControl(RtfToken token) {
		final int controlID = token.getId();
		switch (controlID) {
			case 1105:
				// This object is passed both as host and as parent destination, so shapes found
				// through the option destination report to this group.
				this.getReader().startDestination(new ShapeOptionDestination(this.getReader(), false, this, this));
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
		// The id is read at group end, after option controls have had their chance to set it.
		VmlGroup group = new VmlGroup(Long.toString(shapeWrapper.getShape().getId()));
		for (int i = 0; i < shapes.size(); i++) {
			group.addChild((VmlElement)shapes.get(i));
		}
	
		parent.addShape(group);
		// child bounds are made relative to the group's bounds
		for (int i = 0; i < shapeGroup.getCount(); i++) {
			final DrawingShape subShape = shapeGroup.getShape(i);
			// Each child's client data must be a BoundsRectangle, or the cast throws
			// ClassCastException.
			final BoundsRectangle boundsClientRectangle = (BoundsRectangle) subShape.getClientData();
			final ShapeRect mergedBound = com.tf.drawing.util.AnchorUtil.merge(groupModel.getBounds(), boundsClientRectangle.getBounds());
			
			subShape.setChildAnchor(new ChildAnchor(mergedBound));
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



	public void addShape(VmlElement shape) {
		this.shapes.add(shape);

	}



	public void addShapeGroup(Identifiable group) {
		// Groups found inside this group are passed up to the parent, not collected here.
		parent.addShapeGroup(group);		
	}



	/**
	 * A group shape cannot hold a text box.
	 */
	public void setTextBox(VmlTextBox textBox) {
		// The condition passed is false, so the assertion always fires; the box is not stored.
		Debug.myAssert(false, "group shape에는 text box를 설정할 수 없습니다.", true);
		
	}



	public ShapeBuilder getShapeWrapper() {
		return this.shapeWrapper;
	}



	/**
	 * Bounds that each child's bounds are merged against in onOuterEnd; they start as a new
	 * BoundsRectangle.
	 */
	public BoundsRectangle getShapeModel() {
		return this.groupModel;
	}



	public BaseShape getShape() {
		return (GroupShape) this.shapeWrapper.getShape();
	}



	public AbstractShapeDestination getParentDestination() {
		return this.parent;
	}



	public boolean isComplete() {
		// Completeness is delegated to the parent destination.
		return this.parent.isComplete();
	}

}
