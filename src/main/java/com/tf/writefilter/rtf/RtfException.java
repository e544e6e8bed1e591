package com.tf.writefilter.rtf;

/**
 * Thrown when the RTF source can not be read: its groups do not balance, or the reader was
 * flagged with an error.
 */
public class RtfException extends Exception {

	private static final long serialVersionUID = 1L;

	public RtfException() {
		super("invalid RTF structure");
	}

	public RtfException(String message) {
		super(message);
	}
}
