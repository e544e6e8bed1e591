package com.tf.writefilter.rtf.util;

import java.nio.charset.Charset;

/**
 * Maps of the 256 byte values of raw RTF text to characters, one for each character set the
 * header names (\ansi, \mac, \pc, \pca). The ANSI map keeps the byte values (the 7-bit text
 * RTF is written in, and ISO-8859-1 above it); the others hand on to the JDK's charsets.
 */
public class CharMaps {

	public static final char[] DEFAULT_MAP = createMap("ISO-8859-1");

	public static final char[] MAC_MAP = createMap("x-MacRoman");

	public static final char[] PC_MAP = createMap("IBM437");

	public static final char[] PCA_MAP = createMap("IBM850");

	private CharMaps() {
	}

	private static char[] createMap(String charsetName) {
		byte[] bytes = new byte[256];
		for (int i = 0; i < 256; i++) {
			bytes[i] = (byte) i;
		}
		String text = Charset.isSupported(charsetName) ? new String(bytes, Charset.forName(charsetName))
				: new String(bytes, Charset.forName("ISO-8859-1"));
		return text.toCharArray();
	}
}
