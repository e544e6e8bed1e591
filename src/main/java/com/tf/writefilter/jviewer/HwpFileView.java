package com.tf.writefilter.jviewer;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
 * The open dialog's view of the files: the kind and the icon of Hangul, Word and RTF documents;
 * the chooser's own for the others.
 */
class HwpFileView extends FileView {

	private Icon hwpIcon = loadIcon("menuhangeul.jpg");

	private Icon docIcon = loadIcon("menuword.jpg");

	private Icon rtfIcon = loadIcon("rtficon.jpg");

	public String getTypeDescription(File f) {
		String extension = getExtension(f);
		if ("hwp".equals(extension)) {
			return "Hangul Document";
		} else if ("doc".equals(extension)) {
			return "MS-Word Document";
		} else if ("rtf".equals(extension)) {
			return "Rich Text Format";
		}
		return null;
	}

	public Icon getIcon(File f) {
		if (f.isDirectory()) {
			return null;
		}
		String extension = getExtension(f);
		if ("hwp".equals(extension)) {
			return hwpIcon;
		} else if ("doc".equals(extension)) {
			return docIcon;
		} else if ("rtf".equals(extension)) {
			return rtfIcon;
		}
		return null;
	}

	/** The file name's extension in lower case, null when it has none. */
	static String getExtension(File f) {
		String name = f.getName();
		int point = name.lastIndexOf('.');
		if (point > 0 && point < name.length() - 1) {
			return name.substring(point + 1).toLowerCase();
		}
		return null;
	}

	static ImageIcon loadIcon(String name) {
		return new ImageIcon(HwpFileView.class.getResource(JViewer.RESOURCE_DIR + name));
	}
}
