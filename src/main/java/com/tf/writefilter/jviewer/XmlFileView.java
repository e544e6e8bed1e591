package com.tf.writefilter.jviewer;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

/**
 * The save dialog's view of the files: the kind and the icon of XML files.
 */
class XmlFileView extends FileView {

	private Icon xmlIcon = HwpFileView.loadIcon("menuxml.jpg");

	public String getTypeDescription(File f) {
		if ("xml".equals(HwpFileView.getExtension(f))) {
			return "XML Document";
		}
		return null;
	}

	public Icon getIcon(File f) {
		if (!f.isDirectory() && "xml".equals(HwpFileView.getExtension(f))) {
			return xmlIcon;
		}
		return null;
	}
}
