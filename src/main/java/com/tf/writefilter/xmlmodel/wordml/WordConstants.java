/*
 * Integer codes paired with string arrays of the same prefix, where each code is the index of its
 * string, as in JC_CENTER = 1 mapping to JC_VALUES[1] = "center". Writers such as TblPrEx and
 * TypedWidthElement render attribute values by that indexing, so codes and array order must stay
 * in step.
 */
package com.tf.writefilter.xmlmodel.wordml;

public interface WordConstants {
	public static final int JC_LEFT = 0;
	public static final int JC_CENTER = 1;
	public static final int JC_RIGHT = 2;
	public static final int JC_BOTH = 3;
	public static final int JC_MEDIUM_KASHIDA = 4;
	public static final int JC_DISTRIBUTE = 5;
	public static final int JC_LIST_TAB = 6;
	public static final int JC_HIGH_KASHIDA = 7;
	public static final int JC_LOW_KASHIDA = 8;
	public static final int JC_THAI_DISTRIBUTE = 9; // thai
	/**
	 * TblPrEx.writeJc indexes this array with the stored alignment, so valid alignments run from 0
	 * to 9.
	 */
	public static final String JC_VALUES[] = {"left", "center", "right",
			"both", "medium-kashida", "distribute", "list-tab", "high-kashida",
			"low-kashida", "thai-distribute"};

	public final static int SIDE_TOP = 0;
	public final static int SIDE_BOTTOM = 1;
	public final static int SIDE_LEFT = 2;
	public final static int SIDE_RIGHT = 3;
	/**
	 * TypedWidthElement.applyDefaults compares tag names against the top and bottom entries here
	 * to choose a zero default width.
	 */
	public final static String SIDE_VALUES[] = {"top", "bottom",
			"left", "right"};
	/**
	 * Lies outside SIDE_VALUES, so it must never be used as an index into that array.
	 */
	public static final int SIDE_ANY = 4;

	public static final int LAYOUT_RESIZE = 0;
	public static final int LAYOUT_FIXED = 1;
	public static final String LAYOUT_VALUES[] = {"Resize", "Fixed"};

	public static final int NEVER_NONE = 0;
	public static final int NEVER_NEVER = 1;
	public static final String NEVER_VALUES[] = {"", "Never"};

	public static final int HEIGHT_AT_LEAST = 0;
	public static final int HEIGHT_EXACT = 1;
	public static final String HEIGHT_RULES[] = {"at-least", "exact"};

	public static final int TEXT_DIR_LR_TB = 0;
	public static final int TEXT_DIR_TB_RL = 1;
	public static final int TEXT_DIR_BT_LR = 2;
	public static final int TEXT_DIR_LR_TB_V = 3;
	public static final int TEXT_DIR_TB_RL_V = 4;
	public static final String TEXT_DIR_VALUES[] = {"lr-tb", "tb-rl",
			"bt-lr", "lr-tb-v", "tb-rl-v"};

	public static final int VALIGN_TOP = 0;
	public static final int VALIGN_CENTER = 1;
	public static final int VALIGN_BOTTOM = 2;
	public static final int VALIGN_BOTH = 3;
	public static final String VALIGN_VALUES[] = {"top", "center",
			"bottom", "both"};

	/**
	 * Lies outside RESTART_VALUES and has no string; only 0 and 1 index the array.
	 */
	public static final int RESTART_UNSET = -1; // UNSET
	public static final int RESTART_CONTINUE = 0;
	public static final int RESTART_RESTART = 1;
	public static final String RESTART_VALUES[] = {"continue", "restart"};

	public static final int WIDTH_NIL = 0;
	public static final int WIDTH_AUTO = 1;
	public static final int WIDTH_PCT = 2;
	public static final int WIDTH_DXA = 3;
	/**
	 * TypedWidthElement.writeXml renders its stored type through this array.
	 */
	public static final String WIDTH_VALUES[] = {"nil", "auto", "pct", "dxa"};
}
