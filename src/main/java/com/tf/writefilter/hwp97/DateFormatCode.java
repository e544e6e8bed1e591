/*
 * Turns a date-format string made of one-char codes into a pattern built on a TextElement2, and
 * reads the format's stored name. read stores the name and also sets two static strings from the
 * HwpImportIO directory and file name. The static format method appends those strings for codes
 * '8' and '9', so they hold whatever the last read of any instance set, and they stay null before
 * the first read. format walks the string once and returns text.toPattern().
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TextElement2;

import javax.swing.tree.DefaultMutableTreeNode;

public class DateFormatCode {
    public static final int MAX_NAME_LENGTH = 40;
    public static final char FLAG_PAD = '0';

    public static final char YEAR4 = '1';
    public static final char YEAR2 = '!';
    public static final char MONTH = '2';

    public static final char DAY = '3';

    public static final char WEEKDAY_SHORT = '6';
    public static final char MONTH_NAME = '*';
    public static final char MONTH_SHORT = '@';
    public static final char DAY_NUMBER = '#';
    public static final char DAY_SHORT = '^';

    public static final char DAY_NAME_SEPARATOR = '_';

    public static final char ESCAPE = '~';

    public static final char HOUR = '4';
    public static final char HOUR_PAD = '$';
    public static final char MINUTE = '5';
    public static final char MINUTE_PAD = '%';
    public static final char AMPM = '7';
    public static final char SPACE_FILLER = '&';
    public static final char PLUS_FILLER = '+';
    public static final char SECOND = '8';
    public static final char SECOND_ALT = '9';
    private static final String[] blankWeekdays = {"", "", "", "", "", "", ""};
    private static final String[] monthNames = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"};
    private static final String[] blankMonths = {"", "", "", "", "", "", "", "", "", "", "", ""};
    private static final String[] weekdayNames = {
            "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday", "Sunday"};
    private static final String[] blankWeekdaysShort = {"", "", "", "", "", "", ""};
    private static final String[] blankWeekdaysLong = {"", "", "", "", "", "", ""};

    private String name;
    /**
     * Set by read to the importer's directory with each backslash doubled, and appended as a
     * literal by format for code '8'; being static, it is shared by all instances.
     */
    private static String escapedPrefix = null;
    /**
     * Set by read to the importer's file name, and appended as a literal by format for code '9'.
     */
    private static String suffix = null;

    /**
     * Cuts the 40-char name at its first NUL and always returns true; as a side effect it
     * overwrites the shared static strings that format uses.
     */
    public final boolean read(HwpImportIO importIO) {
        this.name = new String(importIO.readChars(40));
        this.name = HwpUnits.truncateAtNul(this.name);

        escapedPrefix = escapeBackslashes(importIO.getDirectory());
        suffix = importIO.getFileName();

        return true;
    }

    /**
     * The modifier checks run before the escape check. As a result, a backslash cannot escape '0',
     * '~' or another backslash: those chars only set their own flag, and the escape stays pending
     * for the next char. Every other char uses and then clears all three flags. Example: "02-3"
     * gives the pattern "MM", then a literal '-', then the pattern char 'd'.
     */
    public static String format(String format, TextElement2 text, RunProperties runProps) {
        // '0', '~' and '\\' only modify the next format character
        boolean addZeroOnLeft = false;
        boolean era = false;
        boolean escaped = false;

        for (int i = 0; i < format.length(); i++) {
            char ch = format.charAt(i);

            if (ch == '0') {
                addZeroOnLeft = true;
                continue;
            }

            if (ch == '~') {
                era = true;
                continue;
            }

            if (ch == '\\') {
                escaped = true;
                continue;
            }

            // An escaped char is always copied as a literal, whatever the other flags say; "\2"
            // yields a literal '2' rather than a month.
            if (escaped) {
                text.appendLiteralChar(ch);
            } else {
                switch (ch) {
                    // With '~' before it, '!' gives the era pattern "ggge" and also sets runProps'
                    // far-east language, the only place format touches runProps; on its own, '!'
                    // gives a two-digit year.
                    case '!':
                        if (era) {
                            text.appendPattern("ggge");
                            runProps.setFareastLang(1041);
                        } else {
                            text.appendPattern("yy");
                        }
                        break;
                    case '1':
                        text.appendPattern("yyyy");
                        break;
                    // The zero flag picks the two-letter form, so "02" gives "MM" and "2" gives a
                    // single 'M'; codes '3', '4', '$', '5' and '%' follow the same rule.
                    case '2':
                        if (addZeroOnLeft) {
                            text.appendPattern("MM");
                        } else {
                            text.appendPatternChar('M');
                        }
                        break;
                    case '3':
                        if (addZeroOnLeft) {
                            text.appendPattern("dd");
                        } else {
                            text.appendPatternChar('d');
                        }
                        break;
                    case '7':
                        text.appendPattern("AMPM");
                        break;
                    case '6':
                        text.appendPattern("aaa");
                        break;
                    // Gives the abbreviated day followed by a literal period; '@' does the same
                    // for the abbreviated month.
                    case '^':
                        text.appendPattern("ddd");
                        text.appendLiteral(".");
                        break;
                    case '4':
                        if (addZeroOnLeft) {
                            text.appendPattern("hh");
                        } else {
                            text.appendPatternChar('h');
                        }
                        break;
                    case '$':
                        if (addZeroOnLeft) {
                            text.appendPattern("HH");
                        } else {
                            text.appendPatternChar('H');
                        }
                        break;
                    case '5':
                    case '%':
                        if (addZeroOnLeft) {
                            text.appendPattern("mm");
                        } else {
                            text.appendPatternChar('m');
                        }
                        break;
                    // Uses the static value set by read; if no instance has been read yet, the
                    // null is passed to appendLiteral unchanged.
                    case '8':
                        text.appendLiteral(escapedPrefix);
                        break;
                    case '9':
                        text.appendLiteral(suffix);
                        break;
                    case '*':
                        text.appendPattern("MMMM");
                        break;
                    case '@':
                        text.appendPattern("MMM");
                        text.appendLiteral(".");
                        break;
                    case '#':
                        text.appendPatternChar('d');
                        break;
                    case '_':
                        text.appendPattern("dddd");
                        break;
                    case '&':
                    case '+':
                        text.appendPattern("");
                        break;
                    // Any char not listed above is copied as a literal, so separators such as '-'
                    // or '/' pass through unchanged.
                    default:
                        text.appendLiteralChar(ch);
                }
            }

            // Clearing the flags after each non-modifier char is what limits each modifier to the
            // single char that follows it.
            addZeroOnLeft = false;
            era = false;
            escaped = false;
        }

        return text.toPattern();
    }

    /**
     * Doubles each backslash, so C:\docs becomes C:\\docs; all other chars are copied in order.
     */
    private String escapeBackslashes(String dir) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < dir.length(); i++) {
            if (dir.charAt(i) == '\\')
                sb.append("\\\\");
            else
                sb.append(dir.charAt(i));
        }
        return sb.toString();
    }

    public final void dump(int indentLevel) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(indentLevel, "");
            DebugLog.logLine(indentLevel + 1, "" + this.name + "\"");
        }
    }

    public final void addToTree(DefaultMutableTreeNode node) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode dn = new DefaultMutableTreeNode("");
            dn.add(new DefaultMutableTreeNode("" + this.name + "\""));
            node.add(dn);
        }
    }
}
