package com.tf.writefilter.rtf.destinations.upr;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * The upr group, which holds the same text twice: first for readers that know no Unicode, then
 * in its {\*ud ...} group with Unicode. The first is dropped; from the ud word on, text and control
 * words go to the destination the group stands in.
 */
public class UprStartDestination extends DestinationBase {

    private DestinationBase parent;

    /** true once the ud word has been read */
    private boolean forwarding = false;

    public UprStartDestination(RtfReader reader, DestinationBase parent) {
        super(reader);
        this.parent = parent;
    }

    public void handleText(String text) {
        if (forwarding) {
            parent.handleText(text);
        }
    }

    public boolean handleControl(RtfToken token) {
        if (token.getId() == 1328) {
            forwarding = true;
            return true;
        }
        if (forwarding) {
            return parent.handleControl(token);
        }
        return true;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        if (forwarding) {
            return parent.handleControlWithParam(token, param);
        }
        return true;
    }

    public void appendChar(int c) {
        if (forwarding) {
            parent.appendChar(c);
        }
    }

    public void appendBytes(byte[] bytes) {
        if (forwarding) {
            parent.appendBytes(bytes);
        }
    }

    public void setStripFirst(boolean stripFirst) {
        if (forwarding) {
            parent.setStripFirst(stripFirst);
        } else {
            super.setStripFirst(stripFirst);
        }
    }

    public boolean isStripFirst() {
        return forwarding ? parent.isStripFirst() : super.isStripFirst();
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
    }

    public void onBegin() {
    }

    public void onEnd() {
    }
}
