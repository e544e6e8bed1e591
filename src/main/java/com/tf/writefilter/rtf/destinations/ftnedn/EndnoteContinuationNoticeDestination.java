/*
 * Endnote-properties destination at level 2 that clears the handler's current run before the base
 * end-of-content handling.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;

public class EndnoteContinuationNoticeDestination
        extends EndnoteBaseDestination {

    public EndnoteContinuationNoticeDestination(RtfReader parser) {
        super(parser);
    }

    protected void initProperties() {
        noteProperties = new EndnoteProperties();
        noteProperties.setLevel(2);
    }

    public void endContent() {
        handler.setCurrentRun(null);
        super.endContent();
    }
}
