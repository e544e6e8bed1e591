package com.tf.writefilter.xmlmodel.wordml;

/**
 * Groups the integer codes for underline, vertical alignment, emphasis mark and text effect
 * styles, each paired with a name array indexed by the code. A code is turned into its attribute
 * text by indexing, so each array must keep the same order as its constants.
 */
public interface StyleConstants2 {

    // underline
    int UNDERLINE_UNSET = -1;
    int UNDERLINE_NONE = 0;
    int UNDERLINE_WORDS = 1;
    int UNDERLINE_SINGLE = 2;
    int UNDERLINE_DOUBLE = 3;
    int UNDERLINE_THICK = 4;
    int UNDERLINE_DOTTED = 5;
    int UNDERLINE_DOTTED_HEAVY = 6;
    int UNDERLINE_DASH = 7;
    int UNDERLINE_DASHED_HEAVY = 8;
    int UNDERLINE_DASH_LONG = 9;
    int UNDERLINE_DASH_LONG_HEAVY = 10;
    int UNDERLINE_DOT_DASH = 11;
    int UNDERLINE_DASH_DOT_HEAVY = 12;
    int UNDERLINE_DOT_DOT_DASH = 13;
    int UNDERLINE_DASH_DOT_DOT_HEAVY = 14;
    int UNDERLINE_WAVE = 15;
    int UNDERLINE_WAVY_HEAVY = 16;
    int UNDERLINE_WAVY_DOUBLE = 17;

    /**
     * UNDERLINE_NAMES[UNDERLINE_WAVE] is "wave" because WAVE is 15; UNDERLINE_UNSET has no entry,
     * and indexing with -1 would throw.
     */
    String UNDERLINE_NAMES[] = { "none", "words", "single", "double", "thick",
            "dotted", "dotted-heavy", "dash", "dashed-heavy", "dash-long",
            "dash-long-heavy", "dot-dash", "dash-dot-heavy", "dot-dot-dash",
            "dash-dot-dot-heavy", "wave", "wavy-heavy", "wavy-double" };

    // vertical align
    int VERT_BASELINE = 0;
    int VERT_SUPERSCRIPT = 1;
    int VERT_SUBSCRIPT = 2;

    String VERT_ALIGN_NAMES[] = { "baseline", "superscript", "subscript" };

    // emphasis mark
    int EMPHASIS_NONE = 0;
    int EMPHASIS_DOT = 1;
    int EMPHASIS_COMMA = 2;

    String EMPHASIS_NAMES[] = { "none", "dot", "comma" };

    // effect
    int EFFECT_NONE = 0;
    int EFFECT_BLINK_BACKGROUND = 1;
    int EFFECT_LIGHTS = 2;
    int EFFECT_ANTS_BLACK = 3;
    int EFFECT_ANTS_RED = 4;
    int EFFECT_SHIMMER = 5;
    int EFFECT_SPARKLE = 6;

    String EFFECT_NAMES[] = { "none", "blink-background", "lights",
            "ants-black", "ants-red", "shimmer", "sparkle" };

}
