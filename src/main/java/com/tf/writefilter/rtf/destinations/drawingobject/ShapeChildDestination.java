/*
 * Dispatches the control words found inside a shape container to child destinations. Each child
 * receives the enclosing shape destination; the detail and shape picture destinations also receive
 * the flag saying whether the shape lies inside a group. The object keeps no state beyond those
 * two values. Text, characters and control words with parameters are dropped, and control words
 * missing from the table are reported as not handled.
 */
package com.tf.writefilter.rtf.destinations.drawingobject;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.AbstractShapeDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.IgnoredDestination;
import com.tf.writefilter.rtf.destinations.object.ObjectContainerDestination;
import com.tf.writefilter.rtf.destinations.picture.PictureDestination;
import com.tf.writefilter.rtf.destinations.picture.PictureDrawingDestination;

/**
 * shape container 안의 child destination들을 시작한다.
 */
public class ShapeChildDestination extends DestinationBase {

    /**
     * The enclosing shape destination, which every child started here receives except the ignored
     * destination.
     */
    private AbstractShapeDestination parentDestination;
    /**
     * This flag is passed on only to the detail and shape picture destinations; the group
     * destination gets just the parent.
     */
    private boolean isGroup;

    public ShapeChildDestination(RtfReader reader, AbstractShapeDestination parent, boolean isGroup) {
        super(reader);
        parentDestination = parent;
        this.isGroup = isGroup;
    }

    public void handleText(String text) {
        // nothing
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {
            // shape detail property destination
            case 305 :
                getReader().startDestination(new ShapeDetailDestination(getReader(), parentDestination, isGroup));
                return true;
                // 무시되는 destination
            case 705 :
                // The whole content of this destination is skipped by handing it to an
                // IgnoredDestination.
                getReader().startDestination(new IgnoredDestination(getReader()));
                return true;
                // group destination
            case 1104 :
                // A nested group starts a ShapeGroupDestination with the same parent destination,
                // without the group flag.
                getReader().startDestination(new ShapeGroupDestination(getReader(), parentDestination));
                return true;
                // OLE object destination
            case 728 :
                getReader().startDestination(new ObjectContainerDestination(getReader(), parentDestination, null, false));
                return true;
                // shape picture destination
            case 1092 :
                getReader().startDestination(new ShapePictureDestination(getReader(), parentDestination, isGroup));
                return true;
                // picture destination
            case 838:
                getReader().startDestination(new PictureDestination(getReader(), true, parentDestination));
                return true;
                // picture drawing destination
            case 1109 :
                PictureDrawingDestination drawDest = new PictureDrawingDestination(getReader(), (AbstractShapeDestination)parentDestination);
                getReader().startDestination(drawDest);
                return true;
        }

        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        // nothing
        return false;
    }

    public void onOuterBegin() {
        // nothing
    }

    public void onBegin() {
        // nothing
    }

    public void onOuterEnd() {
        // nothing
    }

    public void onEnd() {
        // nothing
    }

    public void appendChar(int key) {
        // nothing
    }
}
