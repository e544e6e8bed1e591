/*
 * Builds the runs for a field whose instruction is the text \o\ac( followed by the given
 * characters, separated by commas, and a closing parenthesis. Each result starts with a begin
 * field-char run (type 0) and a TextElement2(75) run with no text set, and ends with an end
 * field-char run (type 2). There are two shapes: one run per character, each with its own
 * properties, or a single instruction run with one shared set.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import java.util.Vector;

public class EquationRuns {
	public static RunElement[] buildEquationRuns( char chars[] ) {
		// A fresh default RunProperties goes on the single instruction run.
		return buildEquationRunsWithProp( chars, new RunProperties() );
	}
	
	/**
	 * Builds the field runs for the given characters, one run per character
	 * carrying its own run properties.
	 */
	public static RunElement[] buildEquationRunsWithProps( char chars[], RunProperties [] rpr ) {
		if (Debug.debug) Debug.myAssert( chars != null, "chars cannot be null...", true );
    	// Null input returns null rather than an empty array; rpr must run parallel to chars, with
    	// one entry per character.
    	if ( chars == null ) return null;
    	if (Debug.debug) Debug.myAssert( chars.length == rpr.length, "chars'  and rPr's number must be equal...", true );
    	Vector runsV = new Vector();
    	RunElement run;
    	TextElement2 text;
    	// field begin
    	run = new RunElement();
    	run.setContent( new FieldCharElement( 0 ) );
    	runsV.add( run );
    	
    	run = new RunElement();
    	run.setContent( new TextElement2( 75 ) );
    	runsV.add( run );
    	
    	run = new RunElement();
    	text = new TextElement2( 20 );
    	text.setText( "\\o\\ac(" );
    	run.setContent( text );
    	runsV.add( run );
    	
    	for ( int i = 0; i < chars.length; i++ )
    	{
    		run = new RunElement();
    		text = new TextElement2( 75 );
    		text.append( chars[ i ] );
    		// Every character but the last gets a trailing comma. For chars {'A','B'} this gives
    		// seven runs, chars.length plus five: begin, the empty run, \o\ac(, then A with its
    		// comma, B, ) and end.
    		if ( i < chars.length - 1 ) text.append( ',' );
    		run.setContent( text );
    		// Only the per-character runs get properties; the opening and closing text runs keep
    		// their defaults.
    		run.setRunProperties( rpr[ i ] );
    		runsV.add( run );
    	}
    	
    	run = new RunElement();
    	text = new TextElement2( 75 );
    	text.append( ')' );
    	run.setContent( text );
    	runsV.add( run );
    	
    	// field end
    	run = new RunElement();
    	run.setContent( new FieldCharElement( 2 ) );
    	runsV.add( run );
    	
    	RunElement[] runsA = new RunElement[ runsV.size() ];    	
    	for ( int i = 0 ; i < runsV.size() ; i++ ) runsA[ i ] = ( RunElement )( runsV.elementAt( i ) );
    	return runsA;
    }
	
	public static RunElement[] buildEquationRunsWithProp( char chars[], RunProperties rpr) {
    	if ( Debug.debug ) Debug.myAssert( chars != null, "chars cannot be null...", true );
    	if ( chars == null ) return null;
    	RunElement run1 = new RunElement();
    	run1.setContent( new FieldCharElement( 0 ) );    	
    	RunElement run2 = new RunElement();    	
    	run2.setContent( new TextElement2( 75 ) );
    	RunElement run3 = new RunElement();	    	
       	TextElement2 text1 = new TextElement2( 20 );    	
    	String str = "\\o\\ac(";
    	for ( int i = 0; i<chars.length; i++ ) {
    		// The whole instruction is built into one string, so {'A','B'} gives \o\ac(A,B) and
    		// the result always has exactly four runs.
    		str = new StringBuffer().append( str ).append( chars[ i ] ).toString();
    		if ( i != chars.length-1 ) str = new StringBuffer().append( str ).append( "," ).toString();
    	}    	
    	str = new StringBuffer().append( str ).append( ")" ).toString();    	
    	text1.setText( str );
    	run3.setContent( text1 ); 
    	run3.setRunProperties( rpr );    	
    	RunElement run4 = new RunElement();	    	
    	run4.setContent( new FieldCharElement( 2 )  );   
    	RunElement[] runs = new RunElement[ 4 ];
    	runs[ 0 ] = run1;
    	runs[ 1 ] = run2;
    	runs[ 2 ] = run3;
    	runs[ 3 ] = run4;
    	return runs;
    }
}
