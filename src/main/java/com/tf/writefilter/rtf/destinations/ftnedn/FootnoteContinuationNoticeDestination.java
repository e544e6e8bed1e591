package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.Endnote;

public class FootnoteContinuationNoticeDestination
        extends NoteDestination {

    public FootnoteContinuationNoticeDestination(RtfReader parser) {
        super(parser);
    }

    protected void initProperties() {
        note = new Endnote();
        note.setLevel(2);
    }

    public void finishNote() {
        handler.setTarget(null);
        super.finishNote();
    }
}
