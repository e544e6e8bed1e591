package com.tf.writefilter.rtf.util;

/**
 * Number formats of the double-byte numberings (\pgndbnum, \pgndbnumd, \pgndbnumt, \pgndbnumk
 * and their footnote twins), which depend on the document's code page.
 */
public class DbcsCodeTable {

	/** Kind 0 dbnum, 1 dbnumd, 2 dbnumt, 3 dbnumk: number formats for Japanese (and the default). */
	private static final int[] JAPANESE = { 10, 11, 16, 17 };

	private static final int[] KOREAN = { 41, 42, 43, 44 };

	private static final int[] SIMPLIFIED_CHINESE = { 10, 37, 38, 39 };

	private static final int[] TRADITIONAL_CHINESE = { 10, 33, 34, 35 };

	private DbcsCodeTable() {
	}

	/**
	 * @param kind 0 dbnum, 1 dbnumd, 2 dbnumt, 3 dbnumk
	 * @param codePage the document's code page (\ansicpg)
	 * @return the number format
	 */
	public static int lookupCode(int kind, int codePage) {
		int[] table;
		switch (codePage) {
			case 949:
			case 1361:
				table = KOREAN;
				break;
			case 936:
				table = SIMPLIFIED_CHINESE;
				break;
			case 950:
				table = TRADITIONAL_CHINESE;
				break;
			default:
				table = JAPANESE;
				break;
		}
		if (kind < 0 || kind >= table.length) {
			return table[0];
		}
		return table[kind];
	}
}
