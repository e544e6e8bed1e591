/*
 * Holds a drawing's shape table, image store and a ShapeLayers holder, all created in the
 * constructor. ShapeLayers builds a fixed two-slot array, so the layer count is always 2. Every
 * layer lookup by index goes through ShapeLayers.getLayer, which treats a negative index as 0 and
 * returns null at or past the count.
 */
package com.tf.writefilter.drawing;

import com.tf.drawing.DrawingOwner;
import com.tf.drawing.DrawingShape;
import com.tf.drawing.IDrawingModel;
import com.tf.drawing.IImageStore;
import com.tf.drawing.IShapeLayer;

import java.util.Hashtable;

public class DrawingModel implements IDrawingModel {

	private Hashtable shapeTable;
	private ImageStore imageStore;
	private DrawingOwner owner;
	private ShapeLayers layers;

	public DrawingModel() {
		shapeTable = new Hashtable();
		imageStore = new ImageStore();
		layers = new ShapeLayers(this);
	}

	/**
	 * txbxSeq is used directly as a layer index, so -1 gives layer 0 and 2 gives null.
	 */
	public IShapeLayer getLayer(int txbxSeq) {
		return getLayerAt(txbxSeq);
	}

	public IImageStore getImageStore() {
		return imageStore;
	}


	public Hashtable getShapeTable() {
		return shapeTable;
	}

	public DrawingOwner getOwner() {
		return owner;
	}

	/**
	 * find the shape in the layers
	 * @param shapeId the id of the shape
	 * @return the shape
	 */
	public DrawingShape findShape(int shapeId) {
		// Scans the layers in index order, skipping null ones, and returns the first shape whose
		// id matches. Example: an id found only in layer 1 returns layer 1's shape; an id found
		// nowhere returns null.
		int count = getLayerCount();
		DrawingShape shape = null;
		for (int i = 0; i < count; i++) {
			if (getLayerAt(i) != null) {
				shape = getLayerAt(i).findShapeById(shapeId);
			}

			if (shape != null) {
				return shape;
			}
		}
		return shape;
	}
	
	/**
	 * find the shape from a layer
	 * @param shapeId the id of the shape
	 * @return the shape
	 */
	public DrawingShape findShapeInLayer(int shapeId, int layerIndex) {
		if (getLayerAt(layerIndex) != null) {
			return getLayerAt(layerIndex).findShapeById(shapeId);
		}

		return null;
	}


	public Object get(int idx) {
		return getLayerAt(idx);
	}

	public ShapeLayer getLayerAt(int idx) {
		return layers.getLayer(idx);
	}

	public int getLayerCount() {
		return layers.getLayerCount();
	}

	public void setLayer(int layerIndex, ShapeLayer layer) {
		layers.setLayer(layerIndex, layer);
	}

	public int getFirstIndex() {
		return 0;
	}

	public int getSecondIndex() {
		return 0;
	}

	public int countLayers() {
		return layers.getLayerCount();
	}
	
	/**
     * Modifies bounds info of all shapes.
     */
    public void refreshLayers() {
        // Relays out the shapes of each non-null layer in index order through
        // ShapeLayer.refreshShapes.
        for (int i = 0; i < countLayers(); i++) {
            ShapeLayer layer = getLayerAt(i);            
            if (layer != null) {
                layer.refreshShapes();
            }
        }
    }
}
