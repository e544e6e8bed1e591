/*
 * Registers itself with the chooser when built, then follows its directory and selection changes.
 * A directory change clears the file; a selection change takes the new file. While the component
 * is on screen the thumbnail is reloaded at once; otherwise paintComponent loads it on the next
 * paint.
 */
package com.tf.writefilter.jviewer;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * The open dialog's accessory: a small picture of the chosen file when it is an image
 * (.gif, .jpg, .jpeg, .png), empty otherwise.
 */
class ImagePreview extends JComponent implements PropertyChangeListener {

	private static final int SIZE = 90;

	private ImageIcon thumbnail = null;

	private File file = null;

	ImagePreview(JFileChooser fc) {
		setPreferredSize(new Dimension(SIZE + 10, 50));
		fc.addPropertyChangeListener(this);
	}

	private void loadImage() {
		// Cleared first, so every early return leaves nothing to paint.
		thumbnail = null;
		if (file == null || file.isDirectory()) {
			return;
		}
		String extension = HwpFileView.getExtension(file);
		if (!"gif".equals(extension) && !"jpg".equals(extension) && !"jpeg".equals(extension)
				&& !"png".equals(extension)) {
			return;
		}
		ImageIcon icon = new ImageIcon(file.getPath());
		if (icon.getIconWidth() > SIZE) {
			// The height of -1 keeps the aspect ratio: a 300x200 image becomes 90x60.
			icon = new ImageIcon(icon.getImage().getScaledInstance(SIZE, -1, Image.SCALE_DEFAULT));
		}
		thumbnail = icon;
	}

	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(prop)) {
			file = null;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(prop)) {
			file = (File) e.getNewValue();
		} else {
			return;
		}
		// A hidden preview only remembers the file here.
		if (isShowing()) {
			loadImage();
			repaint();
		}
	}

	protected void paintComponent(Graphics g) {
		if (thumbnail == null) {
			loadImage();
		}
		if (thumbnail != null) {
			int x = getWidth() / 2 - thumbnail.getIconWidth() / 2;
			int y = getHeight() / 2 - thumbnail.getIconHeight() / 2;
			// Centred, but kept at least 5 pixels from the left edge and never above the top edge
			// when the thumbnail is larger than the component.
			thumbnail.paintIcon(this, g, Math.max(x, 5), Math.max(y, 0));
		}
	}
}
