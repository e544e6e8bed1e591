/*
 * Note destination that stores a Footnote at level 1 in note and clears the handler's current run
 * before the base end-of-content handling.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.Footnote;

public class FootnoteContinuationSeparatorDestination
        extends NoteDestination {

    public FootnoteContinuationSeparatorDestination(RtfReader parser) {
        super(parser);
    }

    protected void initProperties() {
        note = new Footnote();
        note.setLevel(1);
    }

    public void endContent() {
        handler.setCurrentRun(null);
        super.endContent();
    }
}
