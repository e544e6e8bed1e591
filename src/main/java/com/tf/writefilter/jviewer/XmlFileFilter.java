package com.tf.writefilter.jviewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The save dialog's filter: folders and XML files.
 */
class XmlFileFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || "xml".equals(HwpFileView.getExtension(f));
	}

	public String getDescription() {
		return "XML (*.xml)";
	}
}
