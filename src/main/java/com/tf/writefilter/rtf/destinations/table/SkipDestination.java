package com.tf.writefilter.rtf.destinations.table;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * <code>SkipDestination</code>는 이 펑션이 호출된 이후 모든 문자열을 무시한다.
 * 
 */
public class SkipDestination extends DestinationBase {
    /**
     * @param rtfSegmenterDelegate
     */
    public SkipDestination(RtfReader rtfSegmenterDelegate) {
        super(rtfSegmenterDelegate);
    }

    /**
     * @param text
     */
    public void handleText(String text) {
    }

    /**
     * @param token
     */
    public boolean handleControl(RtfToken token) {
        // Every control is reported as unhandled and all text is dropped, so nothing inside this
        // group reaches the model.
        return false;
    }

    /**
     * @param token
     * @param param
     */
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
