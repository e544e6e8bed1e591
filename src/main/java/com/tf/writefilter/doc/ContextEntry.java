/*
 * Holds one context entry: a FieldCharElement kept as the paragraph state, a character state and a
 * style name, all read and replaced through plain accessors.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.CharacterState;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;

public class ContextEntry {

	private FieldCharElement paragraphState = null;
	private CharacterState characterState = null;
	private String styleName = null;

	/**
	 * Stores the given character state and a fresh FieldCharElement, so the paragraph state is
	 * non-null until a setter replaces it; the style name stays null until set.
	 */
	public ContextEntry(CharacterState charState) {
		setCharacterState(charState);
		setParagraphState(new FieldCharElement());
	}

// =========================================================================
//     public Methods
// =========================================================================
	public FieldCharElement getParagraphState() {
		return paragraphState;
	}
	public CharacterState getCharacterState() {
		return characterState;
	}
	public String getStyleName() {
		return styleName;
	}

	public void setParagraphState(FieldCharElement paragraphInfo) {
		paragraphState = paragraphInfo;
	}
	public void setCharacterState(CharacterState characterInfo) {
		characterState = characterInfo;
	}
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}	

} // ContextEntry
