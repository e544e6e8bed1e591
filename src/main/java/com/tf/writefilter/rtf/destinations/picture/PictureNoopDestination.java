/*
 * Started by picture destinations for code 118. It drops all text, returns false for every control
 * token and does nothing at any lifecycle step, so none of the group's content is recorded.
 */
package com.tf.writefilter.rtf.destinations.picture;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * picture 안의 group 전체를 skip하기 위한 destination.
 *
 */
public class PictureNoopDestination extends DestinationBase {

    public PictureNoopDestination(RtfReader reader) {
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
