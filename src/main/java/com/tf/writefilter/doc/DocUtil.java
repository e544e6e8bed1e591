package com.tf.writefilter.doc;

/**
 * Small conversions used by the Word reader.
 */
public class DocUtil {

	/** A Word flag value: non-zero is true. */
	public static boolean intToBool(int value) {
		return value != 0;
	}
}
