/*
 * Stand-in for the maker's com.tf.drawing library (not available): reads the Office Drawing containers of a document ([MS-ODRAW] OfficeArtDggContainer 0xF000 with its BLIP store, OfficeArtDgContainer 0xF002 with its shapes) into a drawing model.
 */
package com.tf.drawing.filter;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.IDrawingModel;
import com.tf.drawing.IShapeLayer;
import com.tf.drawing.filter.record.DrawingRecord;
import com.tf.drawing.filter.record.ShapePropertyRecord;

import java.util.List;

public class DrawingRecordReader {

    public static final int DGG_CONTAINER = 0xF000;
    public static final int BSTORE_CONTAINER = 0xF001;
    public static final int DG_CONTAINER = 0xF002;
    public static final int BSE = 0xF007;

    private final ShapeFilter filter;

    public DrawingRecordReader(ShapeFilter filter) {
        this.filter = filter;
    }

    /**
     * Reads the drawing group container (header included): the pictures of its BLIP store go to the
     * model's image store under their 1-based index, its default properties (property id to value) to the model's shape table.
     *
     * @param delayStream the stream the BLIP store entries' foDelay offsets point into (Word's main stream)
     */
    public void readDrawingGroup(byte[] data, IDrawingModel drawing, byte[] delayStream) {
        DrawingRecord dgg = DrawingRecord.read(data, 0);
        List children = dgg.getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawingRecord r = (DrawingRecord) children.get(i);
            if (r.type == BSTORE_CONTAINER) {
                readBlipStore(r, drawing, delayStream);
            } else if (r.type == ShapeReader.OPT) {
                ShapePropertyRecord opt = new ShapePropertyRecord();
                opt.read(r);
                ShapeReader.putProperties(opt, drawing.getShapeTable());
            }
        }
    }

    private void readBlipStore(DrawingRecord store, IDrawingModel drawing, byte[] delayStream) {
        BlipReader blipReader = new BlipReader();
        List entries = store.getChildren();
        for (int i = 0; i < entries.size(); i++) {
            DrawingRecord bse = (DrawingRecord) entries.get(i);
            if (bse.type != BSE) {
                continue;
            }
            ImageData image = blipReader.readImage(bse.toBytes(), delayStream);
            if (image != null) {
                drawing.getImageStore().putImage(image, i + 1);
            }
        }
    }

    /**
     * Reads a drawing container (header included) into the layer: the shapes of its group container,
     * and the background shape that stands directly in it as the layer's main shape.
     */
    public void readDrawing(byte[] data, IShapeLayer layer) {
        DrawingRecord dg = DrawingRecord.read(data, 0);
        ShapeReader shapeReader = new ShapeReader(filter);
        List children = dg.getChildren();
        for (int i = 0; i < children.size(); i++) {
            DrawingRecord r = (DrawingRecord) children.get(i);
            if (r.type == ShapeReader.SPGR_CONTAINER) {
                shapeReader.readShapes(r, layer);
            } else if (r.type == ShapeReader.SP_CONTAINER) {
                shapeReader.readMainShape(r, layer);
            }
        }
    }
}
