/*
 * Holds the platform's file path separator from java.io.File, as a string and as a char.
 */
package com.tf.writefilter;

import java.io.File;

public class Separators {
	public static final String SEPARATOR = File.separator;
	public static final char SEPARATOR_CHAR = File.separatorChar;
}
