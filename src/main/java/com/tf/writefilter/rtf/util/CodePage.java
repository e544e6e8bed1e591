package com.tf.writefilter.rtf.util;

import com.tf.common.i18n.CharsetTable;

import java.nio.charset.Charset;

/**
 * The code page of the RTF text being read (\ansicpg, \mac, the fonts' \fcharset) and the decoding
 * of \'hh bytes through it; the decoders are the JDK's charsets.
 */
public class CodePage {

	/** The code page of an RTF file that names none (\ansi). */
	public static final int DEFAULT_CP = 1252;

	private static final String DEFAULT_ENCODING = "windows-1252";

	/** The Java name of the document's code page. */
	private static String charsetName = DEFAULT_ENCODING;

	private CodePage() {
	}

	/**
	 * Returns the Java name of the character set of the given RTF charset number (\fcharset).
	 */
	public static String getCodePageName(int charset) {
		return CharsetTable.getEncoding(charset);
	}

	public static void setCharsetName(String name) {
		if (name != null && Charset.isSupported(name)) {
			charsetName = name;
		}
	}

	/**
	 * Makes the given Windows code page (\ansicpg) the document's.
	 * 
	 * @return <code>false</code> if the JDK has no decoder for it
	 */
	public static boolean selectCodePage(int codePage) {
		String name = getJavaName(codePage);
		if (name == null) {
			return false;
		}
		charsetName = name;
		return true;
	}

	/**
	 * The Java name of a Windows code page, or <code>null</code> when the JDK lacks it.
	 */
	private static String getJavaName(int codePage) {
		String[] candidates = { "windows-" + codePage, "x-windows-" + codePage, "Cp" + codePage,
				"MS" + codePage, "IBM" + codePage, "x-IBM" + codePage };
		if (codePage == 10000) {
			return "x-MacRoman";
		}
		if (codePage == 65001) {
			return "UTF-8";
		}
		for (int i = 0; i < candidates.length; i++) {
			try {
				if (Charset.isSupported(candidates[i])) {
					return candidates[i];
				}
			} catch (IllegalArgumentException e) {
				// not a legal name: try the next
			}
		}
		return null;
	}

	/**
	 * The Java name of the encoding of a font's charset; the ANSI and default charsets (0, 1)
	 * follow the document's code page.
	 */
	public static String getEncoding(int charset) {
		if (charset == 0 || charset == 1) {
			return charsetName;
		}
		String name = CharsetTable.getEncoding(charset);
		return name != null ? name : charsetName;
	}

	public static String getDefaultEncoding() {
		return charsetName;
	}

	/** Decodes bytes in the document's code page. */
	public static String decode(byte[] bytes) {
		return decode(bytes, charsetName);
	}

	/** Decodes bytes in the given encoding, the document's code page if it is missing or unknown. */
	public static String decode(byte[] bytes, String encoding) {
		if (encoding == null || !Charset.isSupported(encoding)) {
			encoding = charsetName;
		}
		return new String(bytes, Charset.forName(encoding));
	}
}
