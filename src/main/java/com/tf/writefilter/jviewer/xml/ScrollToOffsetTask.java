/*
 * Runnable that scrolls the owner's text pane so the character at offset comes into view; a
 * BadLocationException for an offset outside the document is printed instead.
 */
package com.tf.writefilter.jviewer.xml;

import javax.swing.text.BadLocationException;

class ScrollToOffsetTask implements Runnable {

	final private XmlViewer	owner;
	final private int			offset;
	
	
	ScrollToOffsetTask(XmlViewer owner, int offset){
		this.owner = owner;
		this.offset = offset;
	}
	
	public void run() {
		try {
			owner.textPane.scrollRectToVisible(owner.textPane.modelToView(offset));
		} catch (BadLocationException exception) {
			exception.printStackTrace();
		}		
	}

}
