package com.tf.writefilter.rtf.destinations.template;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.destinations.nextfile.NextFileDestination;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;

/**
 * The \template group: the path of the attached template. Its text is gathered as
 * NextFileDestination gathers the \nextfile group's.
 */
public class TemplateDestination extends NextFileDestination {

    private DocumentSettings documentState;

    public TemplateDestination(RtfReader reader, DocumentSettings documentState) {
        super(reader);
        this.documentState = documentState;
    }

    public void onOuterEnd() {
        if (getTextLength() > 0) {
            documentState.setAttachedTemplate(getText());
        }
    }
}
