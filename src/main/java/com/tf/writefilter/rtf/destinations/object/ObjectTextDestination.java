/*
 * Gathers the group's text and, at group end, wraps it in an OleObjectData that the reader's
 * drawing-object state stores. The returned id is written into the target: as the object id on an
 * OleObject, or as id2 on an OcxObject.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.ole.compatibility.OleObjectData;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.o.OleObject;
import com.tf.writefilter.xmlmodel.wordml.OcxObject;

/**
 * 문자열로 표현된 객체 id를 읽는다
 *
 */
public class ObjectTextDestination extends DestinationBase {

    private Identifiable target;


    public ObjectTextDestination(RtfReader reader, Identifiable target) {
        super(reader);

        this.target = target;
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControl(RtfToken token) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public void onOuterBegin() {

    }

    public void onOuterEnd() {
        // Storage happens for any target type, so the text is stored even when the target is
        // neither kind, and the id is then dropped.
        OleObjectData oleObject = new OleObjectData(getText(), 1, "htext");
        String id = getReader().getDrawingObjectState().storeOleObject(oleObject);
        if (target instanceof OleObject) {
            ((OleObject)target).setObjectId(id);
        } else if (target instanceof OcxObject) {
            ((OcxObject)target).setId2(id);
        }
    }

    public void onBegin() {

    }

    public void onEnd() {

    }
}
