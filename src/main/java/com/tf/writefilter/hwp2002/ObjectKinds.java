/*
 * Gathers HWP control ids, masks that sort the control characters 0..31 into kinds, and small
 * static bit and unit helpers. makeId builds every id constant, and the kind masks feed kindOf and
 * charWidth, which give the number of WCHARs a text character takes. The other helpers split
 * packed values: bytes, signed words, COLORREF channels, fill-type bits, and a relative flag kept
 * in bit 31. Unit helpers convert millimetres or points into HWPUNIT and HWPUNIT into twips.
 */
package com.tf.writefilter.hwp2002;

/**
 * Control ids, character kinds and unit conversions of the HWP 5.0 format.
 * <p>
 * A control id is four ASCII characters packed big-endian into an int ('secd', 'tbl ', '%hlk', ...).
 * Characters 0..31 of a paragraph's text are control characters: char controls take one WCHAR,
 * inline and extended controls take eight (the code, four reserved words or the control id, the code).
 * HWPUNIT is 1/7200 inch.
 */
public final class ObjectKinds {

    /**
     * Private so the class is used only through its static members.
     */
    private ObjectKinds() {
    }

    /**
     * Puts each char in one byte, with the first char highest: makeId('s','e','c','d') is
     * 0x73656364. Only chars below 256 stay in their own byte; a wider one spills into the byte of
     * the char before it.
     */
    public static int makeId(char a, char b, char c, char d) {
        return (a << 24) | (b << 16) | (c << 8) | d;
    }

    /** The FileHeader stream starts with this 32-byte signature. */
    public static final String SIGNATURE = "HWP Document File\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0";

    // character kinds, as masks of the control codes 0..31 -----------------
    /** Extended controls: an object stands behind the character (CTRL_HEADER record). */
    public static final int KIND_EXTENDED = (1 << 1) | (1 << 2) | (1 << 3) | (1 << 11) | (1 << 12) | (1 << 14)
            | (1 << 15) | (1 << 16) | (1 << 17) | (1 << 18) | (1 << 21) | (1 << 22) | (1 << 23);
    /** Inline controls: eight WCHARs, no object. */
    public static final int KIND_INLINE = (1 << 4) | (1 << 5) | (1 << 6) | (1 << 7) | (1 << 8) | (1 << 9)
            | (1 << 19) | (1 << 20);
    /** Char controls: one WCHAR. */
    public static final int KIND_CHAR = (1 << 0) | (1 << 10) | (1 << 13) | (1 << 24) | (1 << 25) | (1 << 26)
            | (1 << 27) | (1 << 28) | (1 << 29) | (1 << 30) | (1 << 31);
    /** Controls that take eight WCHARs. */
    public static final int KIND_WITH_HEADER = KIND_EXTENDED | KIND_INLINE;

    // control ids -----------------------------------------------------------
    public static final int CTRL_SECTION_DEF = makeId('s', 'e', 'c', 'd');
    /**
     * Many names below repeat an id held by another constant, so a switch cannot list two such
     * names as separate cases without a duplicate-label compile error.
     */
    public static final int KIND_SECTION_DEF = CTRL_SECTION_DEF;
    public static final int CTRL_COLUMN_DEF = makeId('c', 'o', 'l', 'd');
    public static final int COLUMN_DEF = CTRL_COLUMN_DEF;
    public static final int CTRL_HEADER = makeId('h', 'e', 'a', 'd');
    public static final int HEADER_ID = CTRL_HEADER;
    public static final int KIND_HEADER = CTRL_HEADER;
    public static final int CTRL_FOOTER = makeId('f', 'o', 'o', 't');
    public static final int FOOTER_ID = CTRL_FOOTER;
    public static final int CTRL_FOOTNOTE = makeId('f', 'n', ' ', ' ');
    public static final int NORMAL = CTRL_FOOTNOTE;
    public static final int CTRL_ENDNOTE = makeId('e', 'n', ' ', ' ');
    public static final int EXTENDED = CTRL_ENDNOTE;
    public static final int CTRL_ANCHOR = makeId('t', 'b', 'l', ' ');
    public static final int KIND_TABLE = CTRL_ANCHOR;
    public static final int CTRL_SHAPE_OBJECT_CONTROL = makeId('g', 's', 'o', ' ');
    public static final int SHAPE_CONTROL = CTRL_SHAPE_OBJECT_CONTROL;
    public static final int CTRL_AUTO_NUMBER = makeId('a', 't', 'n', 'o');
    public static final int AUTO_NUMBER = CTRL_AUTO_NUMBER;
    public static final int NEW_NUMBER_START = makeId('n', 'w', 'n', 'o');
    public static final int CTRL_PAGE_NUM_POS = makeId('p', 'g', 'n', 'p');
    public static final int PAGE_NUM_POS = CTRL_PAGE_NUM_POS;
    public static final int PAGE_HIDING = makeId('p', 'g', 'h', 'd');
    public static final int PAGE_NUMBER = makeId('p', 'g', 'c', 't');
    public static final int INDEX_MARK = makeId('i', 'd', 'x', 'm');
    public static final int KIND_MARKER = makeId('b', 'o', 'k', 'm');
    public static final int CTRL_DUTMAL = makeId('t', 'd', 'u', 't');
    public static final int DUTMAL = CTRL_DUTMAL;
    public static final int CTRL_COMPOSE = makeId('t', 'c', 'p', 's');
    public static final int COMPOSE = CTRL_COMPOSE;
    public static final int EQUATION = makeId('e', 'q', 'e', 'd');
    public static final int CONTROL = EQUATION;
    public static final int CTRL_MATERNAL_TEXT = makeId('t', 'c', 'm', 't');
    public static final int PARA_SHAPE = makeId('$', 'o', 'l', 'e');

    // shape components
    public static final int CTRL_SHAPE_CONTAINER = makeId('$', 'c', 'o', 'n');
    /**
     * Shape component ids start with '$', so isRecordObjectId is false for them.
     */
    public static final int SHAPE_CONTAINER = CTRL_SHAPE_CONTAINER;
    public static final int CTRL_PICTURE = makeId('$', 'p', 'i', 'c');
    public static final int PICTURE = CTRL_PICTURE;
    public static final int LINE = makeId('$', 'l', 'i', 'n');
    public static final int ELLIPSE = makeId('$', 'e', 'l', 'l');
    public static final int ARC_START = makeId('$', 'r', 'e', 'c');
    public static final int POLYGON_ID = makeId('$', 'p', 'o', 'l');
    public static final int CURVE = makeId('$', 'c', 'u', 'r');
    public static final int TEXT_BOX = makeId('$', 'r', 'e', 'c');

    // fields
    public static final int CTRL_UNKNOWN_FIELD = makeId('%', 'u', 'n', 'k');
    /**
     * Every id from here to CTRL_IGNORED_FIELD starts with '%', so isRecordObjectId is true for
     * each of them.
     */
    public static final int CTRL_HYPERLINK = makeId('%', 'h', 'l', 'k');
    public static final int HYPERLINK = CTRL_HYPERLINK;
    public static final int CTRL_RECORD_FIELD = makeId('%', 'd', 't', 'e');
    public static final int CTRL_RECORD_FIELD_ALT = makeId('%', 'd', 'd', 't');
    public static final int CTRL_PASSIVE_FIELD = makeId('%', 'p', 'a', 't');
    public static final int CTRL_CONTEXT_FIELD = makeId('%', 'c', 'l', 'k');
    public static final int CONTEXT_KIND = CTRL_CONTEXT_FIELD;
    public static final int PENDING_FIELD_CTRL_1 = makeId('%', 'b', 'm', 'k');
    public static final int PENDING_FIELD_CTRL_2 = makeId('%', 'm', 'm', 'g');
    public static final int PENDING_FIELD_CTRL_3 = makeId('%', 'x', 'r', 'f');
    public static final int PENDING_FIELD_CTRL_4 = makeId('%', 'f', 'm', 'u');
    public static final int CTRL_OBJECT_DEFAULTS = makeId('%', 's', 'm', 'r');
    public static final int CTRL_SHAPE_OBJECT = makeId('%', 'u', 's', 'r');
    public static final int CTRL_IGNORED_FIELD = makeId('%', 's', 'i', 'g');

    /**
     * Each KIND_ name here equals one of the field ids above, so comparing with either name
     * matches the same control.
     */
    public static final int KIND_RE = CTRL_RECORD_FIELD;
    public static final int KIND_SE = CTRL_RECORD_FIELD_ALT;
    public static final int KIND_TE = CTRL_PASSIVE_FIELD;
    public static final int KIND_UE = PENDING_FIELD_CTRL_1;
    public static final int KIND_VE = PENDING_FIELD_CTRL_2;
    public static final int KIND_WE = PENDING_FIELD_CTRL_3;
    public static final int KIND_XE = PENDING_FIELD_CTRL_4;
    public static final int KIND_YE = CTRL_CONTEXT_FIELD;
    public static final int KIND_ZE = CTRL_OBJECT_DEFAULTS;
    public static final int KIND_AE = CTRL_SHAPE_OBJECT;
    public static final int KIND_BE = CTRL_HYPERLINK;

    // the field controls by the class that reads them
    public static final int KIND_CONTROL_FACTORY = CTRL_RECORD_FIELD;
    /**
     * These equal field ids above as well, so they match the same controls as the KIND_ and CTRL_
     * names.
     */
    public static final int KIND_CONTROL_SETTINGS = CTRL_RECORD_FIELD_ALT;
    public static final int KIND_DEFAULT_RECORD_FACTORY = CTRL_PASSIVE_FIELD;
    public static final int KIND_SECONDARY_CONTROL_FACTORY = PENDING_FIELD_CTRL_1;
    public static final int PARA_SETTINGS = PENDING_FIELD_CTRL_2;
    public static final int SHAPE = PENDING_FIELD_CTRL_3;
    public static final int SHAPE_OBJECT = PENDING_FIELD_CTRL_4;

    // controls read but not exported
    public static final int PENDING_CTRL_1 = PAGE_HIDING;
    public static final int PENDING_CTRL_2 = PAGE_NUMBER;
    public static final int PENDING_CTRL_3 = INDEX_MARK;
    public static final int PENDING_CTRL_4 = KIND_MARKER;
    public static final int PENDING_CTRL_5 = NEW_NUMBER_START;
    public static final int PENDING_CTRL_6 = EQUATION;
    public static final int PENDING_CTRL_7 = LINE;
    public static final int PENDING_CTRL_8 = ELLIPSE;
    public static final int PENDING_CTRL_9 = ARC_START;
    public static final int PENDING_CTRL_10 = POLYGON_ID;
    public static final int PENDING_CTRL_11 = CURVE;
    /**
     * The only id in this group that is not a repeat of a constant above.
     */
    public static final int PENDING_CTRL_12 = makeId('$', 'e', 'q', 'e');

    // helpers ---------------------------------------------------------------
    public static int bit(int n) {
        // Java uses only the low five bits of n, so bit(32) is 1 and bit(31) is negative.
        return 1 << n;
    }

    /** Non-zero when the character belongs to the kind mask. */
    public static int kindOf(int c, int kindMask) {
        // The range check is needed because an int shift would take 40 as 8. With c at 31 the
        // result can be Integer.MIN_VALUE, so callers must test for non-zero rather than for a
        // positive value.
        return c >= 0 && c < 32 ? (1 << c) & kindMask : 0;
    }

    public static long ctrlMaskOf(int c) {
        // A long shift keeps bit 31 positive: ctrlMaskOf(31) is 0x80000000L. Characters outside
        // 0..31 give 0.
        return c >= 0 && c < 32 ? (1L << c) & 0xFFFFFFFFL : 0L;
    }

    /** Number of WCHARs the character takes in the text. */
    public static int charWidth(int c) {
        // 11 is in KIND_EXTENDED and gives 8. 13 is a char control and gives 1. Values outside
        // 0..31, such as 40, also give 1.
        return kindOf(c, KIND_WITH_HEADER) != 0 ? 8 : 1;
    }

    /** Field controls have ids starting with '%'. */
    public static boolean isRecordObjectId(int ctrlId) {
        // Reads the top byte, which is the first char given to makeId: for makeId('%','h','l','k')
        // this is '%', so the result is true.
        return ((ctrlId >>> 24) & 0xFF) == '%';
    }

    public static int byteAt(int value, int index) {
        // Index 0 is the lowest byte, so byteAt(0x11223344, 3) is 0x11. Index 4 shifts by 32,
        // which Java treats as 0, and gives byte 0 again.
        return (value >>> (index * 8)) & 0xFF;
    }

    public static int toSignedWord(int value) {
        // Keeps the low 16 bits as a signed value: 0xFFFF gives -1, and 0x7FFF stays 32767.
        return (short) value;
    }

    // COLORREF 0x00BBGGRR
    public static int getRed(int color) {
        // With 0x00336699 the red channel is 0x99, green 0x66 and blue 0x33.
        return color & 0xFF;
    }

    public static int getGreen(int color) {
        return (color >> 8) & 0xFF;
    }

    public static int getBlue(int color) {
        return (color >> 16) & 0xFF;
    }

    // fill types
    public static boolean hasWindowBrush(long type) {
        // Each test reads one bit of the fill type: 0x5 has a window brush and a gradation but no
        // image brush.
        return (type & 0x1L) != 0;
    }

    public static boolean hasImageBrush(long type) {
        return (type & 0x2L) != 0;
    }

    public static boolean hasGradation(long type) {
        return (type & 0x4L) != 0;
    }

    // values with a relative flag in the top bit (percent when set)
    public static long getRelativeFlag(long value) {
        // Reads bit 31 even of a long and ignores the bits above it, so 0x80000064L gives 1.
        return (value >>> 31) & 1L;
    }

    public static int getRelativeFlag(int value) {
        // The unsigned shift keeps the result at 0 or 1 even though bit 31 is the sign bit.
        return (value >>> 31) & 1;
    }

    public static int getValuePart(int value) {
        // Clears the flag, so 0x80000064 gives 100.
        return value & 0x7FFFFFFF;
    }

    public static long getValuePart(long value) {
        // Clears bit 31 and every bit above it, so the result fits in 31 bits.
        return value & 0x7FFFFFFFL;
    }

    public static long unitFlagOf(long value) {
        // unitFlagOf and unitType both return getRelativeFlag unchanged.
        return getRelativeFlag(value);
    }

    public static long unitType(long value) {
        return getRelativeFlag(value);
    }

    public static int unitValueOf(long value) {
        // The value is cleared before the cast, so the result is never negative.
        return (int) getValuePart(value);
    }

    public static int tabWidth(int relative, int value) {
        // Reverses the split: tabWidth(1, 100) is 0x80000064, and getValuePart of that gives 100
        // again. Bit 31 of value is dropped.
        return (relative != 0 ? 0x80000000 : 0) | (value & 0x7FFFFFFF);
    }

    // units
    /** Millimetres to HWPUNIT. */
    public static int toHwpUnit(int mm) {
        // 10 mm gives 72000 / 25.4 = 2834.6, which rounds to 2835. The math is in float, and
        // Math.round clamps results that pass the int range.
        return Math.round(mm * 7200f / 25.4f);
    }

    public static int pointsToUnits(int points) {
        // One point is 1/72 inch, which is 100 HWPUNIT, so 12 pt gives 1200. Overflow is not
        // checked.
        return points * 100;
    }

    /** The default tab width: n steps of 5 pt, in HWPUNIT. */
    public static int scaledUnit(int n) {
        // scaledUnit(8) is 4000 HWPUNIT, which is 40 pt.
        return n * 500;
    }

    public static int columnSpacing(int mm) {
        // The same conversion as toHwpUnit.
        return toHwpUnit(mm);
    }

    /** HWPUNIT (1/7200 inch) to twips (1/1440 inch). */
    public static int toTwips(long hwpUnit) {
        // 7200 HWPUNIT gives 1440 twips. Division truncates toward zero, so 7 gives 1 and -7 gives
        // -1. The cast drops the high bits of a result past the int range.
        return (int) (hwpUnit / 5);
    }

    /**
     * toXmlUnit, toVmlUnit and toUnit all return toTwips, so changing toTwips changes all three.
     */
    public static int toXmlUnit(long hwpUnit) {
        return toTwips(hwpUnit);
    }

    public static int toVmlUnit(long hwpUnit) {
        return toTwips(hwpUnit);
    }

    public static int toUnit(long hwpUnit) {
        return toTwips(hwpUnit);
    }
}
