/*
 * Wraps a picture group in its own inline shape. The constructor builds a shape of default type 75
 * under the parent's shape, with horizontal and vertical relative positioning set to 3, wrap type
 * 0 and non-absolute placement. A picture under code 838 is read into that same builder, because
 * this object is passed as its holder. At group end, the built shape is registered with a new
 * VmlShape, which is then added to the parent destination.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.drawing.DefaultShape;
import com.tf.drawing.DrawingShape;
import com.tf.writefilter.drawing.PositionProperties;
import com.tf.writefilter.drawing.VmlShape;
import com.tf.writefilter.drawing.WordPropertyConstants;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeBuilder;
import com.tf.writefilter.xmlmodel.vml.VmlTextBox;

/**
 * pict를 inline shape으로 감싸 읽는 destination.
 *
 */
public class PictureDrawingDestination extends DestinationBase implements DrawingObjectHolder {

    /* picture drawing shape */
    private ShapeBuilder drawingObject;

    /* parent destination */
    private AbstractShapeDestination parentDestination;

    public PictureDrawingDestination(RtfReader reader, AbstractShapeDestination parentDestination) {
        super(reader);

        this.parentDestination = parentDestination;

        DrawingShape drawingShape = new DefaultShape();
        drawingShape.setParent(parentDestination.getShape());
        drawingShape.setType(75);

        drawingObject = new ShapeBuilder(drawingShape);
        PositionProperties position = drawingObject.getLayoutFlags();
        position.setPositionHorizontalRelative(3);
        position.setPositionVerticalRelative(3);
        // The layout flags taken from the builder are also set as the shape's position format
        // property.
        drawingShape.setProperty(WordPropertyConstants.POSITION_FORMAT, position);

        drawingObject.getWrapStyle().setWrapType(0);
        drawingObject.getWrapStyle().setPositionAbsolute(false);
    }

    public void handleText(String text) {

    }

    public boolean handleControl(RtfToken token) {
        switch (token.getCode()) {
            case 838:
                // The inner PictureDestination gets no parent destination, so it adds no VmlShape
                // of its own; only this destination adds one, when its group ends.
                getReader().startDestination(new PictureDestination(getReader(), true, this));
                break;
            default:
                return false;
        }

        return true;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public void onOuterBegin() {

    }

    public void onOuterEnd() {
        VmlShape vmlShape = new VmlShape(true);
        getReader().getDrawingObjectState().registerCallback(drawingObject.build(), vmlShape, !parentDestination.isComplete());
        parentDestination.addShape(vmlShape);
    }

    public void onBegin() {

    }

    public void onEnd() {

    }

    /*
     * (non-Javadoc)
     * @see com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder#rejectTextBox(com.tf.writefilter.xmlmodel.vml.VmlTextBox)
     */
    public void rejectTextBox(VmlTextBox textBox) {

    }

    /*
     * (non-Javadoc)
     * @see com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder#getDrawingObject()
     */
    public ShapeBuilder getDrawingObject() {
        // Returns the builder that the inner picture and ObjectPictureDestination both work with.
        return drawingObject;
    }

    public AbstractShapeDestination getParentDestination() {
        return parentDestination;
    }
}
