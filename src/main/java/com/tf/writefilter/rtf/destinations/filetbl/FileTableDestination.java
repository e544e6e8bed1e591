/*
 * Routes a file-table group. Control token 458 pushes a FileTableEntryDestination onto the reader.
 * Every other control, with or without a parameter, returns false, and text is dropped.
 */
package com.tf.writefilter.rtf.destinations.filetbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class FileTableDestination extends DestinationBase {

    public FileTableDestination(RtfReader parser) {
        super(parser);
    }

    public void handleText(String text) {}

    /**
     * Returns true only for 458, after starting the entry destination; every other id returns
     * false.
     */
    public boolean handleControl(RtfToken token) {
        switch (token.getId()) {
            case 458:
                getReader().startDestination(new FileTableEntryDestination(getReader()));
                return true;

            default:
                return false;
        }
    }

    public boolean handleControlWithParam(RtfToken token, int value) {
        return false;
    }

    public void onOuterBegin() {}

    public void onOuterEnd() {}

    public void onBegin() {
    }

    public void onEnd() {
    }

}
