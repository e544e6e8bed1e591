/*
 * Collects the text of its group and, when the group closes with non-empty text, wraps it in a
 * KinsokuProperty and stores it as the document settings' no-line-breaks-after value. Text arrives
 * through handleText and builds up through appendText. Every control is declined. The property's
 * language is read from the root section destination at the moment the group ends.
 */
package com.tf.writefilter.rtf.destinations.docprops;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.SectionDestination;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;
import com.tf.writefilter.xmlmodel.wordml.KinsokuProperty;

public class DocPropStringDestination extends DestinationBase {
	/**
	 * Receives the finished property in onOuterEnd; it is the settings object passed in by the
	 * creator of this destination.
	 */
	private DocumentSettings targetWriter;
	
	public DocPropStringDestination(RtfReader reader, DocumentSettings targetWriter) {
		super(reader);
		this.targetWriter = targetWriter;
	}
	
	
	public void handleText(String text) {
		this.appendText(text);
	}

	public boolean handleControl(RtfToken token) {
		// Returning false declines every control word, so none is consumed here.
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param) {
		return false;
	}

	public void onOuterBegin() {
	}

	public void onOuterEnd() {
		// An empty group calls no setter on the settings at all.
		if (this.getText().equals("") == false) {
			KinsokuProperty kinsokuProperty = new KinsokuProperty();
			kinsokuProperty.setValue(this.getText());
			
			SectionDestination rootSectionDest = this.getReader().getRootDestination().getControlDest();
			// The language is the root section's line-number-restart value when it is non-zero,
			// else its section start type; e.g. restart 0 and start type 2 give lang 2.
			if (rootSectionDest.getLineNumberRestart() != 0) {
				kinsokuProperty.setLang(rootSectionDest.getLineNumberRestart());
			} else {
				kinsokuProperty.setLang(rootSectionDest.getSectionStartType());
			}
			this.targetWriter.setNoLineBreaksAfter(kinsokuProperty);
		}		
		
	}
	
	public void onBegin() {
		// nothing to do
	}

	/**
	 * This method does nothing
	 */
	public void onEnd() {
		// nothing to do
	}

}
