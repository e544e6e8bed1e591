/*
 * Wraps a StringBuffer as mutable text that can be replaced, copied, cleared and appended to, and
 * every boolean result is true. getBuffer hands out the live StringBuffer, so changes made through
 * it show up here.
 */
package com.tf.writefilter.hwp2002;

public class TextBuffer {
	StringBuffer buffer;
	
	public TextBuffer() {
		this.buffer = new StringBuffer();
	}

	public TextBuffer(String text) {
		this();
		setText(text);
	}

	public int length() {
		return this.buffer.length();
	}

	public boolean setText(String text) {
		this.buffer.setLength(0);
		this.buffer.append(text);
		return true;
	}

	public char charAt(int index) {
		return this.buffer.charAt(index);
	}

	public boolean setCharAt(int index, char ch) {
		this.buffer.setCharAt(index, ch);
		return true;
	}

	public boolean copyFrom(TextBuffer text) {
		this.buffer.setLength(0);
		// Appends the other object's contents after truncating, so the two keep separate
		// StringBuffers.
		this.buffer.append(text.buffer);
		return true;
	}

	public boolean isEmpty() {
		if (this.buffer.length() == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean clear() {
		this.buffer.setLength(0);
		return true;
	}

	public StringBuffer getBuffer() {	
		return this.buffer;
	}

	public String toString() {
		return this.buffer.toString();
	}

	public boolean append(char ch) {
		this.buffer.append(ch);
		return true;
	}
}
