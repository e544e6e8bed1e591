package com.tf.writefilter.hwp2002.util;

import com.tf.writefilter.hwp2002.HwpDocumentBase;

/**
 * The Hangul 2002 reader's debug log: a dump of the records as an indented tree.
 * Its text goes to the readers' console dump, {@link com.tf.writefilter.jviewer.DebugLog#logWriter},
 * which the Filter Debugger shows; its checks count with the readers' checks
 * ({@link com.tf.writefilter.jviewer.DebugLog#checkCondition(boolean, String, boolean)}).
 * The guard fields ({@link DebugSwitches}) follow the Filter Debugger's console dump switch.
 * <p>
 * The dump has a depth: the section methods (<code>beginSection(1, title)</code> and the like)
 * go <code>delta</code> steps deeper and write the title there; <code>indent(-1)</code> and
 * the like go back. The text methods (<code>print(level, text)</code> and the like) write at the
 * depth, <code>level</code> steps further in (-1: on the current line, no indentation);
 * indentation is written only at the start of a line.
 */
public class DebugLog extends DebugSwitches {

    /** The document being read ({@link #attach(HwpDocumentBase)}). */
    private static HwpDocumentBase document = null;

    protected DebugLog() {
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static boolean isDumpEnabled() {
        return dumpEnabled;
    }

    /** Keeps the document being read, for {@link #currentDocument()}. */
    public static void attach(HwpDocumentBase doc) {
        document = doc;
    }

    public static HwpDocumentBase currentDocument() {
        return document;
    }

    // ------------------------------------------------------------------ writing

    /** Writes text at the depth, <code>level</code> steps further in (-1: no indentation). */
    public static void print(int level, String text) {
        if (suspended > 0 || text == null || text.length() == 0) {
            return;
        }
        java.io.Writer out = com.tf.writefilter.jviewer.DebugLog.logWriter;
        try {
            if (lineStart && level >= 0) {
                for (int i = depth + level; i > 0; i--) {
                    out.write("  ");
                }
            }
            out.write(text);
        } catch (java.io.IOException e) {
            // a StringWriter does not fail
        }
        lineStart = text.charAt(text.length() - 1) == '\n';
    }

    public static void printChar(int level, char ch) {
        print(level, String.valueOf(ch));
    }

    /** Writes text and ends the line. */
    public static void printLine(int level, String text) {
        print(level, text);
        if (!lineStart) {
            print(-1, "\r\n");
        }
    }

    public static void logLine(int level, String text) {
        printLine(level, text);
    }

    public static void log(int level, String text) {
        print(level, text);
    }

    public static void log(String text) {
        printLine(0, text);
    }

    public static void write(int level, String text) {
        print(level, text);
    }

    public static void writeText(int level, String text) {
        print(level, text);
    }

    public static void trace(int level, String text) {
        print(level, text);
    }

    public static void warn(String text) {
        printLine(0, text);
    }

    // ------------------------------------------------------------------ depth

    /** Goes <code>delta</code> steps deeper (back when negative). */
    public static void indent(int delta) {
        depth = Math.max(0, depth + delta);
    }

    public static void adjustDepth(int delta) {
        indent(delta);
    }

    public static void shiftIndent(int delta) {
        indent(delta);
    }

    public static void setIndent(int delta) {
        indent(delta);
    }

    public static void endSection(int delta) {
        indent(delta);
    }

    public static void exit(int delta) {
        indent(delta);
    }

    /** Goes <code>delta</code> steps deeper (back when negative) and writes the title line there. */
    public static void printSection(int delta, String title) {
        indent(delta);
        if (title != null && title.length() > 0) {
            printLine(0, title);
        }
    }

    public static void println(int delta, String title) {
        printSection(delta, title);
    }

    public static void beginSection(int delta, String title) {
        printSection(delta, title);
    }

    public static void openSection(int delta, String title) {
        printSection(delta, title);
    }

    public static void section(int delta, String title) {
        printSection(delta, title);
    }

    public static void logSection(int delta, String title) {
        printSection(delta, title);
    }

    public static void logHeader(int delta, String title) {
        printSection(delta, title);
    }

    public static void open(int delta, String title) {
        printSection(delta, title);
    }

    public static void openBlock(int delta, String title) {
        printSection(delta, title);
    }

    public static void beginBlock(int delta, String title) {
        printSection(delta, title);
    }

    public static void beginNamed(int delta, String title) {
        printSection(delta, title);
    }

    public static void traceBlock(int delta, String title) {
        printSection(delta, title);
    }

    public static void enter(int delta, String title) {
        printSection(delta, title);
    }

    /** A nested part (a base class's record): one step deeper until {@link #leave()}. */
    public static void enter() {
        indent(1);
    }

    public static void leave() {
        indent(-1);
    }

    public static void exit() {
        indent(-1);
    }

    public static void begin() {
        indent(1);
    }

    public static void end() {
        indent(-1);
    }

    public static void push() {
        indent(1);
    }

    public static void pop() {
        indent(-1);
    }

    public static void beginBlock() {
        indent(1);
    }

    public static void endBlock() {
        indent(-1);
    }

    public static void beginTrace() {
        indent(1);
    }

    public static void endTrace() {
        indent(-1);
    }

    public static void beginCapture() {
        indent(1);
    }

    public static void endCapture() {
        indent(-1);
    }

    /** Keeps the depth, to go back to it at {@link #popIndent()}. */
    public static void pushIndent() {
        if (savedCount == savedDepths.length) {
            int[] larger = new int[savedCount * 2];
            System.arraycopy(savedDepths, 0, larger, 0, savedCount);
            savedDepths = larger;
        }
        savedDepths[savedCount++] = depth;
    }

    public static void popIndent() {
        if (savedCount > 0) {
            depth = savedDepths[--savedCount];
        }
    }

    /** Writes nothing until the matching {@link #resume()}. */
    public static void suspend() {
        suspended++;
    }

    public static void resume() {
        if (suspended > 0) {
            suspended--;
        }
    }

    // ------------------------------------------------------------------ names

    /** A control or record id of four characters ('tbl ', 'secd', '$rec') as its characters. */
    public static String ctrlIdToString(long id) {
        StringBuffer name = new StringBuffer(4);
        for (int shift = 24; shift >= 0; shift -= 8) {
            name.append((char) ((id >>> shift) & 0xFF));
        }
        return name.toString();
    }

    public static String getCtrlName(long id) {
        return ctrlIdToString(id);
    }

    public static String describeId(long id) {
        return ctrlIdToString(id);
    }

    // ------------------------------------------------------------------ checks

    /**
     * A check: when <code>condition</code> is false, counts the error and writes the message to
     * the console dump, with the stack when <code>trace</code> is true.
     * @return condition
     */
    public static boolean check(boolean condition, String message, boolean trace) {
        return com.tf.writefilter.jviewer.DebugLog.checkCondition(condition, message, trace);
    }

    public static boolean check(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean check(boolean condition) {
        return check(condition, "", false);
    }

    public static boolean check(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    public static boolean checkQuiet(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    public static boolean checkMessage(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean checkMessageQuiet(boolean condition, String message, boolean trace) {
        return check(condition, message, trace);
    }

    public static boolean checkWithMessage(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean verify(boolean condition) {
        return check(condition, "", false);
    }

    public static boolean verify(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    public static boolean verify(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean verifyWith(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean verifyFlagged(boolean condition, String message, boolean trace) {
        return check(condition, message, trace);
    }

    public static boolean assertTrue(boolean condition) {
        return check(condition, "", false);
    }

    public static boolean assertMessage(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean assertCondition(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    public static boolean assertFlag(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    public static boolean myAssert(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean myAssert(boolean condition, String message, boolean trace) {
        return check(condition, message, trace);
    }

    public static boolean report(boolean condition) {
        return check(condition, "", false);
    }

    public static boolean report(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean report(boolean condition, boolean trace) {
        return check(condition, "", trace);
    }

    public static boolean expect(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean logWarning(boolean condition, String message) {
        return check(condition, message, false);
    }

    public static boolean log(boolean condition, String message) {
        return check(condition, message, false);
    }
}
