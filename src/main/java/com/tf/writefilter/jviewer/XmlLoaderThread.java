/*
 * Runs on its own thread. It adds three styles to the given document, or to a new one when none is
 * given, and parses the file into that document. Only then does it set the document on the pane
 * with the caret at the start. A read error is printed and the pane still receives the document.
 */
package com.tf.writefilter.jviewer;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import com.tf.writefilter.jviewer.xml.TreeDocumentWriter;
import com.tf.writefilter.jviewer.xml.XmlStyledParser;

/**
 * Loads the XML file the filter wrote into the "Converted XML" pane: the file is parsed into a
 * styled document (tags, attribute names and values in the XML viewer's colours) while the
 * TreeDocumentWriter collects its elements.
 */
class XmlLoaderThread extends Thread {

	private String path;

	private StyledDocument document;

	private TreeDocumentWriter converter;

	private JTextPane pane;

	XmlLoaderThread(String path, StyledDocument document, TreeDocumentWriter converter, JTextPane pane) {
		this.path = path;
		this.document = document;
		this.converter = converter;
		this.pane = pane;
	}

	public void run() {
		// A null document is replaced so that the styles below always have a target.
		if (document == null) {
			document = new DefaultStyledDocument();
		}
		// ValueStyle (bold), XMLStyle (blue) and ElementStyle (dark red) all inherit the font
		// family set here, so changing it changes all three.
		Style defaultStyle = document.getStyle("default");
		StyleConstants.setFontFamily(defaultStyle, "굴림");
		Style valueStyle = document.addStyle("ValueStyle", defaultStyle);
		StyleConstants.setBold(valueStyle, true);
		Style xmlStyle = document.addStyle("XMLStyle", defaultStyle);
		StyleConstants.setForeground(xmlStyle, new Color(0, 0, 255));
		Style elementStyle = document.addStyle("ElementStyle", defaultStyle);
		StyleConstants.setForeground(elementStyle, new Color(153, 0, 0));

		InputStream in = null;
		try {
			in = new FileInputStream(path);
			new XmlStyledParser(document).parseStream(in, converter);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream stays null when opening failed, so only an opened stream is closed; a
			// failure while closing is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// Reached after a successful parse and after a read error alike.
		pane.setDocument(document);
		pane.setCaretPosition(0);
		pane.revalidate();
		pane.repaint();
	}
}
