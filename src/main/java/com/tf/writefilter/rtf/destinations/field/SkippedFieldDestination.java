/*
 * Swallows the group that FieldInstructionDestination opens for one control id. Text is dropped,
 * both control handlers return false so controls count as unhandled, and every begin/end callback
 * returns at once.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class SkippedFieldDestination extends DestinationBase {

    public SkippedFieldDestination(RtfReader r) {
        super(r);
    }

    public void handleText(String text) {
        return;
    }

    public boolean handleControl(RtfToken control) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken control, int param) {
        return false;
    }

    public void onOuterBegin() {
        return ;
    }

    public void onOuterEnd() {
        return;
    }

    public void onBegin() {
        return;
    }

    public void onEnd() {
        return;
    }

}
