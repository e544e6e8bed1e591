/*
 * Stand-in for the maker's com.tf.common.i18n library: only the members this project calls.
 * Hands on to the JDK (java.util.Locale).
 */
package com.tf.common.i18n;

import java.util.Locale;

/**
 * Windows language ids (LCID, as in RTF \lang, \alang, \langfe).
 */
public class LocaleId {

	/** LCID primary language ids and their ISO 639 codes. */
	private static final int[] PRIMARY_IDS = { 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09,
			0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x18, 0x19,
			0x1a, 0x1b, 0x1c, 0x1d, 0x1e, 0x1f, 0x20, 0x21, 0x22, 0x23, 0x24, 0x25, 0x26, 0x27, 0x29,
			0x2a, 0x2d, 0x36, 0x39, 0x3e, 0x41, 0x45, 0x49, 0x5a, 0x65 };

	private static final String[] LANGUAGES = { "ar", "bg", "ca", "zh", "cs", "da", "de", "el", "en",
			"es", "fi", "fr", "he", "hu", "is", "it", "ja", "ko", "nl", "no", "pl", "pt", "ro", "ru",
			"hr", "sk", "sq", "sv", "th", "tr", "ur", "id", "uk", "be", "sl", "et", "lv", "lt", "fa",
			"vi", "eu", "af", "hi", "ms", "sw", "bn", "ta", "syr", "dv" };

	private LocaleId() {
	}

	/**
	 * Returns the locale of a Windows language id, or <code>null</code> for an unknown one.
	 */
	public static Locale getLocale(int lcid) {
		int primary = lcid & 0x3ff;
		for (int i = 0; i < PRIMARY_IDS.length; i++) {
			if (PRIMARY_IDS[i] == primary) {
				return new Locale(LANGUAGES[i]);
			}
		}
		return null;
	}
}
