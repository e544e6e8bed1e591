/*
 * Lets the inherited DateInfoDestination gather the date and time parts from parameterized
 * controls, then, when the group closes, stores the built Date as the creation time of the
 * DocumentProperties; plain text is ignored.
 */
package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;

public class CreationTimeDestination extends DateInfoDestination {
    private DocumentProperties target;

    public CreationTimeDestination(RtfReader rtfReader, 
                                        DocumentProperties sink) 
    {
        super(rtfReader);
        
        target = sink;
    }

    public void handleText(String text) {
        // nothing to do.
    }

    public void onOuterBegin() {
        // nothing to do.
    }

    public void onOuterEnd() {
        // Parts missing from the group keep the inherited zero defaults when buildDate assembles
        // them.
        target.setCreated(buildDate());
    }

    public void onBegin() {
        // nothing to do.
    }

    public void onEnd() {
        // nothing to do.
    }
}
