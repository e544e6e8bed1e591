/*
 * Consumes the controls of one file-table entry without storing anything. A fixed set of ids is
 * reported as handled, and no state is kept, so each entry's contents are discarded.
 */
package com.tf.writefilter.rtf.destinations.filetbl;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class FileTableEntryDestination extends DestinationBase {

    public FileTableEntryDestination(RtfReader parser) {
        super(parser);
    }

    /**
     * Text is not recorded; when Debug.debug is on, any text arriving here fires the "not yet"
     * assertion.
     */
    public void handleText(String text) {
        if (Debug.debug) Debug.myAssert((false), "not yet", true);
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {
            case 472:
            case 474:
            case 537:
            case 539:
            case 540:
                return true; // recognized controls

            default:
                return false;
        }
    }

    /**
     * Ids 456, 488 and 491 are consumed and their parameter value is ignored.
     */
    public boolean handleControlWithParam(RtfToken token, int value) {
        switch (token.getId()) {
            case 456:
            case 488:
            case 491:
                return true; // recognized controls

            default:
                return false;
        }
    }

    public void onOuterBegin() {}

    public void onOuterEnd() {}

    public void onBegin() {
    }

    public void onEnd() {
    }

}
