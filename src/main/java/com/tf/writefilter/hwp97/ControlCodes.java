/*
 * Collects named numeric constants used when handling HWP control characters, and a test for
 * whether a char lies in the control range. ELEMENT_SIZES lists 32 per-entry data sizes whose sum
 * is the total control-character length; its first entry, 8 * 2 / 16, evaluates to 1. Everything
 * here is static and final, and the class holds no state.
 */
package com.tf.writefilter.hwp97;

/**
 * hwp 내부에서 사용되는 확장 제어문자의 구현에 사용되는 비트마크와 컨트롤 문자 코드들
 */
public final class ControlCodes
{
	/**
	 * The _A to _D short zeros and ones have equal values, so only the letter suffix tells them
	 * apart.
	 */
	public static final short SHORT_ZERO_A = 0;
	public static final short SHORT_ONE_A = 1;
	public static final int INT_0 = 0;
	public static final short SHORT_ZERO_B = 0;
	public static final short SHORT_ONE_B = 1;
	public static final short SHORT_ONE_C = 1;
	public static final short SHORT_ZERO_C = 0;
	public static final short SHORT_ZERO_D = 0;
	public static final short SHORT_ONE_D = 1;
	public static final short SHORT_2 = 2;
	public static final short SHORT_4 = 4;
	public static final short SHORT_8 = 8;
	public static final short SHORT_16 = 16;
	public static final short SHORT_32 = 32;
	public static final short SHORT_64 = 64;
	public static final short SHORT_128 = 128;

	/**
	 * Powers of two held as long, each usable as a single-bit mask for bits 0 through 30.
	 */
	public static final long LONG_0 = (long) 0;
	public static final long LONG_1 = (long) 1;
	public static final long LONG_2 = (long) 2;
	public static final long LONG_4 = (long) 4;
	public static final long LONG_8 = (long) 8;
	public static final long LONG_16 = (long) 16;
	public static final long LONG_32 = (long) 32;
	public static final long LONG_64 = (long) 64;
	public static final long LONG_128 = (long) 128;

	public static final long LONG_256 = (long) 256;
	public static final long LONG_512 = (long) 512;
	public static final long LONG_1024 = (long) 1024;
	public static final long LONG_2048 = (long) 2048;

	public static final long LONG_4096 = (long) 4096;
	public static final long LONG_8192 = (long) 8192;
	public static final long LONG_16384 = (long) 16384;
	public static final long LONG_32768 = (long) 32768;

	public static final long LONG_65536 = (long) 65536;
	public static final long LONG_131072 = (long) 131072;
	public static final long LONG_262144 = (long) 262144;
	public static final long LONG_524288 = (long) 524288;

	public static final long LONG_1048576 = (long) 1048576;
	public static final long LONG_2097152 = (long) 2097152;
	public static final long LONG_4194304 = (long) 4194304;
	public static final long LONG_8388608 = (long) 8388608;

	public static final long LONG_16777216 = (long) 16777216;
	public static final long LONG_33554432 = (long) 33554432;
	public static final long LONG_67108864 = (long) 67108864;
	public static final long LONG_134217728 = (long) 134217728;

	public static final long LONG_268435456 = (long) 268435456;
	public static final long LONG_536870912 = (long) 536870912;
	public static final long LONG_1073741824 = (long) 1073741824;
	/**
	 * Unlike the masks above, this value is negative as a long, so bit 31 and every higher bit are
	 * set. Masking a value that occupies only the low 32 bits with it still isolates bit 31.
	 */
	public static final long LONG_SIGN_BIT = (long) -2147483648L;

	public static final int FORMAT_VERSION = 0x2985;	//	10629
	public static final int INT_1 = 1;
	public static final int INT_2 = 2;

	public static final int INT_32768 = 32768;

	/**
	 * 도큐먼트의 컨트롤 문자들에 대한 각각의 데이터 영역의 차지 크기
	 * 모두 더한 값이 데이터에 있는 컨트롤 문자의 총 길이가 된다.
	 */
	public static final int[] ELEMENT_SIZES =
	{
			8 * 2 / 16, 4, 4, 4, 4, 4, 4, 42, 48, 4, 4, 4, 4, 1, 4, 4, 4, 4, 4, 4, 4, 4,
			4 * 3, 5, 3, 3, 123, 4, 32, 4, 2, 2 };

	public static final int INT_5 = 5;

	public static final int INT_6 = 6;

	public static final int INT_7 = 7;

	public static final int INT_8 = 8;

	public static final int INT_9 = 9;

	public static final int INT_10 = 10;

	public static final int INT_11 = 11;

	public static final int INT_13 = 13;

	public static final int INT_14 = 14;

	public static final int INT_15 = 15;

	public static final int INT_16 = 16;

	public static final int INT_17 = 17;

	public static final int INT_18 = 18;

	public static final int INT_19 = 19;

	public static final int INT_20 = 20;

	public static final int INT_21 = 21;

	public static final int INT_22 = 22;

	public static final int INT_23 = 23;

	public static final int INT_24 = 24;

	public static final int INT_25 = 25;

	public static final int INT_26 = 26;

	public static final int INT_28 = 28;

	public static final int INT_29 = 29;

	public static final int INT_30 = 30;

	public static final int INT_31 = 31;

	/**
	 * 인자로 전달받은 문자가 제어 문자인지 아닌가를 판단한다.
	 * 
	 * @param c
	 * 		판단 대상 문자
	 * @return 판단결과 (0x00~0x1F이면 제어문자)
	 */
	public static final boolean isControlChar(char c)
	{
		// A Java char is unsigned, so c >= 0x00 always holds and only the upper bound decides. A
		// tab (0x09) gives true, while a space (0x20) or any non-ASCII char gives false.
		return (c >= 0x00 && c < 0x20);
	}
}
