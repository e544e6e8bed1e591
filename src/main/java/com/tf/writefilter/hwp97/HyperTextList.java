/*
 * Reads consecutive fixed-size hyperlink records into a cursor list and renders them as a single
 * tree node.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.CursorList;
import com.tf.writefilter.hwp97.util.HwpImportIO;

import javax.swing.tree.DefaultMutableTreeNode;

public class HyperTextList extends CursorList {

    public HyperTextList() {
    	super();
    }

    /**
     * The record count is length / 617; for example, 1234 gives 2, and a remainder under 617 bytes
     * is left unread.
     */
    public boolean read(HwpImportIO input, int length) {

        // 레코드 하나는 617바이트
        int count = length / 617;
        for (int i = 0; i < count; i++) {
            HyperlinkRecord list = new HyperlinkRecord();
            list.read(input);
            add(list);
        }

        return true;
    }

    public void buildTree(DefaultMutableTreeNode parent) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode("HyperText");
        HyperlinkRecord temp = null;
        while ((temp = (HyperlinkRecord)next()) != null) {
            temp.buildTreeNode(node);
        }
        parent.add(node);
        // Rewinds the cursor after the walk, so later next() calls start again from the first
        // record.
        reset();
    }
}
