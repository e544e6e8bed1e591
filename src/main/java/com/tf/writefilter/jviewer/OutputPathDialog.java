/*
 * Builds six labelled path fields and a group of three save-mode buttons, which the caller fills
 * through the set methods before showing the dialog. OK and Cancel both dispose the dialog. Only
 * OK first copies every field and the selected mode to the JViewer passed as owner, so all its
 * settings change together or none do. Closing the window copies nothing, as Cancel does.
 */
package com.tf.writefilter.jviewer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The Setup dialog: the programs the View menu starts (browser, MS-Word, Hangul, UltraEdit),
 * where the XML and the RTF are written, and how the XML file is named (the save mode).
 * OK hands the values back to JViewer; Cancel leaves its settings as they were.
 */
class OutputPathDialog extends JDialog implements ActionListener {

	/** The XML goes to the output path set here. */
	static final int MODE_OUTPUT_PATH = 1;

	/** A save dialog asks for the XML file at every open. */
	static final int MODE_ASK = 2;

	/** The XML goes beside the opened file, as NAME#.xml. */
	static final int MODE_BESIDE_SOURCE = 3;

	/**
	 * The same object as the owner window; it receives the values on OK.
	 */
	private JViewer viewer;

	JTextField browserField = new JTextField(30);

	JTextField msWordField = new JTextField(30);

	JTextField hangeulField = new JTextField(30);

	JTextField ultraEditField = new JTextField(30);

	JTextField outFileField = new JTextField(30);

	JTextField rtfFileField = new JTextField(30);

	JRadioButton outputPathButton = new JRadioButton("Save the XML to the output file");

	JRadioButton askButton = new JRadioButton("Ask for the XML file at every open");

	JRadioButton besideSourceButton = new JRadioButton("Save the XML beside the document (NAME#.xml)");

	JButton okButton = new JButton("OK");

	JButton cancelButton = new JButton("Cancel");

	OutputPathDialog(JViewer owner, boolean modal) {
		super(owner, "Setup", modal);
		this.viewer = owner;

		JPanel pathPanel = new JPanel(new GridBagLayout());
		pathPanel.setBorder(BorderFactory.createTitledBorder("Paths"));
		addRow(pathPanel, 0, "Browser", browserField);
		addRow(pathPanel, 1, "MS-Word", msWordField);
		addRow(pathPanel, 2, "Hangul", hangeulField);
		addRow(pathPanel, 3, "UltraEdit", ultraEditField);
		addRow(pathPanel, 4, "XML output file", outFileField);
		addRow(pathPanel, 5, "RTF output file", rtfFileField);

		// The group makes the three buttons exclusive, but none is selected until setOutputMode or
		// a click selects one.
		ButtonGroup group = new ButtonGroup();
		group.add(outputPathButton);
		group.add(askButton);
		group.add(besideSourceButton);
		JPanel modePanel = new JPanel(new GridBagLayout());
		modePanel.setBorder(BorderFactory.createTitledBorder("Save mode"));
		GridBagConstraints c = new GridBagConstraints();
		// With gridx fixed at 0 and gridy left RELATIVE, each button is placed below the previous
		// one in the first column.
		c.gridx = 0;
		c.anchor = GridBagConstraints.WEST;
		modePanel.add(outputPathButton, c);
		modePanel.add(askButton, c);
		modePanel.add(besideSourceButton, c);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		// Enter in any field acts as OK and copies the values.
		getRootPane().setDefaultButton(okButton);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pathPanel, BorderLayout.NORTH);
		getContentPane().add(modePanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Closing from the title bar disposes the dialog without going through actionPerformed, so
		// nothing is copied.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * The label goes first and the field goes after it in the same row. Constraints are copied at
	 * each add, so the fill and weightx set afterwards stretch only the field.
	 */
	private static void addRow(JPanel panel, int row, String label, JTextField field) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = row;
		c.insets = new Insets(2, 4, 2, 4);
		c.anchor = GridBagConstraints.WEST;
		panel.add(new JLabel(label), c);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		panel.add(field, c);
	}

	public void setBrowserPath(String path) {
		browserField.setText(path);
	}

	public void setMsWordPath(String path) {
		msWordField.setText(path);
	}

	public void setHangeulPath(String path) {
		hangeulField.setText(path);
	}

	public void setUltraEditPath(String path) {
		ultraEditField.setText(path);
	}

	public void setOutFilePath(String path) {
		outFileField.setText(path);
	}

	public void setRtfFilePath(String path) {
		rtfFileField.setText(path);
	}

	/**
	 * Any value other than MODE_ASK or MODE_BESIDE_SOURCE, for example 0 or 7, selects the
	 * output-path button.
	 */
	public void setOutputMode(int mode) {
		if (mode == MODE_ASK) {
			askButton.setSelected(true);
		} else if (mode == MODE_BESIDE_SOURCE) {
			besideSourceButton.setSelected(true);
		} else {
			outputPathButton.setSelected(true);
		}
	}

	/**
	 * Falls back to MODE_OUTPUT_PATH when neither other button is selected, including when the
	 * group has no selection at all.
	 */
	private int getOutputMode() {
		if (askButton.isSelected()) {
			return MODE_ASK;
		} else if (besideSourceButton.isSelected()) {
			return MODE_BESIDE_SOURCE;
		}
		return MODE_OUTPUT_PATH;
	}

	/**
	 * The text is passed on exactly as typed, empty or not, with no checks.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			viewer.setBrowserPath(browserField.getText());
			viewer.setWordPath(msWordField.getText());
			viewer.setHangeulPath(hangeulField.getText());
			viewer.setUltraPath(ultraEditField.getText());
			viewer.setXmlOutputPath(outFileField.getText());
			viewer.setRtfOutputPath(rtfFileField.getText());
			viewer.setSaveMode(getOutputMode());
		}
		// Runs for both buttons, so Cancel only closes the dialog.
		dispose();
	}
}
