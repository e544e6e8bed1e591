/*
 * Abstract base holding the state that shape property destinations share: a ShapeBuilder, the last
 * recorded parameter value, a hidden flag and an auto-create switch. One constructor wraps a new
 * AutoShape in a fresh builder. The other adopts a caller's builder, so several destinations can
 * edit the same shape. Subclasses fill these fields while handling controls and read them at group
 * end.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.drawing.AutoShape;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Base class for shape property destinations
 */
public abstract class ShapeDestinationBase extends DestinationBase {
	protected static final int STATE_OFF = 0;
	protected static final int STATE_ON = 1;
	
	protected static final int TYPE_NONE	= 0;
	protected static final int TYPE_SET		= 1;
	
	protected static final int	UNSET_VALUE	= -1;
	
	protected static final int UNSET_MARKER = -1;
	protected ShapeBuilder shapeWrapper;
	
	protected int lastValue;
	protected boolean hiddenFlag;
	protected boolean autoCreate;
	
	/**
	 * @param reader RtfReader
	 */
	public ShapeDestinationBase(RtfReader reader, boolean autoCreateShape) {
		super(reader);
		
		this.autoCreate = autoCreateShape;
		// Starts at -1, the same number as UNSET_VALUE, until a subclass records a parameter.
		this.lastValue = -1;
		this.hiddenFlag = false;
		AutoShape autoShape = new AutoShape();
		this.shapeWrapper = new ShapeBuilder(autoShape);
	}
	
	/**
	 * @param reader RtfReader
	 * @param shapeWrapper the shape builder
	 */
	public ShapeDestinationBase(RtfReader reader, boolean autoCreateShape, ShapeBuilder shapeWrapper) {
		super(reader);
		
		this.autoCreate = autoCreateShape;
		this.lastValue = -1;
		this.hiddenFlag = false;
		// No shape is created here; every edit goes to whatever shape the passed builder wraps.
		this.shapeWrapper = shapeWrapper;
	}
	
	/**
	 * This method does nothing.
	 * 
	 */
	public void onOuterEnd() {
		// nothing to do
	}
	
}
