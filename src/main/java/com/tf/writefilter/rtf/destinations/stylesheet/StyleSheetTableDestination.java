/*
 * Dispatches the stylesheet group: each entry's first keyword starts a child destination for a
 * paragraph, character or table style, and unknown keywords start a paragraph style and are
 * forwarded to it. When the group ends, every registered style is wired to its next and linked
 * styles by index, with fallbacks chosen per style kind, and styles with no next style are
 * refreshed afterwards.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle2;

import java.util.Enumeration;
import java.util.Vector;

public class StyleSheetTableDestination extends DestinationBase{
	/**
	 * Styles with no next-style index, collected during onOuterEnd and refreshed after all linking
	 * is done.
	 */
	private Vector pendingStyles = new Vector();
	
	public StyleSheetTableDestination(RtfReader aReader) { 
		super(aReader);
	}

	public void handleText(String text) { ; }

	public boolean handleControl(RtfToken token) { 		
		// unhandled keyword -- may be a paragraph style
		ParagraphStyleDestination dest1 = new ParagraphStyleDestination(getReader());
		getReader().startDestination(dest1);
		getReader().currentDestination().handleControl(token);
		return true;
	} 

	public boolean handleControlWithParam(RtfToken token, int level) {
		switch (token.getId())
		{
		// Ids 1010, 269 and 1270 pass their parameter on as the style type; the keyword itself is
		// not forwarded.
		case 1010:
			ParagraphStyleDestination dest = new ParagraphStyleDestination(getReader(), level);
			getReader().startDestination(dest);
			break;
		case 269:
			CharacterStyleDestination dest1 = new CharacterStyleDestination(getReader(), level);
			getReader().startDestination(dest1);
			break;
		case 1270:
			TableStyleDestination dest2 = new TableStyleDestination(getReader(), level);
			getReader().startDestination(dest2);
			break;
		default:
			ParagraphStyleDestination dest3 = new ParagraphStyleDestination(getReader());
			getReader().startDestination(dest3);
			// Other parameterized keywords likewise open a type-0 paragraph style, and the child's
			// own result is returned.
			return getReader().currentDestination().handleControlWithParam(token, level);
		}
		return true;
	} 

	public void onOuterBegin() { ; }

	public void onOuterEnd() { 
		// Keys of the reader's stylesheet map are style destinations and its values are their
		// built styles; the order is whatever the map's enumeration yields.
		Enumeration enumeration = getReader().getStylesheetMap().keys();

		while(enumeration.hasMoreElements()) {
			//get the style destination and its associated style
			StyleDestination tempStyle = (StyleDestination)enumeration.nextElement();
			AbstractStyle unoStyle = (AbstractStyle)getReader().getStylesheetMap().get(tempStyle);

			//next style linking
			if(tempStyle.getLinkStyleIndex() >= 0 ) {
				// The link index is resolved to a style name and stored with setNext; an index
				// with no name is skipped, asserting only when Debug.debug is on.
				if(getReader().getStyleName(tempStyle.getLinkStyleIndex()) != null) {
					unoStyle.setNext(getReader().getStyleName(tempStyle.getLinkStyleIndex()));
				}else if (Debug.debug) {
					Debug.myAssert(false, "null", true);
				}
			}

			if (tempStyle.getNextStyleIndex() >= 0) {
				if(getReader().getStyleName(tempStyle.getNextStyleIndex()) != null) {
					AbstractStyle nextStyle = getReader().getStyle(tempStyle.getNextStyleIndex());

					// Fallbacks are wired only when destination kind and next style kind agree:
					// paragraph with ParagraphStyle, character with CharacterStyle, table with
					// CharacterStyle2.
					if (tempStyle instanceof ParagraphStyleDestination) {
						if (nextStyle instanceof ParagraphStyle) {
							if (((ParagraphStyle)unoStyle).getParagraphProperties() != null) {
								((ParagraphStyle)unoStyle).getParagraphProperties().setFirstParent(((ParagraphStyle)nextStyle).getParagraphProperties());
								((ParagraphStyle)unoStyle).getParagraphProperties().normalizeProperties();
							}
							if (((ParagraphStyle)unoStyle).getRunProperties() != null) {
								((ParagraphStyle)unoStyle).getRunProperties().setFirstFallback(((ParagraphStyle)nextStyle).getRunProperties());
							}
						}
					} else if (tempStyle instanceof CharacterStyleDestination) {
						if (nextStyle instanceof CharacterStyle) {
							if (((CharacterStyle)unoStyle).getRunProperties() != null){
								((CharacterStyle)unoStyle).getRunProperties().setSecondFallback(((CharacterStyle)nextStyle).getRunProperties());
							}
						}
					} else if (tempStyle instanceof TableStyleDestination) {
						if ((nextStyle instanceof CharacterStyle2)) {
							if ((((CharacterStyle2)unoStyle).getRunProperties() != null)){
								((CharacterStyle2)unoStyle).getRunProperties().setSecondFallback(((CharacterStyle2)nextStyle).getRunProperties());
							}
							
							if (((CharacterStyle2)unoStyle).getNumberingProperties()	!= null) {
								((CharacterStyle2)unoStyle).getNumberingProperties().setParent((CharacterStyle2)nextStyle);
								((CharacterStyle2)unoStyle).getNumberingProperties().reapplyProperties();
							}							
							if (((CharacterStyle2)unoStyle).getParagraphProperties() != null){	
								((CharacterStyle2)unoStyle).getParagraphProperties().setFirstParent(((CharacterStyle2)nextStyle).getParagraphProperties());	
							}							
							if (((CharacterStyle2)unoStyle).getTableProperties() != null){	
								((CharacterStyle2)unoStyle).getTableProperties().setParent((CharacterStyle2)nextStyle);	
							}							
							if (((CharacterStyle2)unoStyle).getFrameProperties() != null){ 
								((CharacterStyle2)unoStyle).getFrameProperties().setParent((CharacterStyle2)nextStyle);	
							}							
						}
					}					
					// Runs for every next index whose name resolves, whatever the kind checks
					// above decided.
					unoStyle.setBasedOn(nextStyle.getStyleId());
					unoStyle.setParent(nextStyle);
				}else if (Debug.debug) {
					Debug.myAssert(false, "null", true);
				}
			} else {
				pendingStyles.add(unoStyle);
			}
		}			
			
		// Refreshing in a second loop means it happens only after every style in the map has been
		// linked.
		for (int i = 0; i<pendingStyles.size(); i++) {
			((AbstractStyle)pendingStyles.get(i)).refresh();
		}	
	}

	public void onBegin() { ; }

	public void onEnd() {  ; }

}
