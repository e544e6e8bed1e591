/*
 * Opens the picture part of an object by starting either a PictureDestination or a
 * PictureDrawingDestination, both tied to the parent shape destination, and keeps the ShapeBuilder
 * that the started child exposes. When the group closes, that builder's shape is bound to the
 * object model in the reader's drawing-object state, which links the picture to the OleObject or
 * OcxObject.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeBuilder;
import com.tf.writefilter.rtf.destinations.picture.PictureDestination;
import com.tf.writefilter.rtf.destinations.picture.PictureDrawingDestination;
import com.tf.writefilter.xmlmodel.Identifiable;

/**
 * object의 picture를 읽기 위한 destination.
 *
 */
public class ObjectPictureDestination extends DestinationBase {


    /* picture가 그려지는 shape */
    private ShapeBuilder drawingObject;

    /* picture drawing destination 생성을 위한 parent destination */
    private AbstractShapeDestination parentDestination;

    /* OleObject */
    private Identifiable model;


    public ObjectPictureDestination(RtfReader reader,
                                    AbstractShapeDestination parentDestination,
                                    Identifiable model) {
        super(reader);

        this.parentDestination = parentDestination;
        this.model = model;
    }

    public void handleText(String text) {

    }

    public boolean handleControl(RtfToken token) {
        switch (token.getCode()) {
            case 838:
                // The builder is taken right after startDestination, before the child has read its
                // group, so what gets bound at the end is the state that builder object reaches
                // later.
                PictureDestination picture = new PictureDestination(getReader(), true, parentDestination);
                getReader().startDestination(picture);

                drawingObject = picture.getDrawingObject();
                break;
            case 1109:
                PictureDrawingDestination drawing = new PictureDrawingDestination(getReader(), parentDestination);
                getReader().startDestination(drawing);

                drawingObject = drawing.getDrawingObject();
                break;
            default:
                return false;
        }

        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public void onOuterBegin() {

    }

    public void onOuterEnd() {
        // Nothing is bound if neither picture code appeared or if there is no model.
        if (model != null && drawingObject != null) {
            getReader().getDrawingObjectState().bindXmlModel(drawingObject.getShape(), model);
        }
    }

    public void onBegin() {

    }

    public void onEnd() {

    }
}
