/*
 * Stand-in for the maker's com.tf.common.i18n library: only the members this project calls.
 * Hands on to the JDK (java.util.Locale).
 */
package com.tf.common.i18n;

import java.util.Locale;

public class LocaleUtil {

	/** Languages written right to left. */
	private static final String[] BIDI_LANGUAGES = { "ar", "he", "iw", "fa", "ur", "yi", "ji", "syr", "dv" };

	private LocaleUtil() {
	}

	/**
	 * Returns whether the locale's language is written right to left.
	 */
	public static boolean isBidiLocale(Locale locale) {
		if (locale == null) {
			return false;
		}
		String language = locale.getLanguage();
		for (int i = 0; i < BIDI_LANGUAGES.length; i++) {
			if (BIDI_LANGUAGES[i].equals(language)) {
				return true;
			}
		}
		return false;
	}
}
