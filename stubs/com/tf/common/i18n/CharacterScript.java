/*
 * Stand-in for the maker's com.tf.common.i18n library: only the members this project calls.
 * Hands on to the JDK (java.lang.Character.UnicodeScript / UnicodeBlock).
 */
package com.tf.common.i18n;

/**
 * The script class of a character, as Word picks the font of a run by it: the ASCII font, the
 * high-ANSI font, the East Asian font or the complex script font.
 */
public class CharacterScript {

	public static final byte ASCII = 0;

	public static final byte HIGH_ANSI = 1;

	public static final byte EAST_ASIA = 4;

	public static final byte COMPLEX = 5;

	public static final byte OTHER = 6;

	private CharacterScript() {
	}

	public static byte getScript(char c) {
		if (c < 0x80) {
			return ASCII;
		}
		Character.UnicodeScript script;
		try {
			script = Character.UnicodeScript.of(c);
		} catch (IllegalArgumentException e) {
			return OTHER;
		}
		switch (script) {
			case HANGUL:
			case HAN:
			case HIRAGANA:
			case KATAKANA:
			case BOPOMOFO:
				return EAST_ASIA;
			case ARABIC:
			case HEBREW:
			case SYRIAC:
			case THAANA:
			case THAI:
			case DEVANAGARI:
			case BENGALI:
			case TAMIL:
				return COMPLEX;
			case LATIN:
			case GREEK:
			case CYRILLIC:
				return HIGH_ANSI;
			default:
				Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
				if (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
						|| block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
						|| block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) {
					return EAST_ASIA;
				}
				return c < 0x2000 ? HIGH_ANSI : OTHER;
		}
	}
}
