package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;

/**
 * Holds the fields of the old paragraph header. The setters check ranges but only log a warning,
 * and only when DebugLog.enabled is set. The value is stored either way, so callers cannot rely on
 * the fields being in range.
 */
public class OldParaHeader {
    // I/F definition ------------------------------------------------------
    public static final short FLAG_NONE = 0x0;
    public static final short FLAG_ONE = 0x1;
    public static final int INT_NONE = 0x0;
    public static final int INT_ONE = 0x1;
    public static final short SHORT_NONE = 0;
    public static final short SHORT_ONE = 1;
    public static final short SHORT_TWO = 2;
    public static final short SHORT_FOUR = 4;
    public static final short SHORT_EIGHT = 8;
    public static final short SHORT_SIXTEEN = 16;
    public static final short SHORT_THIRTY_TWO = 32;
    public static final short SHORT_SIXTY_FOUR = 64;
    public static final short SHORT_128 = 128;
    public static final long LONG_NONE = 0x0000;
    public static final long BIT_0 = 0x00000001;
    public static final long BIT_1 = 0x00000002;
    public static final long BIT_2 = 0x00000004;
    public static final long BIT_3 = 0x00000008;
    public static final long BIT_4 = 0x00000010;
    public static final long BIT_5 = 0x00000020;
    public static final long BIT_6 = 0x00000040;
    public static final long BIT_7 = 0x00000080;
    public static final long BIT_8 = 0x00000100;
    public static final long BIT_9 = 0x00000200;
    public static final long BIT_10 = 0x00000400;
    public static final long BIT_11 = 0x00000800;
    public static final long BIT_12 = 0x00001000;
    public static final long BIT_13 = 0x00002000;
    public static final long BIT_14 = 0x00004000;
    public static final long BIT_15 = 0x00008000;
    public static final long BIT_16 = 0x00010000;
    public static final long BIT_17 = 0x00020000;
    public static final long BIT_18 = 0x00040000;
    public static final long BIT_19 = 0x00080000;
    public static final long BIT_20 = 0x00100000;
    public static final long BIT_21 = 0x00200000;
    public static final long BIT_22 = 0x00400000;
    public static final long BIT_23 = 0x00800000;
    public static final long BIT_24 = 0x01000000;
    public static final long BIT_25 = 0x02000000;
    public static final long BIT_26 = 0x04000000;
    public static final long BIT_27 = 0x08000000;
    public static final long BIT_28 = 0x10000000;
    public static final long BIT_29 = 0x20000000;
    public static final long BIT_30 = 0x40000000;
    /**
     * The L suffix is needed here. As an int literal, 0x80000000 is negative and would widen to
     * 0xFFFFFFFF80000000L. BIT_0 to BIT_30 fit in a positive int, so they widen unchanged.
     */
    public static final long SIGN_BIT = 0x80000000L;

    // Instance Vars --------------------------------------------------------
    
    /** reserved */
    private short reserved1 = 0;
    /** Number of characters (nch) */
    private int charCount = 0;
    /** Number of the lines (nlines) */
    private int lineCount = 0;
    /** reserved2 */
    private short reserved2 = 0;
    
    /** Extra flags (flags) */
    private short extraFlags = 0;
    /** Special character flags (ctrl) */
    private long ctrlFlags = 0L;
    /** Index of the style */
    private short styleIndex = 0;

    
    /**
     * Returns the second reserved flag.
     * 
     * @return short.
     */
    public short getReserved2() {
        return reserved2;
    }

    /**
     * Returns the first reserved flag.
     * 
     * @return short.
     */
    public short getReserved1() {
        return reserved1;
    }

    /**
     * Returns the flag of special character.
     * 
     * @return long.
     */
    public long getCtrlFlags() {
        return ctrlFlags;
    }

    /**
     * Returns the extra flag.
     * 
     * @return short.
     */
    public short getExtraFlags() {
        return extraFlags;
    }

    /**
     * Returns the number of characters.
     * 
     * @return int.
     */
    public int getCharCount() {
        return charCount;
    }

    /**
     * Returns the number of the lines.
     * 
     * @return int.
     */
    public int getLineCount() {
        return lineCount;
    }

    /**
     * Returns the index of the style.
     * 
     * @return short.
     */
    public short getStyleIndex() {
        return styleIndex;
    }

    
    /**
     * Sets the second reserved flag.
     * 
     * @param reserved short.
     */
    public void setReserved2(short reserved) {
        reserved2 = reserved;
    }

    /**
     * Sets the first reserved flag.
     * 
     * @param reserved short.
     */
    public void setReserved1(short reserved) {
        reserved1 = reserved;
    }

     /**
     * Sets the flag of special character.
     * 
     * @param flag long
     */
    public void setCtrlFlags(long flag) {
        // The valid range is an unsigned 32-bit value, 0 to 0xFFFFFFFF, which is why the field is
        // a long. Values outside it are still stored.
        if(flag < 0x0 || flag > 0xffffffffL) { 
            if (DebugLog.enabled)
                DebugLog.logWarning(false, "Special Character Flag(HWPOLDPARAHDR.ctrl) has been tried to set the invalid value. : "
                                                                             + flag);
        }
        ctrlFlags = flag;
    }

    /**
     * Sets the extra flag.
     * 
     * @param flag short.
     */
    public void setExtraFlags(short flag) {
        // The valid range is one byte, 0 to 0xFF, even though the field is a short. Values outside
        // it are still stored.
        if(flag < 0x0 || flag > 0xff) {
            if (DebugLog.enabled)
                DebugLog.logWarning(false, "Extra Flag(HWPOLDPARAHDR.flags) has been tried to set the invalid value. : "
                                                                             + flag);
        }
        extraFlags = flag;
    }

    /**
     * Sets the number of characters.
     * 
     * @param count int.
     */
    public void setCharCount(int count) {
        // A negative count is logged but still stored.
        if(count < 0x0) {
            if (DebugLog.enabled)
                DebugLog.logWarning(false, "Number of Characters(HWPOLDPARAHDR.nch) has been tried to set the invalid value. : "
                                                                             + count);
        }
        charCount = count;
    }

    /**
     * Sets the number of the lines.
     * 
     * @param count int.
     */
    public void setLineCount(int count) {
        // A negative count is logged but still stored.
        if(count < 0x0) {
            if (DebugLog.enabled)
                DebugLog.logWarning(false, "Number of Lines(HWPOLDPARAHDR.nlines) has been tried to set the invalid value. : "
                                                                             + count);
        }
        lineCount = count;
    }

    /**
     * Sets the index of the style.
     * 
     * @param index short.
     */
    public void setStyleIndex(short index) {
        // A negative index is logged but still stored.
        if(index < 0x0) {
            if (DebugLog.enabled)
                DebugLog.logWarning(false, "The index of the style(HWPOLDPARAHDR.style) has been tried to set the invalid value. : "
                                                                             + index);
        }
        styleIndex = index;
    }
}
