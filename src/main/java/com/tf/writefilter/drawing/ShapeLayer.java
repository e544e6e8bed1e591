package com.tf.writefilter.drawing;

import com.tf.drawing.BasicShape;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IDrawingModel;
import com.tf.drawing.IShapeLayer;
import com.tf.drawing.IShapeList;
import com.tf.drawing.LayerProperties;
import com.tf.drawing.PropertyGroup;
import com.tf.drawing.RelativeBounds;
import com.tf.drawing.ShapeBounds;
import com.tf.drawing.ShapeData;
import com.tf.drawing.ShapeList;
import com.tf.drawing.util.BoundsUtil;
import com.tf.drawing.util.RotationUtil;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.HashMap;

/**
 * The implementation of IShapeLayer class.
 * <br>
 */
public class ShapeLayer implements IShapeLayer {
    protected ShapeList shapes;
    protected LayerProperties properties;
    protected ColorPalette palette;
    DrawingModel model;

    /**
     * Next id counter. It is 1024 unless the two-argument constructor supplies a first id. getId
     * narrows it to int.
     */
    private long nextId = 1024;
    
    private DrawingShape mainShape;

    /** 생성자 */
    public ShapeLayer(DrawingModel model) {
        shapes = new ShapeList();
        this.model = model;
    }
    
    public ShapeLayer(DrawingModel m, int firstId) {
        shapes = new ShapeList();
        this.model = m;
        
        nextId = firstId;
    }
    
    public IDrawingModel getModel() {
        return model;
    }

    public IShapeList getShapes() {
        return shapes;
    }

    public IShapeList getShapeList() {
        return shapes;
    }

    public LayerProperties getProperties() {
        if (properties == null) {
            properties = new LayerProperties();
        }
        return properties;
    }

    public void incrementId(){
        nextId++;
    }

    public int getId() {
        return (int)nextId;
    }
    
    public void setId( long id ){
        nextId = id;
    }
    
    /**
     * The new id is one above both nextId and every id already in the list. With nextId 1026 and a
     * shape holding 1030, the new shape gets 1031 and nextId becomes 1031.
     */
    public void addShape(DrawingShape shape){
        
        // set the maximum id to given id and increment
        setId(findMaxId());
        incrementId();
        
        shape.setShapeId(getId());        
        getShapes().add(shape);        
    }
    /**
     * Same id rule as addShape, but the shape goes at index instead of at the end.
     */
    public void insertShape(int index, DrawingShape shape){
        
        // set the maximum id to given id and increment
        setId(findMaxId());
        incrementId();
        
        shape.setShapeId(getId());        
        getShapes().add(index, shape);
    }
    
    /*
     * find the maximum id in shapes or return nextId
     * @return the maximum id in shapes or nextId
     */
    private int findMaxId() {
        // Every slot must hold a shape, because unlike findShapeById there is no null check here.
        // Ids are narrowed to int.
        int max = (int)nextId;
        
        for (int i = 0; i < shapes.size(); i++) {
            DrawingShape shape = shapes.getShape(i);
            if (shape.getShapeId() > max) {
                max = (int)shape.getShapeId();
            }
        }
        
        return max;
    }
    
    public void updateMaxId() {
        setId(findMaxId());
    }
    
    /**
     * find the first shape in this layer whose position is absolute
     * @return the index of this shape, or the shape count if there is none
     */
    public int findFirstHiddenIndex() {
        // Every shape must carry an ExtraProperties group under EXTRA_FORMAT, or the cast or the
        // call fails.
        for (int i = 0; i < shapes.size(); i++) {
            DrawingShape shape = shapes.getShape(i);
            ExtraProperties epg = (ExtraProperties) shape.getPropertyGroup(WordPropertyConstants.EXTRA_FORMAT);
            
            if (epg.isPositionAbsolute()) return i;
        }
        
        return shapes.size();
    }
    
    public Color getColor(int idx) {
        return getPalette().getColor(idx);
    }


    /**
     * Created on first use and filled with the default colors.
     */
    public ColorPalette getPalette() {
        if (palette == null) {
            palette = new ColorPalette();
            palette.initDefaultColors();
        }

        return palette;
    }

    public DrawingShape findShapeById(long shapeId) {
        DrawingShape shape = null;

        for (int i = 0; i < shapes.size(); i++) {
            shape = shapes.getShape(i);

            if (shape != null) {
                if (shape.getShapeId() == shapeId)
                    return shape;
            }
        }
        return null;
    }
    
    public void setMainShape(DrawingShape mainShape){
        this.mainShape = mainShape;
    }
    
    public DrawingShape getMainShape(){
        return mainShape;
    }
    
    public DrawingShape createShape(int shapeType){
        return new BasicShape(shapeType);
    }
    
    /**
     * Returns a new ShapeData.
     * @param shape It is a parent shape of ShapeData
     * @return ShapeData to be attached to main shape.
     */
    public ShapeData createShapeData(DrawingShape shape) {
        return null;
    }
    
    /**
     * Returns a new ShapeBounds for output.
     * @param bounds Bounds of shape
     * @return ShapeBounds to be attached to main shape.
     */
    public ShapeBounds createShapeBounds(Rectangle bounds) {
        return null;
    }
    
    
    /**
     * Creates a shape of the given type, optionally with a new id and the model's default properties.
     */
    public DrawingShape createShapeWithOptions(int shapeType, boolean allowId, boolean autoFill) {
    	// Only nextId is incremented, without scanning the list, and the shape is not added to the
    	// list. With autoFill, the model's shape table is copied into a fresh map for this shape.
    	BasicShape shape = new BasicShape();
    	
        if (allowId) {
            incrementId();
            int id = getId();
            shape.setShapeId(id);
        }
        
        if (autoFill) {
            HashMap attrs = new HashMap();
            PropertyGroup.copyProperties(getModel().getShapeTable(), attrs);
            shape.setPropertyMap(attrs);
        }

        shape.setShapeType(shapeType);        
        shape.setLayer(this);
        
    	return shape;
    }
    
    public void refreshShapes() {
    	for (int i = 0; i < shapes.size(); i++) {
    		DrawingShape shape = shapes.getShape(i);  
    		
    		// Top-level shapes must have BoundsRectangle bounds. After layout, shapes that are not
    		// absolutely positioned keep their size but have x and y reset to 0.
    		layoutShape(shape, ((BoundsRectangle)shape.getBoundsInfo()).getBounds(), null);
    		
    		ExtraProperties epg = (ExtraProperties)shape.getPropertyGroup( WordPropertyConstants.EXTRA_FORMAT );
    		if(!epg.isPositionAbsolute() ){
    			BoundsRectangle rect = (BoundsRectangle)shape.getBoundsInfo();
    			rect.setX(0);
    			rect.setY(0);
    		}
    	}
    }
    
    /**
     * Runs recursively and resets the relative bounds to absolute.
     * @param shape - the description of object.
     * @param bounds - the final bounds of this object.
     * @param parentBounds - the final abs-bounds of parent. If it is NULL, the parent is an anchor object.
     */
    private void layoutShape(DrawingShape shape, Rectangle bounds, Rectangle parentBounds) {
    	// When RotationUtil.isSwapAngle holds, the rectangle goes through swapBounds first, and
    	// children are resolved against that rectangle. A shape with no parent is stored as an
    	// absolute BoundsRectangle. A child, which must carry RelativeBounds, is stored relative
    	// to its parent's final rectangle.
    	double angle = shape.getRotation();
    	Rectangle rect = new Rectangle(bounds);
    	
    	if (RotationUtil.isSwapAngle(angle)) RotationUtil.swapBounds(rect);
    	
    	if (shape instanceof GroupShape) {
    		ShapeList children = ((GroupShape)shape).getChildren();
    		
    		for (int i = 0; i < children.size(); i++) {
    			DrawingShape child = children.getShape(i);
    			Rectangle relBounds = ((RelativeBounds)child.getBoundsInfo()).toAbsolute(rect);
    			
    			layoutShape(child, relBounds, rect);
    		}
    	}
    	
    	if (parentBounds == null) {
    		shape.setBoundsInfo(new BoundsRectangle(rect));
    		
    	} else {
    		Rectangle relBounds = BoundsUtil.toRelative(parentBounds, rect);
    		shape.setBoundsInfo(new RelativeBounds(relBounds));
    	}
    }

}
