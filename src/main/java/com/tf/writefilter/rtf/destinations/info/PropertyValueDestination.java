package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Holds the raw text of one property value group. CustomPropertiesDestination converts it by the
 * current property type when it commits.
 */
public class PropertyValueDestination extends DestinationBase {
    public PropertyValueDestination(RtfReader rtfReader) {
        super(rtfReader);
    }

    public void handleText(String text) {
        appendText(text);
    }
    
    public String getPropertyValue() {
        return getText();
    }
    
    public boolean handleControl(RtfToken token) {
        // nothing to do.
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        // nothing to do.
        return false;
    }

    public void onOuterBegin() {
        // nothing to do.
    }

    public void onBegin() {
        // nothing to do.
    }

    public void onEnd() {
        // nothing to do.
    }
    
    public void onOuterEnd() {
        // nothing to do.
    }
}
