/*
 * Date destination whose constructor raises a debug assertion when debugging is enabled; every
 * hook, including group end, does nothing. Date controls are still parsed into the inherited
 * fields but never built into a value, and the DocumentProperties argument is not kept.
 */
package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;

public class UnfinishedInfoDestination extends DateInfoDestination {

    public UnfinishedInfoDestination(RtfReader rtfReader, 
                                        DocumentProperties sink) 
    {
        super(rtfReader);
        
        // The assertion runs only when Debug.debug is set; otherwise construction completes with
        // no effect.
        if(Debug.debug) Debug.myAssert(false, "not yet...", true);
    }

    public void handleText(String text) {
        // not yet...
    }

    public void onOuterBegin() {
        // not yet...
    }

    public void onOuterEnd() {
        // not yet...
    }

    public void onBegin() {
        // not yet...
    }

    public void onEnd() {
        // not yet...
    }
}
