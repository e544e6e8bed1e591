/*
 * Handles a revision-table group by ignoring it: construction adds flag 2 to the reader's flags,
 * text is dropped, and every control word, with or without a parameter, is reported as unhandled.
 */
package com.tf.writefilter.rtf.destinations.revtbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class RevisionTableDestination extends DestinationBase{
	 
	public RevisionTableDestination(RtfReader aReader) { 
		super(aReader);
		aReader.getFlags().addFlag(2);
	}

	public void handleText(String text) { ; }

	public boolean handleControl(RtfToken token) { return false;} 

	public boolean handleControlWithParam(RtfToken token, int level) { return false; } 

	public void onOuterBegin() { ; }

	public void onOuterEnd() { ; }

	public void onBegin() { ; }

	public void onEnd() {  ; }

}
