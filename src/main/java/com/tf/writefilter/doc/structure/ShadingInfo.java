package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.Color2;

/**
 * Shading as written to w:shd: pattern, pattern color and fill.
 */
public class ShadingInfo {

    /** ipat values of the Word shading patterns -> w:shd pattern codes (0 clear, 5..95 pct, 100.. named). */
    private static final int[] PATTERNS = {
        0, 100, 5, 10, 20, 25, 30, 40, 50, 60, 70, 75, 80, 90,
        101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112
    };

    /** pattern color (w:color); null = from the color index */
    public Color2 color = null;
    /** background fill (w:fill); null = from the color index */
    public Color2 fill = null;
    /** false if the shading is the "nil" (auto) value */
    public boolean enabled = true;
    /** Word shading pattern (ipat) */
    public int pattern = 0;
    /** color indexes (ico) of the 2-byte form */
    public int foreColor = 0;
    public int backColor = 0;

    /** Returns the w:shd pattern code of the Word pattern index. */
    public int getPattern() {
        if (pattern >= 0 && pattern < PATTERNS.length) {
            return PATTERNS[pattern];
        }
        switch (pattern) {
        case 35: return 5;   // 2.5%
        case 36: return 5;   // 7.5%
        case 37: return 12;  // 12.5%
        case 38: return 15;
        case 39: return 20;  // 17.5%
        case 40: return 20;  // 22.5%
        case 41: return 25;  // 27.5%
        case 42: return 30;  // 32.5%
        case 43: return 35;
        case 44: return 37;
        case 45: return 40;  // 42.5%
        case 46: return 45;
        case 47: return 45;  // 47.5%
        case 48: return 50;  // 52.5%
        case 49: return 55;
        case 50: return 55;  // 57.5%
        case 51: return 60;  // 62.5% -> 62
        case 52: return 65;
        case 53: return 65;  // 67.5%
        case 54: return 70;  // 72.5%
        case 55: return 75;  // 77.5%
        case 56: return 80;  // 82.5%
        case 57: return 85;
        case 58: return 87;
        case 59: return 90;  // 92.5%
        case 60: return 95;
        case 61: return 95;  // 97.5%
        case 62: return 95;
        default: return 0;
        }
    }

    /** Pattern color from the color index. */
    public Color2 getDefaultColor() {
        return icoToColor(foreColor);
    }

    /** Fill color from the color index. */
    public Color2 getDefaultFill() {
        return icoToColor(backColor);
    }

    /** Word's 17 color indexes (ico). */
    public static Color2 icoToColor(int ico) {
        switch (ico) {
        case 0x01: return Color2.BLACK;
        case 0x02: return Color2.BLUE;
        case 0x03: return Color2.CYAN;
        case 0x04: return Color2.GREEN;
        case 0x05: return Color2.MAGENTA;
        case 0x06: return Color2.RED;
        case 0x07: return Color2.YELLOW;
        case 0x08: return Color2.WHITE;
        case 0x09: return Color2.DARK_BLUE;
        case 0x0A: return Color2.TEAL;
        case 0x0B: return Color2.DARK_GREEN;
        case 0x0C: return Color2.DARK_MAGENTA;
        case 0x0D: return Color2.DARK_RED;
        case 0x0E: return Color2.OLIVE;
        case 0x0F: return Color2.GRAY;
        case 0x10: return Color2.SILVER;
        default: return Color2.AUTO;
        }
    }
}
