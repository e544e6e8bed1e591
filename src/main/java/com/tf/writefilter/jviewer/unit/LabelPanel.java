/*
 * Caption row for ConvertPanel. Its labels sit in a null layout at exactly the x positions and
 * widths of the converter's controls, so each caption appears above its control when
 * ConverterDialog stacks the two rows.
 */
package com.tf.writefilter.jviewer.unit;

import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LabelPanel extends BasePanel{
	
	private JLabel		leftBlankLabel = null;
	private JLabel		sourceValueLabel = null;
	private JLabel		sourceUnitLabel = null;
	private JLabel		arrowLabel = null;
	private JLabel		destUnitLabel = null;
	private JLabel		rightBlankLabel = null;
	private JLabel		destValueLabel = null;
	
	
	//=====================================================
	//	Constructors.
	//
	public LabelPanel(){
		super();		
		
		setLayout(null);

		// Blank labels fill the slots of the length label, the arrow and the convert button, which
		// keeps the same grid of offsets as the row below.
		leftBlankLabel = new JLabel();
		leftBlankLabel.setBounds(0, 0, 100, 20);		
		
		sourceValueLabel = new JLabel("Source Value");
		sourceValueLabel.setBounds(110, 0, 100, 20);
		sourceValueLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		sourceUnitLabel = new JLabel("Source Unit");
		sourceUnitLabel.setBounds(220, 0, 100, 20);
		sourceUnitLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		arrowLabel = new JLabel();
		arrowLabel.setBounds(330, 0, 20, 20);
		
		destUnitLabel = new JLabel("Dest. Unit");
		destUnitLabel.setBounds(360, 0, 100, 20);
		destUnitLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		rightBlankLabel = new JLabel();
		rightBlankLabel.setBounds(470, 0, 80, 20);
		
		destValueLabel = new JLabel("Dest. Value");
		destValueLabel.setBounds(560, 0, 100, 20);		
		destValueLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		add(leftBlankLabel);
		add(sourceValueLabel);
		add(sourceUnitLabel);
		add(arrowLabel);
		add(destUnitLabel);
		add(rightBlankLabel);
		add(destValueLabel);		
	}
	
	/**
	 * This method is required by BasePanel's ActionListener; nothing here registers the panel as a
	 * listener, so this class never triggers it.
	 */
	public void actionPerformed(ActionEvent ev){		
	}
}
