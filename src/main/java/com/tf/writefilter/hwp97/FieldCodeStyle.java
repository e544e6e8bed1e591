/*
 * Represents one field code of the style kind. Its two code strings, offset and level come from
 * fields inherited from FieldCode. The style index is decoded from two bytes of that record's
 * binary data. The record can be written to the debug log or added as a node to a Swing debug
 * tree, each only when its DebugLog switch is on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class FieldCodeStyle extends FieldCode {
    public static final int STATE_OFF2 = 0x0;
    public static final int STATE_ON2 = 0x1;

    private static final int PHASE_START = 0x2;
    private static final int PHASE_END = 0x3;

    public static final int NO_INDEX = 0xFFFF;

    public final void writeDebug(int indent) {
        if (DebugLog.logEnabled) {
            DebugLog.logLine(indent, "{[5]Field Code - 덧말}");
            DebugLog.logLine(indent+1,
                    "스타일 인덱스 : " + getStyleIndex() + ((getStyleIndex() == NO_INDEX) ? "" : "") + "" + getLevel());
            DebugLog.logLine(indent+1, "" + getFirstCode() + "\"");
            DebugLog.logLine(indent+1, "" + getSecondCode() + "\"");
        }
    }

    /**
     * Adds a single subtree under top: one label node with three children for the style line and
     * the two code strings.
     */
    public final void addToTree(DefaultMutableTreeNode top) {
        if (DebugLog.xmlTreeEnabled) {
            DefaultMutableTreeNode annotation = new DefaultMutableTreeNode("[5]Field Code - 덧말");

            annotation.add(new DefaultMutableTreeNode("스타일 인덱스 : " + getStyleIndex() + ((getStyleIndex() == NO_INDEX) ? "" : "") + "" + getLevel()));

            annotation.add(new DefaultMutableTreeNode("" + getFirstCode() + "\""));
            annotation.add(new DefaultMutableTreeNode("" + getSecondCode() + "\""));

            top.add(annotation);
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

    public final int getLevel() {
        return posInfo;
    }

    /**
     * Returns -1 in place of the 0xFFFF "no style" marker. For example, bytes 2..3 of 0x05, 0x01
     * give 0x0105 = 261.
     */
    public final int getStyleIndex() {
        // style index is stored in bytes 2..3, low byte first; 0xFFFF means no style
        int index = binData[3] << 8 | binData[2] << 0;

        if (index == NO_INDEX) {
            return -1;
        }

        return index;
    }
}
