/*
 * Note destination that stores a Footnote at level 2 in note and clears the current run before the
 * base end-of-content handling.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.Footnote;

public class FootnoteContinuationNoticeDestination
        extends NoteDestination {

    public FootnoteContinuationNoticeDestination(RtfReader parser) {
        super(parser);
    }

    protected void initProperties() {
        note = new Footnote();
        note.setLevel(2);
    }

    public void endContent() {
        handler.setCurrentRun(null);
        super.endContent();
    }
}
