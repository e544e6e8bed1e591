/*
 * Accumulates the group's text and, when the group closes, stores it as the prog id of the target,
 * but only if the target is an OleObject. Other targets, including an OcxObject, receive nothing,
 * and all control tokens are left unhandled.
 */
package com.tf.writefilter.rtf.destinations.object;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.Identifiable;
import com.tf.writefilter.xmlmodel.o.OleObject;

/**
 * objdata 안의 raw-data를 읽는다.
 *
 */
public class ObjectDataDestination extends DestinationBase {

    private Identifiable target;


    public ObjectDataDestination(RtfReader reader, Identifiable target) {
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
        if (target instanceof OleObject) {
            ((OleObject)target).setProgId(getText());
        }
    }

    public void onBegin() {

    }

    public void onEnd() {

    }
}
