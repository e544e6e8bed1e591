/*
 * Reads one entry of a paragraph table and keeps nothing: text is dropped, control code 579 with a
 * parameter is consumed and ignored, and all other tokens are reported as unhandled.
 */
package com.tf.writefilter.rtf.destinations.pgptbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * pgp destination (pgptbl 안의 저장될 destination)
 *
 */
public class ParagraphTableEntryDestination extends DestinationBase {

    public ParagraphTableEntryDestination(RtfReader reader) {
        super(reader);
    }

    public boolean handleControl(RtfToken token) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        switch (token.getCode()) {
            // Returning true for this code marks it handled even though its value is discarded.
            case 579:
                // ignore
                break;
            default:
                return false;
        }

        return true;
    }

    public void onOuterBegin() {

    }

    public void onOuterEnd() {

    }

    public void onBegin() {

    }

    public void onEnd() {

    }

    public void handleText(String text) {

    }
}
