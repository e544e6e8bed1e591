/*
 * Stand-in for the maker's com.tf.common.i18n library: only the members this project calls.
 * Hands on to the JDK's charsets (java.nio.charset).
 */
package com.tf.common.i18n;

import java.nio.charset.Charset;

/**
 * The Windows character sets (the charset numbers of fonts: RTF \fcharset, LOGFONT lfCharSet) and
 * the Java encodings that decode them.
 */
public class CharsetTable {

	private CharsetTable() {
	}

	/**
	 * Returns the Java name of the encoding of a Windows charset number, or <code>null</code>
	 * for an unknown one or one the JDK can not decode.
	 */
	public static String getEncoding(int charset) {
		String name;
		switch (charset) {
			case 0: // ANSI
			case 1: // DEFAULT
			case 2: // SYMBOL
				name = "windows-1252";
				break;
			case 77: // MAC
				name = "x-MacRoman";
				break;
			case 128: // SHIFTJIS
				name = "windows-31j";
				break;
			case 129: // HANGUL
				name = "x-windows-949";
				break;
			case 130: // JOHAB
				name = "x-Johab";
				break;
			case 134: // GB2312
				name = "GBK";
				break;
			case 136: // CHINESEBIG5
				name = "x-windows-950";
				break;
			case 161: // GREEK
				name = "windows-1253";
				break;
			case 162: // TURKISH
				name = "windows-1254";
				break;
			case 163: // VIETNAMESE
				name = "windows-1258";
				break;
			case 177: // HEBREW
				name = "windows-1255";
				break;
			case 178: // ARABIC
				name = "windows-1256";
				break;
			case 186: // BALTIC
				name = "windows-1257";
				break;
			case 204: // RUSSIAN
				name = "windows-1251";
				break;
			case 222: // THAI
				name = "x-windows-874";
				break;
			case 238: // EASTEUROPE
				name = "windows-1250";
				break;
			case 254: // PC437
			case 255: // OEM
				name = "IBM437";
				break;
			default:
				return null;
		}
		return Charset.isSupported(name) ? name : null;
	}
}
