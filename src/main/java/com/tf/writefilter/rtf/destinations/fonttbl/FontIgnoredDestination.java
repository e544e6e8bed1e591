/*
 * Swallows a font-table subgroup: it handles no controls, drops all text and reports itself as
 * ignoring.
 */
package com.tf.writefilter.rtf.destinations.fonttbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class FontIgnoredDestination extends DestinationBase {

    public FontIgnoredDestination(RtfReader parser) {
        super(parser);
    }

    public void handleText(String text) {}

    public boolean handleControl(RtfToken token) {
        return false; // no recognized controls
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        return false; // no recognized controls
    }

    public void onOuterBegin() {}

    public void onOuterEnd() {}

    public void onBegin() {
    }

    public void onEnd() {
    }

    /**
     * Returns true on every call, since this class keeps no state that could change the answer.
     */
    public boolean isIgnoring() {
        return true;
    }

}
