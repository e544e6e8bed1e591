/*
 * Accepts a group and keeps nothing from it: text is dropped, every control, with or without a
 * parameter, is reported as unhandled by returning false, and all four lifecycle hooks are empty.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * 아무 것도 처리하지 않는 destination
 *
 */
public class PictureEmptyDestination extends DestinationBase {

    public PictureEmptyDestination(RtfReader reader) {
        super(reader);
    }

    public void handleText(String text) {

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

    }

    public void onBegin() {

    }

    public void onEnd() {

    }
}
