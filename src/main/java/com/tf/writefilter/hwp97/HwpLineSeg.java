/*
 * Holds one line-segment record of a paragraph: a start position, a spacing adjustment, a height
 * and a flags word. They are read in that order, with six bytes skipped between height and flags.
 * dumpLine and buildTree show the same four values, with flags as a binary string.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpLineSeg {

    int startPosition;
    int spacingAdjust;
    int height;
    short reserved[]; // 미사용
    int flags;

    {
        reserved = new short[6];
    }

    /**
     * startPosition and flags come from readWord, and spacingAdjust and height from
     * readUnsignedWord. Always returns true.
     */
    public final boolean read(final HwpDataReader reader) {
        startPosition = reader.readWord();
        spacingAdjust = reader.readUnsignedWord();
        height = reader.readUnsignedWord();
        reader.skipBytes(6);
        flags = reader.readWord(); // flags : 단/페이지 구분
        return true;
    }

    /**
     * i is the log depth for the heading, and the details go at i + 1; j is the line number shown
     * in the heading.
     */
    public final void dumpLine(final int i, final int j) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(i, "[\uC904 \uC815\uBCF4 : " + j + "\uBC88\uC9F8 \uC904]");
            // toBinaryString drops leading zeros, so flags of 5 print as 101.
            DebugLog.logLine(i + 1, "\uC904\uC2DC\uC791\uC704\uCE58 : " + startPosition + ", \uACF5\uBC31\uBCF4\uC815\uAC12 : " + spacingAdjust + ", \uC904\uB192\uC774 : " + height + ", \uB2E8/\uD398\uC774\uC9C0 \uAD6C\uBD84 : " + Integer.toBinaryString(flags));
        }
    }

    public final void buildTree(final DefaultMutableTreeNode parent, final int i) {
        if (DebugLog.xmlTreeEnabled) {
            final DefaultMutableTreeNode node = new DefaultMutableTreeNode("\uC904 \uC815\uBCF4 : " + i + "\uBC88\uC9F8 \uC904");
            node.add(new DefaultMutableTreeNode("\uC904\uC2DC\uC791\uC704\uCE58 : " + startPosition));
            node.add(new DefaultMutableTreeNode("\uACF5\uBC31\uBCF4\uC815\uAC12 : " + spacingAdjust));
            node.add(new DefaultMutableTreeNode("\uC904\uB192\uC774 : " + height));
            node.add(new DefaultMutableTreeNode("\uB2E8/\uD398\uC774\uC9C0 \uAD6C\uBD84 : " + Integer.toBinaryString(flags)));
            parent.add(node);
        }
    }
}
