/*
 * Collects the text of a bookmark-end group and, when the group closes, looks up the start
 * annotation the reader holds under that trimmed name. It copies the start's id and any
 * non-negative column bounds onto its own annotation. Control words are left unhandled, and a
 * missing start is only reported through Debug.myAssert, leaving the annotation without an id.
 */
package com.tf.writefilter.rtf.destinations.bookmark;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.aml.AmlAnnotation;

public class BookmarkEndDestination extends DestinationBase {

    private AmlAnnotation annotation = new AmlAnnotation(4);

    public BookmarkEndDestination(RtfReader r) {
        super(r);
    }

    public void handleText(String text) {
        super.appendText(text);
    }

    public boolean handleControl(RtfToken token) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public AmlAnnotation getAnnotation() {
        return annotation;
    }

    public void onBegin() {
    }

    public void onOuterBegin() {
    }

    public void onEnd() {
    }

    public void onOuterEnd() {
        // BookmarkStartDestination names its annotation with the same trimmed text before
        // registering it, so both sides compare trimmed names.
        AmlAnnotation startAnno = getReader().getAml(getText().trim());
        if (startAnno == null) {
            Debug.myAssert(!Debug.debug, "대응하는 start bookmark annotation 이 없다.", true);
        } else {
            annotation.setId(startAnno.getId());

            // Only non-negative column values are copied; otherwise the end annotation keeps its
            // own values.
            if (startAnno.getFirstColumn() >= 0)
                annotation.setFirstColumn(startAnno.getFirstColumn());
            if (startAnno.getLastColumn() >= 0)
                annotation.setLastColumn(startAnno.getLastColumn());
        }
    }

}
