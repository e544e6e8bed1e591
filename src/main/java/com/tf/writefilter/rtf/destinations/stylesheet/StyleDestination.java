/*
 * Base for the stylesheet entry destinations: it gathers the entry's text and a handful of
 * keywords common to every style kind, and turns the text into a name and based-on name when the
 * group ends. Subclasses call handleControl and handleControlWithParam first and fall back to
 * their own helpers on false, and they call onOuterEnd before reading getStyleName or
 * getBasedOnName.
 */
package com.tf.writefilter.rtf.destinations.stylesheet;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

abstract public class StyleDestination extends DestinationBase{

	/**
	 * Bit masks for flags; each keyword in handleControl sets one bit, read back by the is
	 * accessors below.
	 */
	public static final int FLAG_NONE				= 0;
	public static final int FLAG_BOLD				= 1 << 0;
	public static final int FLAG_ITALIC			= 1 << 1;
	public static final int FLAG_UNDERLINE		= 1 << 2;
	public static final int FLAG_STRIKE			= 1 << 3;
	public static final int FLAG_CAPS				= 1 << 4;
	public static final int FLAG_SMALL_CAPS 		= 1 << 5;
	public static final int FLAG_HIDDEN			= 1 << 6;

	private int styleType = 0;
	private String styleName = null;
	private String basedOnName = null;
	/**
	 * -1 means the entry gave no index; other code tests for it with >= 0 or != -1.
	 */
	private int nextStyleIndex = -1; 
	private int linkStyleIndex = -1; 
	private int flags = 0;
	/**
	 * -1 means no priority was given.
	 */
	private int uiPriority = -1;

	
	public StyleDestination(RtfReader aReader)
	{
		this(aReader, 0);
	}

	public StyleDestination(RtfReader aReader, int type) { 
		super(aReader);
		setStyleType(type);
	}	

	public void handleText(String text) {
		appendText(text);
	}

	public boolean handleControl(RtfToken token) { 
		// Starts true so every listed case counts as handled; only the default branch clears it.
		// Id 591 is consumed with no effect.
		boolean returnValue = true;
		
		switch ( token.getId() )
		{
			case 591 : break; //unsupported tok
			
			case 1037 : flags |= FLAG_ITALIC; break;
			case 1048 :flags |= FLAG_CAPS;  break;
			case 1090 :flags |= FLAG_UNDERLINE;  break;
			case 1127 :flags |= FLAG_STRIKE;  break;
			case 1135 :flags |= FLAG_SMALL_CAPS;  break;
			case 1136 :flags |= FLAG_HIDDEN;  break;
			default : returnValue = false;
		}
		return returnValue;
	} 

	public boolean handleControlWithParam(RtfToken token, int level) {
		boolean returnValue = true;
		
		switch ( token.getId() )
		{
			case 1039 : nextStyleIndex = level; break;
			case 1121 : linkStyleIndex = level; break;
			case 1146 : uiPriority = level; break;
			default : returnValue = false;
		}

		return returnValue;
	} 
	
	public void setStyleType(int styleType) {
		this.styleType = styleType;
	}
	
	public int getStyleType() {
		return styleType;
	}
	
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	
	public String getStyleName() {
		return styleName;
	}

	public void setBasedOnName(String basedOnName) {
		this.basedOnName = basedOnName;
	}

	public String getBasedOnName() {
		return basedOnName;
	}

	public int getNextStyleIndex() {
		return nextStyleIndex;
	}

	public void setNextStyleIndex(int nextStyleIndex) {
		this.nextStyleIndex = nextStyleIndex;
	}

	public int getLinkStyleIndex() {
		return linkStyleIndex;
	}

	public void setLinkStyleIndex(int linkStyleIndex) {
		this.linkStyleIndex = linkStyleIndex;
	}
	
	public int getUiPriority() {
		return uiPriority;
	}

	/**
	 * Each accessor tests one bit set in handleControl, e.g. token 1037 sets FLAG_ITALIC, which
	 * isSemiHidden reports.
	 */
	public boolean isHidden() { return (flags & FLAG_BOLD) == FLAG_BOLD;}
	public boolean isSemiHidden() { return (flags & FLAG_ITALIC) == FLAG_ITALIC;}
	public boolean isUnhideWhenUsed() { return (flags & FLAG_UNDERLINE) == FLAG_UNDERLINE;}
	public boolean isQuickFormat() { return (flags & FLAG_STRIKE) == FLAG_STRIKE;}
	public boolean isPrimary() { return (flags & FLAG_CAPS) == FLAG_CAPS;}
	public boolean isPersonal() { return (flags & FLAG_SMALL_CAPS) == FLAG_SMALL_CAPS;}
	public boolean isCompose() { return (flags & FLAG_HIDDEN) == FLAG_HIDDEN;}
	
	public void onOuterEnd() {	
		// text is "name,aliases;" -- the part before ';' holds name and aliases
		int semicolon_Pos = getText().indexOf(';');
		String name_alias =  getText();
		
		// A semicolon at index 0, or none at all, leaves the whole text, including any ';', as
		// name_alias. Example: "Heading 1,H1;" has ';' at 12, giving "Heading 1,H1".
		if (semicolon_Pos > 0){
			name_alias = (String)getText().substring(0,semicolon_Pos);
		}
		
		int comma_Pos = name_alias.indexOf(',');
		// Only the first comma splits, and only past index 0: "Heading 1,H1" has it at 9, giving
		// based-on "H1" and name "Heading 1"; with no comma basedOnName keeps its earlier value.
		if (comma_Pos > 0) {
			//get alias
			setBasedOnName((String)name_alias.substring(comma_Pos + 1));
			
			//get name
			name_alias = (String)name_alias.substring(0,comma_Pos);			
		}
		setStyleName(name_alias);		
		resetText();
	}

	public String toString(){
		return getText();
	}
}
