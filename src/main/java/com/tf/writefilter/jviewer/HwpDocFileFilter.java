package com.tf.writefilter.jviewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The open dialog's filter: folders and the documents the filters read (.hwp, .doc, .rtf).
 */
class HwpDocFileFilter extends FileFilter {

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String extension = HwpFileView.getExtension(f);
		return "hwp".equals(extension) || "doc".equals(extension) || "rtf".equals(extension);
	}

	public String getDescription() {
		return "Hangul, MS-Word, RTF (*.hwp, *.doc, *.rtf)";
	}
}
