/*
 * Reads the three characters of a [23] overlapping-characters control and, when the debug tree is
 * switched on, shows them there.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * [23] 글자 겹침. 겹쳐 쓸 글자 3개를 가진다.
 */
public class AutoNumberControl {
    /** 겹칠 글자 수. */
    public static final int CHAR_COUNT = 3;

    private char[] content = new char[CHAR_COUNT];

    public final boolean read(HwpImportIO reader) {
        // Each char is read as a word and converted to Unicode; reading past the end of the file
        // gives NUL.
        content = reader.readChars(CHAR_COUNT);
        return true;
    }

    /** 겹칠 글자들 (NUL 은 빈 자리). */
    public char[] getContent() {
        return HwpUnits.truncateAtNul(new String(content)).toCharArray();
    }

    public final void buildTree(DefaultMutableTreeNode parent) {
        // This is the only guard on the node.
        if (DebugLog.xmlTreeEnabled) {
            parent.add(new DefaultMutableTreeNode("[23]\uAE00\uC790 \uACB9\uCE68 : \"" + new String(getContent()) + "\""));
        }
    }
}
