package com.tf.writefilter.rtf.destinations.ftnedn;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;

/**
 * Collects one note's properties and adds them to the body state when the group closes.
 */
public class EndnoteDestination
        extends EndnoteBaseDestination {

    public EndnoteDestination(RtfReader parser) {
        super(parser);
    }

    public boolean handleControl(RtfToken token) {
        // The base class sees each token first. Only tokens it leaves unclaimed reach this switch.
        if (super.handleControl(token))
            return true;
        switch (token.getId()) {
            case 200:
                // Marks the run as a footnote reference, then passes null text to the handler.
                handler.getOrCreateRun().setFootnoteRef(true);
                handler.handleText(null);
                return true;

            case 503:
                FootnoteDestination f = new FootnoteDestination(getReader());
                // The nested destination takes over this note's enabled flag. That flag is true
                // unless setAutoNumbered changed it.
                f.setAutoNumbered(noteProperties.getEnabled().booleanValue());
                getReader().startDestination(f);
                return true; /* control handled */

            default: /* ignore it */
                return false;
        }
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        if (super.handleControlWithParam(token, value))
            return true;
        return false;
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
        // The base work finishes before the properties are added to the body.
        super.onOuterEnd();

        getReader().getRootDestination().getBodyDest().getState().addFootnote(noteProperties);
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
     * init properties
     */
    protected void initProperties() {
        noteProperties = new EndnoteProperties();
        // Enabled by default, so the nested footnote path always finds a non-null flag.
        noteProperties.setEnabled(true);
    }

    public void setAutoNumbered(boolean isAuto) {
        noteProperties.setEnabled(isAuto);
    }
}
