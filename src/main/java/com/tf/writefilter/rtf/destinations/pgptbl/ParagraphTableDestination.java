/*
 * Reads a table group whose entries, each announced by code 820, are handed to a new
 * ParagraphTableEntryDestination. Text at this level is dropped, and every other token, including
 * any parameterized control, is reported as unhandled.
 */
package com.tf.writefilter.rtf.destinations.pgptbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * pgptbl destination. 안의 pgp는 각각의 destination으로 넘긴다.
 *
 */
public class ParagraphTableDestination extends DestinationBase {

    public ParagraphTableDestination(RtfReader reader) {
        super(reader);
    }

    public boolean handleControl(RtfToken token) {
        switch (token.getCode()) {
            case 820:
                // A fresh entry destination is started for each occurrence, so entries share no
                // state.
                getReader().startDestination(new ParagraphTableEntryDestination(getReader()));
                break;
            default:
                return false;
        }

        return true;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public void handleText(String text) {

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
