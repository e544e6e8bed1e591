/*
 * Builds a \r bookmark switch for an XE field. The text starts with " \r ", and each text chunk is
 * added in double quotes. onOuterEnd writes the whole string as one raw instruction run through
 * the owning FieldIndexEntryDestination.
 */
package com.tf.writefilter.rtf.destinations.field;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class HyperlinkBookmarkDestination extends DestinationBase {
    private FieldIndexEntryDestination bookmarkTarget = null;

    public HyperlinkBookmarkDestination(RtfReader r, FieldIndexEntryDestination fied) {
        super(r);
        this.bookmarkTarget = fied;
    }

    public void handleText(String text) {
        // An unknown bookmark name only triggers a debug assertion; the text is still added.
        if (getReader().getAml(text) == null) {
            Debug.myAssert(Debug.debug, text + "라는 이름의 북마크가 존재하지 않습니다..");
        }

        // For example, the name Sec1 produces ' \r "Sec1"'.
        appendText("\"" + text + "\"");
    }

    public boolean handleControl(RtfToken control) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken control, int param) {
        return false;
    }

    public void onOuterBegin() {
        this.appendText(" \\r ");
    }

    public void onOuterEnd() {
        bookmarkTarget.writeRaw(this.getText());
    }

    public void onBegin() {
    }

    public void onEnd() {
    }

}
