/*
 * Holds named integer constants grouped by prefix for alignment, style, codes, kinds, widths,
 * spacing, flags, modes, limits and levels; groups reuse the same small values, so an int alone
 * cannot show which group it came from.
 */
package com.tf.writefilter.rtf;

/**
 * Interface fields are implicitly public static final compile-time constants, so callers inline
 * them and must be recompiled after any value changes.
 */
public interface RtfConstants {
    int ALIGN_LEFT = 0;
    int ALIGN_CENTER = 1;
    int ALIGN_RIGHT = 2;
    int STYLE_SINGLE = 1;
    int STYLE_DOUBLE = 2;
    int CODE_ZERO = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int KIND_NONE = 0;
    int KIND_FIRST = 1;
    int KIND_SECOND = 2;
    int KIND_THIRD = 3;
    int WIDTH_ZERO = 0;
    int WIDTH_ONE = 1;
    int WIDTH_TWO = 2;
    int WIDTH_THREE = 3;
    int SPACING_ZERO = 0;
    int SPACING_ONE = 1;
    int SPACING_TWO = 2;
    int FLAG_ONE = 1;
    int FLAG_TWO = 2;
    int FLAG_THREE = 3;
    int FLAG_FOUR = 4;
    int FLAG_FIVE = 5;
    int MODE_ZERO = 0;
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;

    int LIMIT_THREE = 3;
    int LIMIT_FIVE = 5;
    int LIMIT_ELEVEN = 11;
    int LIMIT_THIRTY = 30;
    int LIMIT_SIXTY_FOUR = 64;

    /**
     * Levels start at one, with no zero entry, unlike the MODE and WIDTH groups.
     */
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;
    int LEVEL_FOUR = 4;
    int LEVEL_FIVE = 5;
    int LEVEL_SIX = 6;

}
