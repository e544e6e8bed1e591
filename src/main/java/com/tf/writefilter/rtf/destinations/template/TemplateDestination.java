package com.tf.writefilter.rtf.destinations.template;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;

/**
 * The \template group: the path of the attached template.
 */
public class TemplateDestination extends DestinationBase {

    private DocumentSettings documentState;

    public TemplateDestination(RtfReader reader, DocumentSettings documentState) {
        super(reader);
        this.documentState = documentState;
    }

    public void handleText(String text) {
        appendText(text);
    }

    public boolean handleControl(RtfToken token) {
        return false;
    }

    public boolean handleControlWithParam(RtfToken token, int param) {
        return false;
    }

    public void onOuterBegin() {
    }

    public void onOuterEnd() {
        if (getTextLength() > 0) {
            documentState.setAttachedTemplate(getText());
        }
    }

    public void onBegin() {
    }

    public void onEnd() {
    }
}
