/*
 * Mutable pair of ints. Its equality treats any two pairs whose first value is KIND_A as equal,
 * whatever their second values.
 */
package com.tf.writefilter.xmlmodel.wordml;

public class IntPair {
	public static final int KIND_A = 0;
	public static final int KIND_B = 1;
	public static final int KIND_C = 2;

	private int first, second;
	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	protected int getFirst() {
		return first;
	}

	protected int getSecond() {
		return second;
	}

	protected void setFirst(int value) {
		this.first = value;
	}

	protected void setSecond(int value) {
		this.second = value;
	}

	public boolean equals(Object ob) {
		if (ob == null) return false;
		IntPair ip = null;
		ip = (IntPair) ob;
		// Example: (0,5) equals (0,9) because both firsts are KIND_A; (1,5) equals (1,5) but not
		// (1,6), since both values must match.
		if (this.first == KIND_A && ip.first == KIND_A) {
			return true;
		} else {
			if ((this.first == ip.first) && (this.second == ip.second))
				return true;
		}
		return false;
	}
}
