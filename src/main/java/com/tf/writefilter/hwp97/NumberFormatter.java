/*
 * Writes a number in one of the eight Hangul 97 numbering styles. Any unknown style, and any
 * number a style cannot show, falls back to plain decimal.
 */
package com.tf.writefilter.hwp97;

/**
 * 번호를 한글 97 의 번호 모양으로 쓴다.
 * 0: 1,2,3  1: I,II,III  2: ①,②,③  3: A,B,C  4: a,b,c  5: 가,나,다  6: i,ii,iii  7: ㉮,㉯,㉰
 */
public final class NumberFormatter {

    private static final String HANGUL = "\uAC00\uB098\uB2E4\uB77C\uB9C8\uBC14\uC0AC\uC544\uC790\uCC28\uCE74\uD0C0\uD30C\uD558";

    private static final String[] ROMAN_DIGITS = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
    private static final int[] ROMAN_VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };

    private NumberFormatter() {
    }

    public static String format(int number, int style) {
        switch (style) {
        case 1:
            return roman(number);
        case 2:
            // Circled digits run from U+2460; for example, 3 gives U+2462. Numbers above 20 have
            // no circled form.
            return (number >= 1 && number <= 20) ? String.valueOf((char) (0x2460 + number - 1)) : String.valueOf(number);
        case 3:
            return alpha(number, 'A');
        case 4:
            return alpha(number, 'a');
        case 5:
            // The modulo wraps the 14 syllables, so 15 gives the first syllable again.
            return (number >= 1) ? String.valueOf(HANGUL.charAt((number - 1) % HANGUL.length())) : String.valueOf(number);
        case 6:
            return roman(number).toLowerCase();
        case 7:
            // Only 14 circled syllables follow 0x326E, so only numbers 1 to 14 map.
            return (number >= 1 && number <= 14) ? String.valueOf((char) (0x326E + number - 1)) : String.valueOf(number);
        default:
            return String.valueOf(number);
        }
    }

    private static String roman(int number) {
        if (number < 1)
            return String.valueOf(number);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            // Greedy subtraction with the paired values; for example, 14 takes X (leaving 4) and
            // then IV, giving XIV.
            while (number >= ROMAN_VALUES[i]) {
                sb.append(ROMAN_DIGITS[i]);
                number -= ROMAN_VALUES[i];
            }
        }
        return sb.toString();
    }

    private static String alpha(int number, char first) {
        if (number < 1)
            return String.valueOf(number);
        StringBuffer sb = new StringBuffer();
        // This is bijective base 26, with no zero digit. For example, 27 becomes 26, which gives A
        // and leaves 1; then 0 gives A, so the result is AA, and 28 gives AB.
        while (number > 0) {
            number--;
            sb.insert(0, (char) (first + number % 26));
            number /= 26;
        }
        return sb.toString();
    }
}
