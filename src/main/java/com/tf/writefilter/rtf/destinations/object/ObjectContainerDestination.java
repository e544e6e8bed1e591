/*
 * Reads an object group into an XML model that starts as an OleObject. Its child groups go to text
 * and picture destinations that receive the current model. When the group closes, the model goes
 * to the parent shape destination and, when a drawing object was given, is bound to that object's
 * built shape. Code 736 swaps the model for an OcxObject with the same id, so child destinations
 * started before that point keep the old OleObject.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder;
import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.o.OleObject;
import com.tf.writefilter.xmlmodel.wordml.OcxObject;

/**
 * OleObject를 읽는다.
 *
 */
public class ObjectContainerDestination extends DestinationBase {

    /* OleObject 안의 shape을 그려줄 컨테이너의 parent destination */
    private AbstractShapeDestination parentDestination;

    /* drawing object */
    private DrawingObjectHolder drawingObject;

    /* OleObject 정보를 쓰기 위한 객체 */
    private Identifiable model;

    /* true이면 result의 picture를 읽지 않는다 */
    private boolean skipPicture = false;

    // model 객체를 대체 했다면 true
    private boolean modelReplaced = false;

    public ObjectContainerDestination(RtfReader reader,
                                      AbstractShapeDestination parentDestination,
                                      DrawingObjectHolder drawingObject,
                                      boolean skipPicture) {
        super(reader);

        this.parentDestination = parentDestination;
        this.drawingObject = drawingObject;
        this.skipPicture = skipPicture;

        this.model = new OleObject();
    }

    public void handleText(String text) {

    }

    public boolean handleControl(RtfToken token) {
        switch (token.getCode()) {
            case 722:
                // nothing to do.
                break;
            // The cast needs the model to still be the OleObject, which holds only until code 736
            // replaces it.
            case 729:
                ((OleObject)model).setType("Embed");
                break;
            case 727:
                getReader().startDestination(new ObjectTextDestination(
                        getReader(), model));
                break;
            // With skipPicture set, no picture destination is started, yet true is still returned
            // for the token.
            case 976:
                if (!skipPicture) {
                    getReader().startDestination(new ObjectPictureDestination(
                            getReader(), parentDestination, model));
                }
                break;
            // Only the id is carried over; a type set earlier by code 729 stays on the discarded
            // OleObject.
            case 736:
                OcxObject ocx = new OcxObject();
                ocx.setId(model.getId());
                model = ocx;
                modelReplaced = true;
                break;
            default:
                return false;
        }

        return true;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getCode()) {
            case 730:
                // nothing to do.
                break;
            case 746:
                // nothing to do.
                break;
            default:
                return false;
        }

        return true;
    }

    public void onOuterBegin() {

    }

    public void onOuterEnd() {
        // This runs when the group closes, so the model passed on is whichever object is current
        // after any swap.
        if (model != null) {
            parentDestination.addShapeGroup(model);
        }

        if (drawingObject != null) {
            getReader().getDrawingObjectState().bindXmlModel(drawingObject.getDrawingObject().build(), model);
        }
    }

    public void onBegin() {

    }

    public void onEnd() {

    }

    /**
     * @return the model
     */
    public Identifiable getModel() {
        return model;
    }

}
