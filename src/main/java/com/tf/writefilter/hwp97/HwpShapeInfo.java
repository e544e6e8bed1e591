/*
 * Parses a shape-info record that carries no detail data, just two dword lengths that are both
 * expected to be zero. They are kept in the inherited detailLength1 and detailLength2.
 * buildTreeNode shows the two lengths under an attributes node when the XML tree view is on.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpShapeInfo extends GenericRecord {

    public HwpShapeInfo() {
    }

    /**
     * Reads exactly two dwords whatever they hold. A nonzero length only trips a debug assertion,
     * and the data it describes is not consumed here. Always returns true.
     */
    public boolean read(final HwpDataReader reader) {
        detailLength1 = reader.readDWord();
        if (DebugLog.enabled) {
            Debug.myAssert(detailLength1 == 0L, "Invalid info1 length...", true);
        }
        detailLength2 = reader.readDWord();
        if (DebugLog.enabled) {
            Debug.myAssert(detailLength2 == 0L, "Invalid info2 length...", true);
        }
        return true;
    }

    /**
     * Returns the new node so callers can add children, or null when the tree view is off.
     */
    public DefaultMutableTreeNode buildTreeNode(final DefaultMutableTreeNode parent, final HwpParaList paraList, final boolean flag) {
        if (DebugLog.xmlTreeEnabled) {
            final DefaultMutableTreeNode node = new DefaultMutableTreeNode("\uCEE8\uD14C\uC774\uB108");
            final DefaultMutableTreeNode attributes = new DefaultMutableTreeNode("\u002D\u007B\uC18D\uC131\u007D\u002D");
            final DefaultMutableTreeNode details = new DefaultMutableTreeNode("\uC138\uBD80 \uC815\uBCF4");
            attributes.add(details);
            details.add(new DefaultMutableTreeNode("\uC138\uBD80 \uC815\uBCF4 \u0031\uC758 \uAE38\uC774 : " + detailLength1));
            details.add(new DefaultMutableTreeNode("\uC138\uBD80 \uC815\uBCF4 \u0032\uC758 \uAE38\uC774 : " + detailLength2));
            node.add(attributes);
            parent.add(node);
            return node;
        } else {
            return null;
        }
    }
}
