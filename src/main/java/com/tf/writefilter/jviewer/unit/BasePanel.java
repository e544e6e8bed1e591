/*
 * Shared base for the converter's panels: fixed colors and a bold Courier label font, plus
 * ActionListener, so each subclass must supply actionPerformed.
 */
package com.tf.writefilter.jviewer.unit;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel implements ActionListener{
	
	public final static Color	ACCENT_COLOR = new Color(0xBA, 0x91, 0xDB);
	public final static Color	backgroundColor = Color.white;
	public final static Font	labelFont = new Font("Courier", Font.BOLD, 12);
}
