/*
 * Adds an optional hyperlink to a picture's info. The constructor copies an existing PictureInfo,
 * and read then parses a HyperlinkRecord only when the inherited extraInfoLength is positive.
 * dumpAt and buildTree output the picture data and, when a link was read, the link one level below
 * it.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpDataReader;
import com.tf.writefilter.Debug;
import com.tf.writefilter.jviewer.DebugLog;

import javax.swing.tree.DefaultMutableTreeNode;

public class HwpEmbeddedImg extends PictureInfo implements HypertextHolder {

    /**
     * Stays null when there is no extra info or when read returns false before the record is
     * created.
     */
    private HyperlinkRecord hypertext;

    public HwpEmbeddedImg(final PictureInfo pictureInfo) {
        hypertext = null;
        copyFrom(pictureInfo);
    }

    public HyperlinkRecord getHypertext() {
        return hypertext;
    }

    /**
     * A zero extraInfoLength reads nothing and returns true. A length other than 621 returns false
     * with nothing consumed.
     */
    public final boolean read(final HwpDataReader reader) {
        // extra info is a 4-byte length followed by a 617-byte hypertext record
        if (extraInfoLength > 0L) {
            if (DebugLog.enabled) {
                Debug.myAssert(extraInfoLength == 621L, "Unknown Problem - HwpEmbeddedImg.additional_info : " + extraInfoLength);
            }
            if (extraInfoLength != 621L) {
                return false;
            }
            final long hypertextLength = reader.readDWord();
            if (DebugLog.enabled) {
                Debug.myAssert(hypertextLength == 617L, "Invalid hypertext...", true);
            }
            // Returning false here leaves the reader four bytes further on, past the length just
            // read.
            if (hypertextLength != 617L) {
                return false;
            }
            hypertext = new HyperlinkRecord();
            hypertext.read(reader);
        }
        return true;
    }

    public final void dumpAt(final int i) {
        if (DebugLog.dumpEnabled) {
            logDebugInfo(i);
            if (hypertext != null) {
                hypertext.dumpDebug(i + 1);
            }
        }
    }

    public final DefaultMutableTreeNode buildTree(final DefaultMutableTreeNode parent) {
        if (DebugLog.xmlTreeEnabled) {
            final DefaultMutableTreeNode node = toTreeNode(parent);
            if (hypertext != null) {
                hypertext.buildTreeNode(node);
            }
            return node;
        } else {
            return null;
        }
    }
}
