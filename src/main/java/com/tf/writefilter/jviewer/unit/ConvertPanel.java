/*
 * Converts a length between eleven units in a single Swing row. A click on convert reads the
 * number from the left field, treats both combo boxes' selected indexes as unit codes, converts
 * through twips and writes the result into the read-only right field. With the layout manager
 * removed, every control has fixed bounds whose x offsets LabelPanel repeats, so its captions line
 * up.
 */
package com.tf.writefilter.jviewer.unit;

import com.tf.common.awt.ScreenResolution;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ConvertPanel extends BasePanel{
	
	// table
	public final static int	UNIT_TWIP = 0;
	/**
	 * Each code, from UNIT_TWIP = 0 upward, equals the index of its item in addUnitItems, so the
	 * two orders must stay in step.
	 */
	public final static int	UNIT_PIXEL = 1;
	public final static int	UNIT_POINT = 2;
	public final static int	UNIT_PICA = 3;
	public final static int	UNIT_CM = 4;
	public final static int	UNIT_MM = 5;
	public final static int	UNIT_INCH = 6;
	public final static int	UNIT_HUNIT1800 = 7;
	public final static int	UNIT_HUNIT7200 = 8;
	public final static int	UNIT_EMU = 9;
	public final static int	UNIT_CHAR = 10;
	
	//	Screen pixels per inch (1440 twips)
	public final static float	DEFAULT_PIXEL_TWIPS = ScreenResolution.getPixelsPerInch();
	
	private JLabel		lengthLabel = null;
	private JTextField	sourceValueField = null;
	private JComboBox	sourceUnitBox = null;
	private JLabel		arrowLabel = null;
	private JComboBox	destUnitBox = null;
	private JButton		convertButton = null;
	private JTextField	destValueField = null;
	
	
	//=====================================================
	//	Constructors.
	//
	public ConvertPanel(){
		super();
		
		// With a null layout, each control below must get explicit bounds, all in one 20 px row.
		setLayout(null);

		lengthLabel = new JLabel("\u25b6 lengh :");
		lengthLabel.setBounds(0, 0, 100, 20);

		sourceValueField = new JTextField();
		sourceValueField.setBounds(110, 0, 100, 20);
		sourceValueField.setHorizontalAlignment(SwingConstants.RIGHT);

		sourceUnitBox = new JComboBox();
		sourceUnitBox.setBounds(220, 0, 100, 20);
		addUnitItems(sourceUnitBox);
		
		arrowLabel = new JLabel("\u2192");
		arrowLabel.setBounds(330, 0, 20, 20);

		destUnitBox = new JComboBox();
		destUnitBox.setBounds(360, 0, 100, 20);
		addUnitItems(destUnitBox);
		
		convertButton = new JButton("convert");
		convertButton.setBounds(470, 0, 80, 20);
		convertButton.addActionListener(this);

		destValueField = new JTextField();
		destValueField.setBounds(560, 0, 100, 20);
		destValueField.setHorizontalAlignment(SwingConstants.RIGHT);
		destValueField.setEditable(false);
		
		
		add(lengthLabel);
		add(sourceValueField);
		add(sourceUnitBox);
		add(arrowLabel);
		add(destUnitBox);
		add(convertButton);
		add(destValueField);
	}
	
	/**
	 * Items go in unit-code order, from twip at index 0 to char at index 10.
	 */
	private void addUnitItems(JComboBox comboBox){
		//add twip
		comboBox.addItem("twip");
		//add pixel
		comboBox.addItem("pixel");
		//add point
		comboBox.addItem("point");
		//add pica
		comboBox.addItem("pica");
		//add cm
		comboBox.addItem("cm");
		//add mm
		comboBox.addItem("mm");
		//add inch
		comboBox.addItem("inch");
		//add hunit1800
		comboBox.addItem("hunit1800");
		//add hunit7200
		comboBox.addItem("hunit7200");
		//add emu
		comboBox.addItem("emu");
		//add char
		comboBox.addItem("char");
	}
	
	/**
	 * A non-numeric entry makes readSourceValue show an error dialog and return 0, so the result
	 * field then shows 0.0 whatever units are chosen.
	 */
	public void actionPerformed(ActionEvent ev){
		final float	sourceValue = readSourceValue();
		final int		sourceUnit = getSourceUnit();
		final int		destUnit = getDestUnit();
		final float	destValue = convert(sourceUnit, destUnit, sourceValue);
		
		destValueField.setText(String.valueOf(destValue));
	}
	
	private float readSourceValue(){
		String	sourceString = sourceValueField.getText();
		float	sourceValue = 0;
		
		try{
			// parseFloat trims surrounding whitespace and accepts forms like 1e3; an empty field
			// throws NumberFormatException.
			sourceValue = Float.parseFloat(sourceString);
		}catch(NumberFormatException ex){
			JOptionPane.showMessageDialog(this, "숫자 형식이 아닙니다.", "에러", JOptionPane.ERROR_MESSAGE);
		}		
		
		return sourceValue;
	}
	
	private int getSourceUnit(){
		return sourceUnitBox.getSelectedIndex();
	}
	
	private int getDestUnit(){
		return destUnitBox.getSelectedIndex();
	}
	
	private float convert(final int sourceUnit, final int destUnit, float sourceValue){
		final float	ASCII_SINGLE_CHARACTER_TWIPS = 100;
		
		
		// The same unit returns the input as it is and skips the rounding the twip path would
		// apply, so 1.5 twip to twip stays 1.5.
		if(sourceUnit == destUnit){
			return sourceValue;
		}


		// 1. Source Value -> twips.
		float value = 0;
		// Step one normalises to twips, 1440 per inch; for example, 2 cm is 2*567 = 1134 twips.
		switch(sourceUnit){

			case UNIT_TWIP:
				value = sourceValue;
				break;

			case UNIT_PIXEL:
				// Pixels per inch come from ScreenResolution; if it returned 96, 3 pixels would be
				// 1440*3/96 = 45 twips.
				value = 1440*sourceValue/DEFAULT_PIXEL_TWIPS;
				break;

			case UNIT_POINT:
				value = sourceValue*20;
				break;

			case UNIT_PICA:
				value = sourceValue*240;
				break;

			case UNIT_CM:
				value = sourceValue*567;
				break;

			case UNIT_MM:
				value = sourceValue*56.7f;
				break;

			case UNIT_INCH:
				value = sourceValue*1440;
				break;

			case UNIT_HUNIT1800:
				value = (sourceValue/1800)*1440;
				break;

			case UNIT_HUNIT7200:
				value = (sourceValue/7200)*1440;
				break;
				
			case UNIT_EMU:
				value = (sourceValue/914400)*1440;
				break;
				
			case UNIT_CHAR:
				value = sourceValue*ASCII_SINGLE_CHARACTER_TWIPS;
				break;

			default:
				// An unknown source unit leaves value at 0; the message and stack trace appear
				// only when DEBUG is set.
				if(Assert.DEBUG){
					Assert.assertTrueWithTrace(false,"Invalid Unit Type...",true);
				}
				break;
		}




		// 2. twips -> dest Unit
		switch(destUnit){
			// Step two divides by the same factors; continuing the example, 1134 twips to inch is
			// 1134/1440 = 0.7875.
			case UNIT_TWIP:
				// Twip, pixel, hunit and EMU results are rounded to whole numbers by Math.round
				// and widened back to float; the other units keep fractions.
				return Math.round(value);

			case UNIT_PIXEL:
				return Math.round((value/1440)*DEFAULT_PIXEL_TWIPS);

			case UNIT_POINT:
				return value/20;

			case UNIT_PICA:
				return value/240;

			case UNIT_CM:
				return value/567;

			case UNIT_MM:
				return value/56.7f;

			case UNIT_INCH:
				return value/1440;

			case UNIT_HUNIT1800:
				return Math.round((value*1800)/1440);

			case UNIT_HUNIT7200:
				return Math.round((value*7200)/1440);
				
			case UNIT_EMU:
				// For example, 1 point = 20 twips gives 20*914400/1440 = 12700 EMU.
				return Math.round((value*914400)/1440);
				
			case UNIT_CHAR:
				return value/ASCII_SINGLE_CHARACTER_TWIPS;

			default:
				if(Assert.DEBUG){
					Assert.assertTrueWithTrace(false,"Invalid Unit Type...",true);
				}
				break;
		}

		// unknown destination unit
		return 0;
	}
}
