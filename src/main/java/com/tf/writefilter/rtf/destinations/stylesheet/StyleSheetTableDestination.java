package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.AbstractStyle;
import com.tf.writefilter.xmlmodel.wordml.CharacterStyle;
import com.tf.writefilter.xmlmodel.wordml.ParagraphStyle;
import com.tf.writefilter.xmlmodel.wordml.TableStyle;

import java.util.Enumeration;
import java.util.Vector;

public class StyleSheetTableDestination extends DestinationBase{
	private Vector pendingStyles = new Vector();
	
	public StyleSheetTableDestination(RtfReader aReader) { 
		super(aReader);
	}

	public void handleText(String text) { ; }

	public boolean handleControl(RtfToken token) { 		
		// unhandled keyword -- may be a paragraph style
		ParagraphStyleDestination dest1 = new ParagraphStyleDestination(getReader());
		getReader().startDestination(dest1);
		getReader().getCurrentDestination().handleControl(token);
		return true;
	} 

	public boolean handleControlWithParam(RtfToken token, int level) {
		switch (token.getId())
		{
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
			return getReader().getCurrentDestination().handleControlWithParam(token, level);
		}
		return true;
	} 

	public void onOuterBegin() { ; }

	public void onOuterEnd() { 
		Enumeration enumeration = getReader().getStylesheetMap().keys();

		while(enumeration.hasMoreElements()) {
			//get the style destination and its associated style
			StyleDestination tempStyle = (StyleDestination)enumeration.nextElement();
			AbstractStyle unoStyle = (AbstractStyle)getReader().getStylesheetMap().get(tempStyle);

			//next style linking
			if(tempStyle.getLinkStyleIndex() >= 0 ) {
				if(getReader().getStyleName(tempStyle.getLinkStyleIndex()) != null) {
					unoStyle.setNext(getReader().getStyleName(tempStyle.getLinkStyleIndex()));
				}else if (Debug.DEBUG) {
					Debug.myAssert(false, "null", true);
				}
			}

			if (tempStyle.getNextStyleIndex() >= 0) {
				if(getReader().getStyleName(tempStyle.getNextStyleIndex()) != null) {
					AbstractStyle nextStyle = getReader().getStyle(tempStyle.getNextStyleIndex());

					if (tempStyle instanceof ParagraphStyleDestination) {
						if (nextStyle instanceof ParagraphStyle) {
							if (((ParagraphStyle)unoStyle).getParagraphProperties() != null) {
								((ParagraphStyle)unoStyle).getParagraphProperties().copyFrom((ParagraphStyle)nextStyle);
								((ParagraphStyle)unoStyle).getParagraphProperties().normalize();
							}
							if (((ParagraphStyle)unoStyle).getRunProperties() != null) {
								((ParagraphStyle)unoStyle).getRunProperties().setFirstFallback(((ParagraphStyle)nextStyle).getRunProperties());
							}
						}
					} else if (tempStyle instanceof CharacterStyleDestination) {
						if (nextStyle instanceof CharacterStyle) {
							if (((CharacterStyle)unoStyle).getRunProperties() != null){
								((CharacterStyle)unoStyle).getRunProperties().setSecondFallback((CharacterStyle)nextStyle);
							}
						}
					} else if (tempStyle instanceof TableStyleDestination) {
						if ((nextStyle instanceof TableStyle)) {
							if ((((TableStyle)unoStyle).getRunProperties() != null)){
								((TableStyle)unoStyle).getRunProperties().setSecondFallback(((TableStyle)nextStyle).getRunProperties());
							}
							
							if (((TableStyle)unoStyle).getNumberingProperties()	!= null) {
								((TableStyle)unoStyle).getNumberingProperties().copyFrom(((TableStyle)nextStyle).getNumberingProperties());
								((TableStyle)unoStyle).getNumberingProperties().normalize();
							}							
							if (((TableStyle)unoStyle).getParagraphProperties() != null){	
								((TableStyle)unoStyle).getParagraphProperties().setParagraphProperties((TableStyle)nextStyle);	
							}							
							if (((TableStyle)unoStyle).getTableProperties() != null){	
								((TableStyle)unoStyle).getTableProperties().setTableProperties((TableStyle)nextStyle);	
							}							
							if (((TableStyle)unoStyle).getFrameProperties() != null){ 
								((TableStyle)unoStyle).getFrameProperties().setFrameProperties((TableStyle)nextStyle);	
							}							
						}
					}					
					unoStyle.setStyleId(nextStyle.getStyleId());
					unoStyle.inheritFrom(nextStyle);
				}else if (Debug.DEBUG) {
					Debug.myAssert(false, "null", true);
				}
			} else {
				pendingStyles.add(unoStyle);
			}
		}			
			
		for (int i = 0; i<pendingStyles.size(); i++) {
			((AbstractStyle)pendingStyles.get(i)).refresh();
		}	
	}

	public void onBegin() { ; }

	public void onEnd() {  ; }

}
