/*
 * Accumulates the plain text of its RTF group and, when the group closes, stores it as the company
 * of the DocumentProperties given to the constructor; both control handlers return false.
 */
package com.tf.writefilter.rtf.destinations.info;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.o.DocumentProperties;

public class AuthorDestination extends DestinationBase {
    private DocumentProperties target = null;

    public AuthorDestination(RtfReader rtfReader, 
                                DocumentProperties sink) 
    {
        super(rtfReader);
        target = sink;
    }

    /**
     * Text may arrive in several pieces, and each piece is appended in order to the inherited
     * buffer.
     */
    public void handleText(String text) {
        appendText(text);
    }
    
    public boolean handleControl(RtfToken token) {
        // nothing to do.
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        // nothing to do.
        return false;
    }

    public void onOuterBegin() {
        // nothing to do.
    }

    public void onBegin() {
        // nothing to do.
    }

    public void onEnd() {
        // nothing to do.
    }
    
    /**
     * Only here does the text reach the target, once the whole group has been read; the value goes
     * to setCompany.
     */
    public void onOuterEnd() {
        target.setCompany(getText());
    }
}
