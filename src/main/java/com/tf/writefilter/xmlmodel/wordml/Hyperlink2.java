/*
 * A Hyperlink that keeps a plain address; when written, it copies the address into the inherited
 * destination and then delegates to Hyperlink.writeXml.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;
import java.io.Writer;

public class Hyperlink2 extends Hyperlink {
	String address = null;
	
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.xmlmodel.wordml.Hyperlink#writeXml(com.tf.writefilter.xmlmodel.wordml.WriteContext, java.io.Writer)
	 */
	public void writeXml(WriteContext context, Writer out) throws IOException, XmlModelException {
    	if ( Debug.debug ) Debug.myAssert( getDest() == null, true );
    	if ( Debug.debug ) Debug.myAssert( getAddress() !=  null, true );
    	// With no address nothing is written at all; debug builds also expect that no destination
    	// was set directly.
    	if ( getAddress() ==  null ) return;
    	
    	String astr = getAddress().toLowerCase();
    	if ( Debug.debug) Debug.myAssert( astr.startsWith( "http://" ), "Invalid Address Type...", true );
    	super.setDest( getAddress() );
    	super.writeXml( context, out );
	}

}
