/*
 * Holds a click-here field code that FieldCode.read fills, and shows it through DebugLog. dump
 * writes indented log lines and addToTree builds a Swing tree node, and each runs only when its
 * DebugLog switch is on. Both emit the same entries in the same order: a heading with the position
 * label, then str2nd, then str3rd, and, when binary data was read, a line taken from isInitState.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class ClickHereFieldCode extends FieldCode {
    public final void dump(int indentLevel) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(indentLevel, "{[5]Field Code - 누름틀, 위치 : " + (getPosInfo() == 1 ? "" : "") + "}");

            DebugLog.logLine(indentLevel + 1, "" + getStr2nd() + "\"");

            DebugLog.logLine(indentLevel + 1, "상황선 도움말 : \"" + getStr3rd() + "\"");

            // The guard means isInitState is only called when binary data exists, so its
            // binDataLen check and assertion are never reached from here.
            if (this.binDataLen > 0L) {
                DebugLog.logLine(indentLevel + 1, "사용자 입력 상황 : " + (isInitState() ? "" : ""));
            }
        }
    }

    public final void addToTree(DefaultMutableTreeNode node) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode dn = new DefaultMutableTreeNode("[5]Field Code -" + " 누름틀, 위치 : " + (getPosInfo() == 1 ? "" : ""));

            dn.add(new DefaultMutableTreeNode("" + getStr2nd() + "\""));

            dn.add(new DefaultMutableTreeNode("상황선 도움말 : \"" + getStr3rd() + "\""));

            if (this.binDataLen > 0L) {
                dn.add(new DefaultMutableTreeNode("사용자 입력 상황 : " + (isInitState() ? "" : "")));
            }

            node.add(dn);
        }
    }

    public final String getStr2nd() {
        return this.str2nd;
    }

    public final String getStr3rd() {
        return this.str3rd;
    }

    public final long getStr2ndLen() {
        return this.str2ndLen;
    }

    public final long getStr2ndLenCopy() {
        return this.str2ndLen;
    }

    public final boolean isInitState() {
        if (this.binDataLen <= 0L) {
            if (DebugLog.assertEnabled) {
                DebugLog.myAssert(false, "Cannot invoked this method(HwpFCClickFrame.isInitState()) while bin_data_len is less than 0");
            }

            return false;
        }

        // first four bytes of the binary data, little-endian
        long val = this.binData[3] << 24 | this.binData[2] << 16 | this.binData[1] << 8 | this.binData[0] << 0;

        // Only the lowest bit of binData[0] can change this test, because the other bytes are
        // shifted by 8 or more; a first byte of 0x03 gives true and 0x02 gives false.
        return (val & 0x1L) != 0L;
    }

    public final int getPosInfo() {
        return this.posInfo;
    }
}
