/*
 * Translates an HWP date/time format string into a Word field date picture held in a TextElement2,
 * one character at a time. The characters '0', '~' and '\\' are modifiers that only set a flag for
 * the following character. Every other character emits a picture code or a literal and then resets
 * all three flags. The RunProperties argument is only changed when a '~' precedes '!', which
 * selects an era year and sets the run's far-east language.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Debug;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;

/**
 * HWP DateTime 양식을 Word 필드 양식으로 변환하는 클래스
 */
public class DateFormatConverter {
    public static final int DEFAULT_CAPACITY = 40;

    /**
     * Placed before a month, day, hour or minute character, it selects the two-digit picture: "02"
     * gives MM while "2" gives M.
     */
    public static final char PAD_FLAG = '0';

    public static final char YEAR4_FLAG = '1'; // 년 4자리
    public static final char YEAR_SUFFIX_FLAG = '!';
    public static final char MONTH_FLAG = '2'; // 월
    public static final char DAY_FLAG = '3'; // 일

    public static final char MONTH_NAME_FLAG = '6';
    public static final char WEEKDAY_NAME_FLAG = '*';
    public static final char MONTH_SHORT_FLAG = '@'; // English Short Month
                                                     // name
    public static final char HOUR_FLAG = '#';
    public static final char WEEKDAY_SHORT_FLAG = '^'; // English Short Weekday
                                                       // name
    public static final char WEEKDAY_FULL_FLAG = '_'; // English Full Weekday
                                                      // name
    public static final char TILDE_FLAG = '~'; // 년, 월, 일에 대한 일어명

    public static final char HOUR_PAD_FLAG = '4';
    public static final char HOUR_DOLLAR_FLAG = '$'; // 24시간에 대한 시간
    public static final char MINUTE_FLAG = '5'; // 분
    public static final char MINUTE_PERCENT_FLAG = '%'; // 분

    public static final char AMPM_FLAG = '7'; // AM/PM 표시
    public static final char AMPM_AMP_FLAG = '&';
    public static final char AMPM_PLUS_FLAG = '+';

    public static final char EIGHT_FLAG = '8';
    public static final char NINE_FLAG = '9';

    private final static String[] KOREAN_WEEKDAYS = { "월", "화", "수", "목", "금",
            "토", "일" };

    private final static String[] MONTH_NAMES = { "January", "February", "March",
            "April", "May", "June", "July", "August", "September", "October",
            "November", "December" };

    private final static String[] MONTH_SHORT_NAMES = { "Jan.", "Feb.", "Mar.",
            "Apr.", "May.", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.",
            "Dec." };

    private final static String[] WEEKDAY_NAMES = { "Monday", "Tuesday",
            "Wednesday", "Thursday", "Friday", "Saturday", "Sunday" };

    private final static String[] WEEKDAY_SHORT_NAMES = { "Mon.", "Tue.",
            "Wed.", "Thu.", "Fri.", "Sat.", "Sun." };

    private final static String[] KANJI_WEEKDAYS = { "月", "火", "水", "木", "\uf90a",
            "土", "日" };

    private String label;

    public DateFormatConverter() {
    }

    /**
     * Modifiers stack and apply only to the next non-modifier: "0~2" sets pad and tilde, then '2'
     * emits MM and clears both. A modifier at the very end of the input is dropped without output.
     */
    public static TextElement2 convert(String hwpSource, RunProperties fmt) {
        boolean willPad = false;
        boolean willUseTilde = false;
        boolean isEscape = false;
        TextElement2 fieldContent = new TextElement2(16);
        for (int i = 0; i < hwpSource.length(); ++i) {
            char ch = hwpSource.charAt(i);
            // Modifiers are tested before the escape flag, so a backslash followed by '0' still
            // sets padding and leaves the escape pending for the character after it.
            switch (ch) {
            case PAD_FLAG:
                willPad = true;
                continue;
            case TILDE_FLAG:
                willUseTilde = true;
                continue;
            case '\\':
                isEscape = true;
                continue;
            }
            // An escaped character is copied literally even if it is a picture code, so "\\1"
            // gives the text 1 instead of yyyy.
            if (isEscape) {
                fieldContent.appendLiteral(ch);
            } else {
                switch (ch) {
                case YEAR4_FLAG:
                    fieldContent.appendCode("yyyy");
                    break;
                // With a preceding '~', the year becomes the era form ggge and the run's far-east
                // language is set to 0x0411; otherwise the two-digit yy is used.
                case YEAR_SUFFIX_FLAG:
                    if (willUseTilde) {
                        fieldContent.appendCode("ggge");
                        fmt.setFareastLang(0x0411);
                    } else {
                        fieldContent.appendCode("yy");
                    }
                    break;
                case MONTH_FLAG:
                    if (willPad) {
                        fieldContent.appendCode("MM");
                    } else {
                        fieldContent.appendCodeChar('M');
                    }
                    break;
                case DAY_FLAG:
                    if (willPad) {
                        fieldContent.appendCode("dd");
                    } else {
                        fieldContent.appendCodeChar('d');
                    }
                    break;
                case HOUR_DOLLAR_FLAG:
                    if (willPad) {
                        fieldContent.appendCode("HH");
                    } else {
                        fieldContent.appendCodeChar('H');
                    }
                    break;
                case HOUR_PAD_FLAG:
                    if (willPad) {
                        fieldContent.appendCode("hh");
                    } else {
                        fieldContent.appendCodeChar('h');
                    }
                    break;
                case HOUR_FLAG:
                    fieldContent.appendCodeChar('d');
                    break;
                case MINUTE_FLAG:
                case MINUTE_PERCENT_FLAG:
                    if (willPad) {
                        fieldContent.appendCode("mm");
                    } else {
                        fieldContent.appendCodeChar('m');
                    }
                    break;
                case AMPM_FLAG:
                    fieldContent.appendCode("AMPM");
                    break;
                case AMPM_AMP_FLAG:
                case AMPM_PLUS_FLAG:
                    fieldContent.appendCode("am/pm");
                    break;
                // The short weekday and short month codes are each followed by a literal period,
                // so '^' yields ddd and then a literal '.'.
                case WEEKDAY_SHORT_FLAG:
                    fieldContent.appendCode("ddd");
                    fieldContent.appendLiteralText(".");
                    break;
                case WEEKDAY_NAME_FLAG:
                    fieldContent.appendCode("MMMM");
                    break;
                case MONTH_SHORT_FLAG:
                    fieldContent.appendCode("MMM");
                    fieldContent.appendLiteralText(".");
                    break;
                case MONTH_NAME_FLAG:
                    fieldContent.appendCode("aaa");
                    break;
                case WEEKDAY_FULL_FLAG:
                    fieldContent.appendCode("dddd");
                    break;
                // Characters with no picture meaning, such as spaces and punctuation, are emitted
                // as literal text.
                default:
                    fieldContent.appendLiteral(ch);
                }
            }
            // Resetting after each emitting character keeps a modifier from affecting more than
            // the one character that follows it.
            isEscape = false;
            willUseTilde = false;
            willPad = false;
        }
        // Under asserts, confirms that the built field has non-null text before it is returned.
        if (Debug.assertsEnabled)
            Debug.checkWithFlag(fieldContent.getText() != null, true);
        return fieldContent;
    }

}
