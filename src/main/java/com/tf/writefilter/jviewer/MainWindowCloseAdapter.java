package com.tf.writefilter.jviewer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the Filter Debugger's window ends the program as File > Exit does: the settings
 * are written to setup.dat first.
 */
class MainWindowCloseAdapter extends WindowAdapter {

	private JViewer viewer;

	MainWindowCloseAdapter(JViewer viewer) {
		this.viewer = viewer;
	}

	public void windowClosing(WindowEvent e) {
		JViewer.exitFrame(viewer);
	}
}
