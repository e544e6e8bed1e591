/*
 * Reads a fixed-size date code record from HwpImportIO and shows it through DebugLog. read
 * consumes, in order, 40 chars of code text, four words of date parameters, two words of time
 * parameters and one end char. dump and addToTree then show the stored values when their DebugLog
 * switches are on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class DateCode {
    public static final int MAX_CODE_LENGTH = 40;
    public static final int CODE_PADDING = 8;
    private String code = null;
    private int[] dateParams = new int[4];
    private int[] timeParams = new int[2];

    /**
     * The code text is kept only up to its first NUL, so a 40-char field holding four letters
     * followed by NULs keeps just those four letters. read always returns true, and a wrong end
     * char is reported only when assertions are enabled.
     */
    public final boolean read(HwpImportIO importIO) {
        this.code = new String(importIO.readChars(40));
        this.code = HwpUnits.truncateAtNul(this.code);
        this.dateParams = importIO.readWords(4);
        this.timeParams = importIO.readWords(2);

        char ch = importIO.readChar();
        if (DebugLog.assertEnabled) {
            DebugLog.myAssert(ch == '\b', "Invalid end code of date-code...", true);
        }
        return true;
    }

    public String getCode() {
        return this.code;
    }

    public final void dump(int indentLevel) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(indentLevel, "");

            DebugLog.logLine(indentLevel + 1, "" + this.code + "\"");
            DebugLog.logLine(indentLevel + 1, "" + this.dateParams[0] + ", " + this.dateParams[1] + ", " + this.dateParams[2] + ", " + this.dateParams[3] + ", " + "\"");

            DebugLog.logLine(indentLevel + 1, "" + this.timeParams[0] + ", " + this.timeParams[1] + "\"");
        }
    }

    public final void addToTree(DefaultMutableTreeNode node) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode dn = new DefaultMutableTreeNode("");

            dn.add(new DefaultMutableTreeNode("" + this.code + "\""));
            dn.add(new DefaultMutableTreeNode("" + this.dateParams[0] + ", " + this.dateParams[1] + ", " + this.dateParams[2] + ", " + this.dateParams[3] + ", " + "\""));

            dn.add(new DefaultMutableTreeNode("" + this.timeParams[0] + ", " + this.timeParams[1] + "\""));

            node.add(dn);
        }
    }
}
