/*
 * Keeps nothing from its group: text is dropped, each control token is reported as unhandled by
 * returning false, and all four lifecycle hooks are empty.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.ole.compatibility.OleObjectData;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.drawingobject.ShapeBuilder;

public class ObjectDrawingDestination extends DestinationBase {

    private ShapeBuilder drawingObject;

    private OleObjectData oleObject;

    public ObjectDrawingDestination(RtfReader reader) {
        super(reader);
    }

    public void handleText(String text) {

    }

    /**
     * False is the same value the other destinations return for codes they do not recognize.
     */
    public boolean handleControl(RtfToken token) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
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
