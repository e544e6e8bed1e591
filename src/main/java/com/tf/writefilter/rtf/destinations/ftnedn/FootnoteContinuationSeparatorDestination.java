package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.Endnote;

public class FootnoteContinuationSeparatorDestination
        extends NoteDestination {

    public FootnoteContinuationSeparatorDestination(RtfReader parser) {
        super(parser);
    }

    protected void initProperties() {
        note = new Endnote();
        note.setLevel(1);
    }

    public void finishNote() {
        handler.setTarget(null);
        super.finishNote();
    }
}
