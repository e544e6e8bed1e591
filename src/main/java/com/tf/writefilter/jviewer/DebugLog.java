package com.tf.writefilter.jviewer;

import java.io.StringWriter;

/**
 * The filters' debug log. The readers write their console dump with {@link #logLine(int, String)},
 * their testing scraps with {@link #writeXml(String)} and their binary dump with
 * {@link #writeTree(String)}; the Filter Debugger ({@link JViewer}) shows the collected text
 * of {@link #logWriter}, {@link #xmlWriter} and {@link #treeWriter} in its tabs.
 * The readers ask the guard fields before they log; {@link #resetLog()}, which starts every
 * conversion, sets them from the switches that JViewer sets.
 */
public class DebugLog {

    /** Switch: the console dump ({@link #logWriter}). */
    public static boolean consoleDumpEnabled = false;
    /** Switch: the Hangul 97 dump tree of JViewer. */
    public static boolean xmlTreeEnabled = false;
    /** Switch: the testing scraps ({@link #xmlWriter}). */
    public static boolean testEnabled = false;
    /** Switch: the binary dump ({@link #treeWriter}). */
    public static boolean binaryEnabled = false;
    /** Switch: checks of the viewer itself. */
    public static boolean debugEnabled = false;

    /** Guards of the readers' console dump; follow {@link #consoleDumpEnabled}. */
    public static boolean dumpEnabled = false;
    public static boolean logEnabled = false;
    public static boolean enabled = false;
    public static boolean verbose = false;
    public static boolean debug = false;
    public static boolean textEnabled = false;
    public static boolean traceEnabled = false;
    public static boolean propertyDumpEnabled = false;
    /** Guards of the readers' checks; follow {@link #consoleDumpEnabled}. */
    public static boolean assertEnabled = false;
    public static boolean checksEnabled = false;
    public static boolean validating = false;
    /** Guard of the testing scraps; follows {@link #testEnabled}. */
    public static boolean xmlEnabled = false;
    /** Guard of the pictures saved beside the output; follows {@link #binaryEnabled}. */
    public static boolean saveImageEnabled = false;

    public static StringWriter logWriter = new StringWriter();
    public static StringWriter xmlWriter = new StringWriter();
    public static StringWriter treeWriter = new StringWriter();

    /** Failed checks since the last {@link #resetLog()}. */
    private static int errorCount = 0;

    private DebugLog() {
    }

    /** Starts a new console dump; the guards take the values of the switches. */
    public static void resetLog() {
        logWriter = new StringWriter();
        errorCount = 0;
        dumpEnabled = logEnabled = enabled = verbose = debug = textEnabled = traceEnabled
                = propertyDumpEnabled = assertEnabled = checksEnabled = validating = consoleDumpEnabled;
        xmlEnabled = testEnabled;
        saveImageEnabled = binaryEnabled;
        com.tf.writefilter.hwp2002.util.DebugSwitches.resetLog();
    }

    public static void resetXml() {
        xmlWriter = new StringWriter();
    }

    public static void resetTree() {
        treeWriter = new StringWriter();
    }

    /** The number of failed checks since the last {@link #resetLog()}. */
    public static int getIndent() {
        return errorCount;
    }

    /** Writes a line to the console dump, indented by <code>indent</code> steps. */
    public static void logLine(int indent, String text) {
        logText(indent, text);
        logWriter.write('\n');
    }

    /** Writes text to the console dump, indented by <code>indent</code> steps. */
    public static void logText(int indent, String text) {
        for (int i = 0; i < indent; i++) {
            logWriter.write("  ");
        }
        logWriter.write(String.valueOf(text));
    }

    public static void log(String text) {
        logLine(0, text);
    }

    public static void writeXml(String text) {
        xmlWriter.write(String.valueOf(text));
    }

    public static void writeTree(String text) {
        treeWriter.write(String.valueOf(text));
    }

    /**
     * A check: when <code>condition</code> is false, counts the error and writes the message
     * to the console dump, with the stack when <code>trace</code> is true.
     * @return condition
     */
    public static boolean checkCondition(boolean condition, String message, boolean trace) {
        if (!condition) {
            errorCount++;
            logLine(0, "check failed: " + message);
            if (trace) {
                StringWriter stack = new StringWriter();
                new Throwable().printStackTrace(new java.io.PrintWriter(stack));
                logWriter.write(stack.toString());
            }
        }
        return condition;
    }

    public static boolean checkCondition(boolean condition, String message) {
        return checkCondition(condition, message, false);
    }

    public static boolean checkCondition(boolean condition) {
        return checkCondition(condition, "", false);
    }
    // The same check, in the forms its callers use.

    public static boolean check(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean myAssert(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean assertWith(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean checkAssert(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean checkValue(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean logCheck(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean logMessage(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean log(boolean condition, String message, boolean trace) {
        return checkCondition(condition, message, trace);
    }

    public static boolean check(boolean condition, String message) {
        return checkCondition(condition, message, false);
    }

    public static boolean myAssert(boolean condition, String message) {
        return checkCondition(condition, message, false);
    }

    public static boolean reportInvalid(boolean condition, String message) {
        return checkCondition(condition, message, false);
    }

    public static boolean verify(boolean condition, String message) {
        return checkCondition(condition, message, false);
    }

    public static boolean logCheck(boolean condition, String message) {
        return checkCondition(condition, message, false);
    }

    public static boolean checkFlag(boolean condition) {
        return checkCondition(condition, "", false);
    }

    public static boolean myAssert(boolean condition) {
        return checkCondition(condition, "", false);
    }

    public static boolean verify(boolean condition) {
        return checkCondition(condition, "", false);
    }

    public static boolean assert2(boolean condition) {
        return checkCondition(condition, "", false);
    }

    public static void logMessage(String text) {
        logLine(0, text);
    }
}
