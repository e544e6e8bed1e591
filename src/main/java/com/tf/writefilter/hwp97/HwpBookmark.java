/*
 * Reads a bookmark record made of a 16-character name and a type word, and exposes both through
 * getters, the debug log and the debug tree. dumpAt and buildTree print whatever read stored,
 * using type as an index into TYPE_NAMES.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpBookmark {

    public static final int NAME_LENGTH = 16;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BLOCK_START = 1;
    public static final int TYPE_BLOCK_END = 2;
    /**
     * Labels for types 0, 1 and 2, in the order of the TYPE_ constants.
     */
    private static final String TYPE_NAMES[] = {
        "\uC77C\uBC18", "\uBE14\uB85D \uC2DC\uC791", "\uBE14\uB85D \uB05D"
    };
    private String name;
    private int type;

    public HwpBookmark() {
    }

    /**
     * Always returns true, because the type check is only a debug assertion. The name is cut at
     * its first NUL, so "AB" followed by fourteen NULs becomes "AB".
     */
    public final boolean read(final HwpDataReader reader) {
        name = new String(reader.readChars(16));
        type = reader.readWord();
        if (DebugLog.enabled) {
            Debug.myAssert(type >= 0 && type <= 2, "Invalid Value - HwpBookmark.bm_type : " + type);
        }
        // a name filling all 16 characters has no terminator
        final int end = name.indexOf('\0');
        if (end >= 0) {
            name = name.substring(0, end);
        }
        return true;
    }

    /**
     * Writes the type line at depth i and the quoted name one level deeper, at i + 1.
     */
    public final void dumpAt(final int i) {
        if (DebugLog.dumpEnabled) {
            DebugLog.logLine(i, "{[6]\uCC45\uAC08\uD53C, \uC885\uB958 : " + TYPE_NAMES[type] + "}");
            DebugLog.logLine(i + 1, "\uC774\uB984 : \"" + name + "\"");
        }
    }

    public final void buildTree(final DefaultMutableTreeNode parent) {
        if (DebugLog.xmlTreeEnabled) {
            final DefaultMutableTreeNode node = new DefaultMutableTreeNode("[6]\uCC45\uAC08\uD53C");
            node.add(new DefaultMutableTreeNode("\uC885\uB958 : " + TYPE_NAMES[type]));
            node.add(new DefaultMutableTreeNode("\uC774\uB984 : \"" + name + "\""));
            parent.add(node);
        }
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
