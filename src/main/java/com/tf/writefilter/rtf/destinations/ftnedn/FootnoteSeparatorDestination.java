/*
 * Note destination that stores a Footnote at level 3 in note and clears the current run before the
 * base end-of-content handling.
 */
package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.Footnote;

public class FootnoteSeparatorDestination
        extends NoteDestination {

    public FootnoteSeparatorDestination(RtfReader parser) {
        super(parser);
    }

    protected void initProperties() {
        note = new Footnote();
        note.setLevel(3);
    }

    public void endContent() {
        handler.setCurrentRun(null);
        super.endContent();
    }
}
