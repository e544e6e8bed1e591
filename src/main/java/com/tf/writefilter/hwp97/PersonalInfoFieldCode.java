/*
 * Represents one field code of the personal-info kind. Its getters expose the inherited code
 * strings, offset and level. It can also write them to the debug log or add them to a Swing debug
 * tree, each only when its DebugLog switch is on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class PersonalInfoFieldCode extends FieldCode {
    public final void writeDebug(int indent) {
        if (DebugLog.logEnabled) {
            DebugLog.logLine(indent, "{[5]Field Code - 개인정보, 위치 : " + ((getLevel() == 1) ? "" : "")
                    + "}");
            DebugLog.logLine(indent+1, "" + getFirstCode() + "\"");
            DebugLog.logLine(indent+1, "" + getSecondCode() + "\"");
        }
    }

    /**
     * Adds a new subtree under top on every call: one label node with the two code strings as
     * children.
     */
    public final void addToTree(DefaultMutableTreeNode top) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode personalInfo = new DefaultMutableTreeNode("[5]Field Code - 개인정보, 위치 : "
                    + ((getLevel() == 1) ? "" : ""));

            personalInfo.add(new DefaultMutableTreeNode("" + getFirstCode() + "\""));
            personalInfo.add(new DefaultMutableTreeNode("" + getSecondCode() + "\""));

            top.add(personalInfo);
        }
    }

    public final String getFirstCode() {
        return str1st;
    }

    public final String getSecondCode() {
        return str2nd;
    }

    public final long getOffset() {
        return offset;
    }

    public final long getEndOffset() {
        return offset;
    }

    /**
     * The level is the inherited posInfo value, returned unchanged.
     */
    public final int getLevel() {
        return posInfo;
    }
}
