/*
 * Ignores its whole group. Text is dropped, both control handlers return false so every control
 * counts as unhandled, and the four begin/end callbacks do nothing.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class EmptyFieldDestination extends DestinationBase {

    public EmptyFieldDestination(RtfReader r) {
        super(r);
    }

    public void handleText(String text) {
    }

    public boolean handleControl(RtfToken control) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken control, int param) {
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
