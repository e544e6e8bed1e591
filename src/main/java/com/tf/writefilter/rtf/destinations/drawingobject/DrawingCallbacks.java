package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.common.imageutil.ImageData;
import com.tf.drawing.DrawingLayer;
import com.tf.drawing.DrawingShape;
import com.tf.ole.compatibility.OleObject;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.xmlmodel.Identifiable;

/**
 * What the drawing object destinations hand to the reader's drawing registry: the shapes they
 * build, the XML models written for them, their pictures and embedded objects.
 */
public interface DrawingCallbacks {

    /**
     * The index selects a drawing layer; registerShape takes an index of its own.
     */
    DrawingLayer getDrawingAt(int index);

    void registerCallback(DrawingShape shape, VmlShape callback, boolean hasDocumentChanged);

    void registerShape(DrawingShape shape, int index, boolean hasDocumentChanged);

    /**
     * Links the XML model written for a shape to that shape, apart from registerShape and
     * registerCallback.
     */
    void bindXmlModel(DrawingShape shape, Identifiable model);

    int findImageIndex(ImageData image);

    /**
     * The object is stored through the registry; the returned String is what the caller keeps.
     */
    String storeOleObject(OleObject oleObject);
}
