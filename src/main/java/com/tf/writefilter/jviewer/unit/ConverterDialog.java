/*
 * Fixed-size dialog that stacks the caption row (LabelPanel) above the converter row
 * (ConvertPanel) in a two-row grid with 10 px between rows; both rows share the same x offsets.
 */
package com.tf.writefilter.jviewer.unit;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ConverterDialog extends JDialog {
	
	public ConverterDialog(JFrame owner){
		super(owner);
		Container	container;
		LabelPanel	labelPanel;
		ConvertPanel	convertpanel;
		
		container = getContentPane();
		container.setLayout(new GridLayout(2, 1, 0, 10));
		
		labelPanel = new LabelPanel();
		convertpanel = new ConvertPanel();
		
		container.add(labelPanel);
		container.add(convertpanel);
		
		setSize(670, 80);
		setResizable(false);
	}
}
