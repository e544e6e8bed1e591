package com.tf.writefilter.drawing;

/**
 * The holder class for the shape layers.
 */
public class ShapeLayers {
    private ShapeLayer[] layers;
    private DrawingModel model;

    /**
     * Constructor.
     */
    public ShapeLayers(DrawingModel model) {
        // There are always two layers, each created with a first id from computeLayerId.
        layers = new ShapeLayer[2];
        this.model = model;
        
        for (int i = 0; i < layers.length; i++) {
            layers[i] = new ShapeLayer(this.model, computeLayerId(i));
        }
    }

    /**
     * gets the layer at the specified index.
     * If the layer does not exist, it returns null.
     * 
     * @param layerIdx
     *            index of the layer; negative values are treated as 0
     * @return the layer.
     */
    public ShapeLayer getLayer(int layerIdx) {
        layerIdx = Math.max(0, layerIdx);
        ShapeLayer layer = null;
        // Negative indices were clamped to 0 above; indices past the end give null.
        if ((getLayerCount() <= 0) || (getLayerCount() <= layerIdx)) {
            return null;
        } else {
            layer = layers[layerIdx];
        }

        return layer;
    }
    
    public int getLayerCount(){
        return layers.length;
    }
    
    public void setLayer(int layerIndex, ShapeLayer layer){
        // No clamping here: an index outside 0 to 1 throws.
        layers[layerIndex] = layer;
    }
        
    /*
     * This method calculates layer ID.
     * 
     * @param layerIndex
     *          index of the layer 
     */     
    private int computeLayerId(int layerIndex){
        // Layer 0 starts at 1026, and layer 1 at 1024*2+1 = 2049.
        if(layerIndex == 0)
            return 1024+2;
        else
            return 1024*(layerIndex + 1) + 1;
    }
}
