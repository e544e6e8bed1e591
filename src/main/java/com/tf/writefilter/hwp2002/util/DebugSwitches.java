package com.tf.writefilter.hwp2002.util;

/**
 * The guard fields and the state of the Hangul 2002 reader's {@link DebugLog}, apart from the
 * reader's classes so that {@link com.tf.writefilter.jviewer.DebugLog#resetLog()} can start
 * them anew: the guards follow the Filter Debugger's console dump switch.
 */
public class DebugSwitches {

    /** Guards of the dump; follow the console dump switch. */
    public static boolean ENABLED = false;
    public static boolean enabled = false;
    public static boolean dumpEnabled = false;
    public static boolean DUMP_ENABLED = false;
    public static boolean DUMP = false;
    public static boolean traceEnabled = false;
    public static boolean TRACE = false;
    public static boolean verbose = false;
    public static boolean VERBOSE = false;
    public static boolean detailed = false;
    public static boolean LOG_ENABLED = false;
    public static boolean debug = false;
    public static boolean DEBUG = false;
    public static boolean debugEnabled = false;
    /** Guards of the checks; follow the console dump switch. */
    public static boolean assertsEnabled = false;
    public static boolean assertEnabled = false;
    public static boolean ASSERT_ENABLED = false;
    public static boolean ASSERTS = false;
    public static boolean assertionsEnabled = false;

    /** The depth of the dump. */
    static int depth = 0;
    /** The saved depths of {@link DebugLog#pushIndent()}. */
    static int[] savedDepths = new int[16];
    static int savedCount = 0;
    /** While above 0 ({@link DebugLog#suspend()}), nothing is written. */
    static int suspended = 0;
    /** Whether the next text starts a line. */
    static boolean lineStart = true;

    protected DebugSwitches() {
    }

    /** Starts a new dump; the guards take the value of the console dump switch. */
    public static void resetLog() {
        boolean on = com.tf.writefilter.jviewer.DebugLog.consoleDumpEnabled;
        ENABLED = enabled = dumpEnabled = DUMP_ENABLED = DUMP = traceEnabled = TRACE = verbose = VERBOSE
                = detailed = LOG_ENABLED = debug = DEBUG = debugEnabled = on;
        assertsEnabled = assertEnabled = ASSERT_ENABLED = ASSERTS = assertionsEnabled = on;
        depth = 0;
        savedCount = 0;
        suspended = 0;
        lineStart = true;
    }
}
