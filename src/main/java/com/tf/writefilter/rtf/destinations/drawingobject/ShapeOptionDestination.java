/*
 * Applies shape-level property controls to the builder of a ShapeHost, then at group end builds
 * the shape and registers it. With the four-argument constructor, each control goes first to a
 * nested ShapeChildDestination. If that destination consumes a token and the shape is a
 * GroupShape, the builder is built once, on the first such token. Otherwise, controls set layout
 * relatives, anchor lock, wrap type and side, bounds, id, hidden flag and lastValue, or start text
 * and drawing-object destinations.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.drawing.GroupShape;
import com.tf.writefilter.Debug;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.ShapeLayer;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;

/**
 * Shape property destination handler
 */
public class ShapeOptionDestination extends ShapeDestinationBase {
	private ShapeHost shapeHolder;
	/**
	 * Null unless the four-argument constructor is used; when set, it sees each control before
	 * this class's own switch.
	 */
	private ShapeChildDestination nestedDestination;
	/**
	 * Makes build run at most once for a group shape, however many tokens the nested destination
	 * consumes.
	 */
	private boolean firstPass = true;
	
	/**
	 * @param reader RtfReader
	 */
	public ShapeOptionDestination(RtfReader reader, boolean autoCreateShape, ShapeHost shapeHolder) {
		// Shares the host's builder, so every change made here edits the host's shape.
		super(reader, autoCreateShape, shapeHolder.getShapeWrapper());
		this.shapeHolder = shapeHolder;
		this.nestedDestination = null;
	}
	
	public ShapeOptionDestination(RtfReader reader, boolean autoCreateShape, ShapeHost shapeHolder, AbstractShapeDestination parentDestination) {
		this(reader, autoCreateShape, shapeHolder);
		// The child destination reports to parentDestination, not to the host.
		this.nestedDestination = new ShapeChildDestination(reader, parentDestination, false);
	}

	public void handleText(String text) {
		// nothing to do
	}

	public boolean handleControl(RtfToken token) {
		if (this.nestedDestination != null) {
			// A consumed token skips the switch below, so the nested destination has priority for
			// any id both recognise.
			if (this.nestedDestination.handleControl(token) == true) {		
				if (this.shapeWrapper.getShape() instanceof GroupShape) {
					if (this.firstPass == true) {
						this.shapeWrapper.build();
						this.firstPass = false;
					}
				} 
				return true;	
			}
		}
		
		final int controlID = token.getId();
		switch (controlID) {
		
			case 1094:
				 this.shapeWrapper.getLayoutFlags().setPositionHorizontalRelative(2);
				 return true;
				 
			case 1095:
				this.shapeWrapper.getLayoutFlags().removeProperty(PositionProperties.POSITION_HORIZONTAL_RELATIVE_PROPERTY);
				return true;
				
			case 1096:
				 this.shapeWrapper.getLayoutFlags().setPositionHorizontalRelative(0);
				 return true;
				 
			case 1097:
				 this.shapeWrapper.getLayoutFlags().setPositionHorizontalRelative(1);
				 return true;
				 
			case 1098:
				this.shapeWrapper.getLayoutFlags().removeProperty(PositionProperties.POSITION_VERTICAL_RELATIVE_PROPERTY);
				return true;
					
			case 1099:
				this.shapeWrapper.getLayoutFlags().setPositionVerticalRelative(0);
				return true;
			
			case 1100:
				this.shapeWrapper.getLayoutFlags().setPositionVerticalRelative(1);
				return true;
				
			case 1101:
				 this.shapeWrapper.getLayoutFlags().setPositionVerticalRelative(2);
				 return true;
				
			case 1108:
				this.shapeWrapper.getWrapStyle().setAnchorLocked(true);
				return true;	

			case 1113:
				ShapeTextDestination linkToShape = new ShapeTextDestination(this.getReader(), this.shapeHolder);
				this.getReader().startDestination(linkToShape);
				return true;
				
			case 1126:
				DrawingObjectDestination shape = new DrawingObjectDestination(this.getReader(), this.shapeHolder);
				this.getReader().startDestination(shape);
				return true;
		}
		
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		if (this.nestedDestination != null) {
			// This path passes the token to the nested destination's handleControl, which receives
			// no parameter.
			if (this.nestedDestination.handleControl(token) == true) {		
				if (this.shapeWrapper.getShape() instanceof GroupShape) {
					if (this.firstPass == true) {
						this.shapeWrapper.build();
						this.firstPass = false;
					}
				} 
				return true;	
			}
		}
		
		final int controlID = token.getId();
		switch (controlID) {
			case 1102:
				this.shapeWrapper.getWrapStyle().setBelowText((param != 0));
				return true;
				
			case 1106:
				this.shapeWrapper.getGeometry().setX(param);
				return true;
			
			case 1110:
				if (Debug.debug == true) {
					Debug.myAssert(shapeWrapper.getGeometry() != null, "shpright이 나오기 전에 shpleft이 나오므로 WordClinetBounds는 null이면 안된다!", true);
				}
				
				// Width is the right edge minus the X already stored, so X must be set first; e.g.
				// left 100 then right 400 gives width 300.
				this.shapeWrapper.getGeometry().setWidth(param - this.shapeWrapper.getGeometry().getX());
				return true;
				
			case 1112:
				this.shapeWrapper.getGeometry().setY(param);
				return true;
				
			case 1093: 
				if (Debug.debug == true) {
					Debug.myAssert(shapeWrapper.getGeometry() != null, "shpbottom이 나오기 전에 shptop이 나오므로 WordClinetBounds는 null이면 안된다!", true);
				}
				// Height is the bottom edge minus the stored Y; e.g. top 50 then bottom 250 gives
				// height 200.
				this.shapeWrapper.getGeometry().setHeight(param - this.shapeWrapper.getGeometry().getY());
				return true;
				
			case 1115:
				// Parameters 1 to 5 map to wrap types 6, 1, 7, 2 and 5; any other value sets
				// nothing, but the token is still consumed.
				switch (param) {
					case 2:
						this.shapeWrapper.getWrapStyle().setWrapType(1);
						break;
						
					case 5:
						this.shapeWrapper.getWrapStyle().setWrapType(5);
						break;
						
					case 4:
						this.shapeWrapper.getWrapStyle().setWrapType(2);
						break;
						
					case 1:
						this.shapeWrapper.getWrapStyle().setWrapType(6);
						break;
						
					case 3:
						this.shapeWrapper.getWrapStyle().setWrapType(7);
						break;
				}
				return true;
				
			case 1114:
				// Values 0 to 3 pass through unchanged; any other value is consumed without
				// effect.
				switch (param) {
					case 0:
						this.shapeWrapper.getWrapStyle().setWrapSide(0);
						break;
						
					case 1:
						this.shapeWrapper.getWrapStyle().setWrapSide(1);
						break;
						
					case 2:
						this.shapeWrapper.getWrapStyle().setWrapSide(2);
						break;
						
					case 3:
						this.shapeWrapper.getWrapStyle().setWrapSide(3);
						break;
				}
				return true;

			case 1107:
				this.shapeWrapper.getShape().setId((long) param);
				return true;
				
			case 1103:
				// Only 1 clears hiddenFlag; every other value, 0 included, sets it.
				if (param == 1) {
					this.hiddenFlag = false;
				}
				else {
					this.hiddenFlag = true;
				}
				return true;
				
			case 1116:
				// Kept so it can be passed to registerShape at group end.
				this.lastValue = param;
				return true;
		}
		
		return false;
	}

	public void onOuterBegin() {
	}

	public void onOuterEnd() {
		super.onOuterEnd();
			
		// auto shapes are built here; group shapes are built on the first nested control
		if (this.shapeWrapper.getShape() instanceof AutoShape) {
			this.shapeWrapper.build();
		}
		// A parent destination without a shape means this shape is at the top level, so it is
		// registered with the reader's drawing-object state, with lastValue and a flag saying
		// whether the parent is still incomplete. Otherwise the shape is added to its container's
		// shape list.
		if (this.shapeHolder.getParentDestination().getShape() == null) {
			this.getReader().getDrawingObjectState().registerShape(this.shapeWrapper.getShape(), 
														this.lastValue, 
														!this.shapeHolder.getParentDestination().isComplete());
		} else {
			this.shapeWrapper.getShape().getContainer().getShapeList().addShape(this.shapeWrapper.getShape());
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
	
	/**
	 * This method is intercepted
	 */
	public void appendChar(int charCode) {
		// nothing to do
	}
	

}
