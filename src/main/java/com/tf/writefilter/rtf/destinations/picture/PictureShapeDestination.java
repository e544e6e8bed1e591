/*
 * Reads a shppict subgroup for a picture holder: code 1126 starts a DrawingObjectDestination for
 * the same holder, and code 1107 sets the holder's shape type from its parameter. The builder is
 * taken from the holder once, in the constructor, so the holder must already have its builder when
 * this destination is created.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectDestination;
import com.tf.writefilter.rtf.destinations.drawingobject.DrawingObjectHolder;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeBuilder;

/**
 * pict의 shppict를 읽는 class.
 *
 */
public class PictureShapeDestination extends DestinationBase {

    /* drawing object */
    private DrawingObjectHolder parentPicture;

    /* picture drawing shape 생성을 위한 parent picture */
    private ShapeBuilder drawingObject;

    public PictureShapeDestination(RtfReader reader, DrawingObjectHolder parentPicture) {
        super(reader);

        this.parentPicture = parentPicture;
        this.drawingObject = parentPicture.getDrawingObject();
    }

    public void handleText(String text) {

    }

    public boolean handleControl(RtfToken token) {
        if (token.getCode() == 1126) {
            getReader().startDestination(new DrawingObjectDestination(getReader(), parentPicture));
            return true;
        }
        else {
            return false;
        }
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        if (token.getCode() == 1107) {
            // This replaces the default type 75 set by PictureDestination's first constructor or
            // by PictureDrawingDestination; the int parameter is widened to long.
            drawingObject.getShape().setType((long) param);
            return true;
        }
        else {
            return false;
        }
    }

    public void onOuterBegin() {

    }

    public void onOuterEnd() {

    }

    public void onBegin() {

    }

    public void onEnd() {

    }
}
