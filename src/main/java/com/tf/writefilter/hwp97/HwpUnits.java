/*
 * Converts lengths in HWP units, 1800 to the inch, into millimetres, twips, points and screen
 * pixels; it also packs and shades RGB colours and cuts strings at a NUL. The static initializer
 * first runs GraphicsInit, carrying on if that throws HeadlessException, and then fills the label,
 * palette and border arrays. All members are static, and SCREEN_DPI can be changed at runtime,
 * which affects hwpToScreenPx.
 */
package com.tf.writefilter.hwp97;

import com.tf.common.awt.GraphicsInit;

import java.awt.HeadlessException;

public final class HwpUnits {

    public static final int DEFAULT_LINE_HEIGHT = 30;

    public static final String EMPTY_STRING = "";

    public static final int HWP_UNITS_PER_INCH = 1800;

    public static final float MM_PER_INCH = 25.4F;

    public static final float CM_PER_INCH = 2.54F;

    public static final int HUNDREDTHS_PER_MM = 25;

    public static final int TWIPS_PER_INCH = 1440;

    public static final int TWIPS_PER_POINT = 20;

    public static int SCREEN_DPI = 96;

    public static final float POINTS_PER_MM = 2.835F;

    public static final int PERCENT_MAX = 100;

    public static final String[] BLANK_LABELS;

    public static final int WEEKDAY_COUNT = 7;

    public static final int ALIGN_LEFT = 0;

    public static final int ALIGN_CENTER = 1;

    public static final int ALIGN_RIGHT = 2;

    public static final int ALIGN_JUSTIFY = 3;

    public static final int ALIGN_DISTRIBUTE = 4;

    public static final int ALIGN_FILL = 5;

    public static final int ALIGN_EXTRA = 6;

    public static final int STYLE_SOLID = 0;
    public static final int STYLE_DASH = 1;
    public static final int STYLE_DOT = 2;
    public static final int STYLE_DASH_DOT = 3;
    public static final int STYLE_DASH_DOT_DOT = 4;
    public static final int STYLE_LONG_DASH = 5;
    public static final int STYLE_LONG_DASH_DOT = 6;
    public static final int STYLE_NONE = 7;
    public static final short LINE_WIDTH_0 = 0;
    public static final short LINE_WIDTH_1 = 1;
    public static final short LINE_WIDTH_2 = 2;
    public static final short LINE_WIDTH_3 = 3;
    public static final short LINE_WIDTH_4 = 4;
    public static final double HALF_VALUE = 0.5D;

    public static final double UNIT_VALUE = 1.0D;

    public static final int PERCENT_SCALE = 100;
    public static long[] PALETTE;

    /** 한글 97 선 종류(0 없음, 1 실선, 2 굵은 실선, 3 점선, 4 2중선)별 WordML 테두리 스타일 번호 (BorderEdge: 1 single, 3 double, 4 dotted). */
    public static final int[] EMPTY_INTS;

    static {
        try {
            GraphicsInit.initialize();
        } catch (HeadlessException e) {
            // no display available; continue without it
        }
        BLANK_LABELS = new String[]{"", "", "", "", "", "", ""};
        // Eight packed colours in the order black, blue, green, cyan, red, magenta, yellow, white;
        // shadeColor's pattern numbers 1 to 7 tint the same channels in the same order.
        PALETTE = new long[]{
                rgb(0, 0, 0),
                rgb(0, 0, 255),
                rgb(0, 128, 0),
                rgb(0, 255, 255),
                rgb(255, 0, 0),
                rgb(255, 0, 255),
                rgb(255, 255, 0),
                rgb(255, 255, 255)};
        EMPTY_INTS = new int[]{0, 1, 1, 4, 3};
    }

    public static long rgb(int red, int green, int blue) {
        // Packs red into bits 16–23, green into bits 8–15 and blue into bits 0–7, so rgb(255, 0,
        // 0) is 0xFF0000. The components are not masked, so only values from 0 to 255 stay in
        // their own byte.
        return (short) blue | (short) green << 8 | (long) (short) red << 16;
    }

    public static final int mmToHwp(double mm) {
        // Example: 25.4 mm gives 1800; the divisor is the float 25.4 widened to double.
        return (int) Math.round(mm * 1800.0D / 25.399999618530273D);
    }

    public static final int inchToHwp(double inches) {
        return (int) Math.round(inches * 1800.0D);
    }

    public static final float hwpToMm(int hwp) {
        return hwp / 25.0F;
    }

    public static final int hwpToTwips(int hwp) {
        // Scales by 1440/1800, which is 0.8, and rounds: 1800 gives 1440, and 7 gives 6.
        return (int) Math.round(hwp / 1800.0D * 1440.0D);
    }

    public static final int percentToTwips(int percent) {
        // '\024' is the octal char escape for 20, so the result is percent times 2; for example,
        // 50 gives 100.
        return (int) Math.round(percent / 100.0D * '\024' * 10.0D);
    }

    public static final double hwpToMmPrecise(int hwp) {
        return hwp * 25.4F / 1800.0F;
    }

    public static final double hwpToScreenPx(int hwp) {
        // Uses integer arithmetic throughout, so the fraction is dropped before the result is
        // widened to double: at 96 dpi, 100 gives 5.0 rather than 5.33.
        return hwp * SCREEN_DPI / 1800;
    }

    public static final double hwpToPoints(int hwp) {
        // Float arithmetic; 1800 units give about 72.01 points.
        return hwp * 2.54F / 1800.0F * 28.35F;
    }

    public static final int hwpToPercent(int hwp) {
        // Twenty times hwpToPoints, rounded; 1800 gives 1440.
        return (int) Math.round(hwpToPoints(hwp) * 20.0D);
    }

    public static final long shadeColor(int rgbPattern, int percent) {
        long shadeRGB;
        // shadeLevel is the share of 255 that the scaled channels keep. For example, pattern 4 at
        // 40 percent keeps 60 percent and gives rgb(255, 153, 153). Pattern 7 ignores percent, and
        // any pattern outside 1–7 scales all three channels to a grey.
        int shadeLevel = 100 - percent;
        switch (rgbPattern) {
            case 1:
                shadeRGB = rgb(255 * shadeLevel / 100, 255 * shadeLevel / 100, 255);
                break;
            case 2:
                shadeRGB = rgb(255 * shadeLevel / 100, 255, 255 * shadeLevel / 100);
                break;
            case 3:
                shadeRGB = rgb(255 * shadeLevel / 100, 255, 255);
                break;
            case 4:
                shadeRGB = rgb(255, 255 * shadeLevel / 100, 255 * shadeLevel / 100);
                break;
            case 5:
                shadeRGB = rgb(255, 255 * shadeLevel / 100, 255);
                break;
            case 6:
                shadeRGB = rgb(255, 255, 255 * shadeLevel / 100);
                break;
            case 7:
                shadeRGB = rgb(255, 255, 255);
                break;
            default:
                shadeRGB = rgb(255 * shadeLevel / 100, 255 * shadeLevel / 100, 255 * shadeLevel / 100);
        }

        return shadeRGB;
    }

    public static boolean isValidRgb(long rgb) {
        return (rgb >= 0L) && (rgb <= 16777215L);
    }

    public static String truncateAtNul(String aString) {
        int nulPosition = aString.indexOf(0);
        if (nulPosition >= 0) {
            aString = aString.substring(0, nulPosition);
        }
        return aString;
    }
}
