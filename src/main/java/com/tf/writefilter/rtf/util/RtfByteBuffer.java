package com.tf.writefilter.rtf.util;

import java.io.ByteArrayOutputStream;

/**
 * Collects the raw bytes of \'hh escapes until they are decoded as one piece, so that the two
 * bytes of a double-byte character stay together.
 */
public class RtfByteBuffer extends ByteArrayOutputStream {

	public RtfByteBuffer() {
		super(16);
	}

	public void append(byte b) {
		write(b);
	}
}
