/*
 * Single int bit set with named powers of two from 1 to 0x200, where adding flag 4 or 8 has no
 * effect, plus a helper giving the 1-based position of a value's lowest set bit.
 */
package com.tf.writefilter;

/**
 * A set of bit flags.
 */
public class Flags {

	public static final int FLAG_BIT_1		= 0x1;
	public static final int FLAG_BIT_2		= 0x2;
	public static final int FLAG_BIT_4		= 0x4;
	public static final int FLAG_BIT_8		= 0x8;
	public static final int FLAG_BIT_16	= 0x10;
	public static final int FLAG_BIT_32	= 0x20;
	public static final int FLAG_BIT_64	= 0x40;
	public static final int FLAG_BIT_128	= 0x80;
	public static final int FLAG_BIT_256	= 0x100;
	public static final int FLAG_BIT_512	= 0x200;
	
	public static final int[] BIT_VALUES = {
		FLAG_BIT_1,
		FLAG_BIT_2,
		FLAG_BIT_4,
		FLAG_BIT_8,
		FLAG_BIT_16,
		FLAG_BIT_32,
		FLAG_BIT_64,
		FLAG_BIT_128,
		FLAG_BIT_256,
		FLAG_BIT_512,
	};

	private int bits = 0;

	/**
	 * Only an exact 4 or 8 is dropped; a combined mask such as 0xC is OR'ed in whole.
	 */
	public void addFlag(int flag) {
		
		// Flags 4 and 8 are ignored.
		if (flag == FLAG_BIT_4 || flag == FLAG_BIT_8) return;
		
		bits |= flag;
	}

	/**
	 * True if any bit of flag is set, so a multi-bit mask needs only one bit to match.
	 */
	public boolean hasFlag(int flag) {
		return (bits & flag) != 0;
	}

	public boolean isAnySet() {
		return bits != 0;
	}

	public void clearFlags() {
		bits = 0;
	}

	/**
	 * Returns the position of the rightmost 1
	 * 
	 * <code>
	 * 0x1  = 1
	 * 0x2  = 2
	 * 0x4  = 3
	 * 0x8  = 4
	 * 0x10 = 5
	 * 0x20 = 6
	 * 0x40 = 7
	 * 0x80 = 8
	 * 0x100 = 9
	 * 0x200 = 10
	 * </code>
	 */ 
	public static int lowestSetBitIndex(int value) {
		// Zero returns 0; otherwise bits are shifted out until one is found, e.g. 0x28 has bits 1
		// to 3 clear and bit 4 set, so 4.
		int index = 0;
		if (value != 0) {
			do {
				index++;
				if ((value & 0x1) != 0) {
					break;
				}
				value >>= 1;
			} while (index < 32);
		}
		return index;
	}
}
