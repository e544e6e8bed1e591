/*
 * Holds a formula field code that FieldCode.read fills. dump and addToTree write the same entries
 * to DebugLog or to a Swing tree: a heading with the position label, then str3rd, then str2nd,
 * which is the reverse of ClickHereFieldCode's string order.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class FormulaFieldCode extends FieldCode {
    public final void dump(int indentLevel) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(indentLevel, "{[5]Field Code - 계산식, 위치 : " + (getPosInfo() == 1 ? "" : "") + "}");
            DebugLog.logLine(indentLevel + 1, "" + getStr3rd() + "\"");
            DebugLog.logLine(indentLevel + 1, "" + getStr2nd() + "\"");
        }
    }

    public final void addToTree(DefaultMutableTreeNode node) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode dn = new DefaultMutableTreeNode("[5]Field Code -" + " 계산식, 위치 : " + (getPosInfo() == 1 ? "" : ""));

            dn.add(new DefaultMutableTreeNode("" + getStr3rd() + "\""));

            dn.add(new DefaultMutableTreeNode("" + getStr2nd() + "\""));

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

    /**
     * Returns the same field as getStr2ndLen.
     */
    public final long getStr2ndLenCopy() {
        return this.str2ndLen;
    }

    public final int getPosInfo() {
        return this.posInfo;
    }
}
