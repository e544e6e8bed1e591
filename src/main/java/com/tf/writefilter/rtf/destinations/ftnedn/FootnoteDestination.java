package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.xmlmodel.wordml.Endnote;

/**
 * A class, which represents the {@code "\footnote"} destination.
 **/
public class FootnoteDestination
        extends NoteDestination {

    /**
     * Constructor.
     **/
    public FootnoteDestination(RtfReader parser) {
        super(parser);
    }

    /**
     * Handles an incoming RTF control word.
     * @see com.tf.writefilter.rtf.destinations.DestinationBase#handleControl(com.tf.writefilter.rtf.RtfToken)
     **/
    public boolean handleControl(RtfToken token) {
        // The base class sees each token first. Only tokens it leaves unclaimed reach this switch.
        if (super.handleControl(token))
            return true;
        switch (token.getId()) {
            case 200:
                // Token id 200 marks the run as an endnote reference, then passes null text on.
                handler.getOrCreateRun().setEndnoteRef(true);
                this.handleText(null);
                return true;

            default: /* ignore it */
                return false;
        }
    }


    public boolean handleControlWithParam(RtfToken token, int value) {
        if (super.handleControlWithParam(token, value))
            return true;
        return false;
    }

    protected void initProperties() {
        // Called from the base constructor, so note exists before any token or setAutoNumbered
        // call.
        note = new Endnote();
    }

    /**
     * Processing method, which is called at the beginning of the outer
     * level of nesting in RTF.
     * @see com.tf.writefilter.rtf.destinations.DestinationBase#onOuterBegin()
     **/
    public void onOuterBegin() {
    }

    /**
     * Processing method, which is called at the end of the outer
     * level of nesting in RTF.
     * @see com.tf.writefilter.rtf.destinations.DestinationBase#onOuterEnd()
     **/
    public void onOuterEnd() {
        // The base work finishes before the note's run properties go to the body destination.
        super.onOuterEnd();

        getReader().getRootDestination().getBodyDest().handleRunProps(note);
        getReader().getRootDestination().getBodyDest().getState().appendText2(null);
    }

    /**
     * Processing method, which is called at the start of the destination.
     * @see com.tf.writefilter.rtf.destinations.DestinationBase#onBegin()
     **/
    public void onBegin() {
        super.onBegin();
    }

    /**
     * Needs note, which initProperties has already created.
     */
    public void setAutoNumbered(boolean isAuto) {
        note.setEnabled(isAuto);
    }
}
