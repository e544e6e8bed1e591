/*
 * Handles an rsid-table group without storing anything: text and unparameterized control words are
 * ignored, and parameterized control words are consumed only for a fixed set of token ids.
 */
package com.tf.writefilter.rtf.destinations.rsidtbl;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

public class RsidTableDestination extends DestinationBase{
	public RsidTableDestination(RtfReader aReader) { 
		super(aReader);
	}	

	public void handleText(String text) { ; }

	public boolean handleControl(RtfToken token) { 
		boolean returnValue = false;
		
		return returnValue;
	} 
	
    public boolean handleControlWithParam(RtfToken token, int level) {
        boolean returnValue = false;
        
        // The eight listed ids return true, so they count as handled although nothing is recorded;
        // any other id, e.g. 180, falls through and returns false.
        switch (token.getId()) {
            // unsupported token
            case 179:
            case 286:
            case 577:
            case 764:
            case 992:
            case 993:
            case 1056:
            case 1167:
                returnValue = true;
                break;
        }
            
        return returnValue;
    }
		
	public void onOuterBegin() { ; }

	public void onOuterEnd() { ; }

	public void onBegin() { ; }

	public void onEnd() {  ; }

}
