package com.tf.writefilter.jviewer;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The Hangul 97 dump tree's selection: a chosen node opens to show its records and is
 * scrolled into view; its text, which may be wider than the pane, becomes the tree's tool tip.
 */
class TreeNodeSelectionListener implements TreeSelectionListener {

	private JTree tree;

	TreeNodeSelectionListener(JTree tree, JViewer viewer) {
		this.tree = tree;
	}

	public void valueChanged(TreeSelectionEvent e) {
		if (e.getNewLeadSelectionPath() == null) {
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.getNewLeadSelectionPath().getLastPathComponent();
		tree.expandPath(e.getNewLeadSelectionPath());
		tree.scrollPathToVisible(e.getNewLeadSelectionPath());
		tree.setToolTipText(String.valueOf(node.getUserObject()));
	}
}
