/*
 * Collects the plain text of a group by passing each text run to appendText, and returns the
 * accumulated string through getText4; every control token is reported as unhandled and the
 * lifecycle hooks do nothing.
 */
package com.tf.writefilter.rtf.destinations.nextfile;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * nextfile 안의 text를 모아 둔다.
 */
public class NextFileDestination extends DestinationBase {

    public NextFileDestination(RtfReader reader) {
        super(reader);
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

    }

    public void onBegin() {

    }

    public void onEnd() {

    }

    public String getText4() {
        return getText();
    }
}
