package com.tf.writefilter.hwp2002.util;

/**
 * The Hangul 2002 reader's debug log under its other name: everything of {@link DebugLog},
 * and the few forms only these callers use.
 */
public class Debug extends DebugLog {

    protected Debug() {
    }

    public static boolean ensure(boolean condition) {
        return check(condition, "", false);
    }

    public static boolean checkWithFlag(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    /** A record tag of four characters as its characters. */
    public static String tagToString(long tag) {
        return ctrlIdToString(tag);
    }
}
