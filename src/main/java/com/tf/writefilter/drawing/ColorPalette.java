package com.tf.writefilter.drawing;

import com.tf.writefilter.Debug;

import java.awt.Color;

/**
 * Represents the color palette of a shape layer.
 * 
 */
public class ColorPalette {
	private Color[] colors = new Color[8];

	public ColorPalette() {
	}

	/**
	 * 인덱스에 컬러를 세팅해준다
	 * 
	 * @param index
	 *            인덱스
	 * @param rgb
	 *            컬러
	 */
	public void setColor(int index, long rgb) {
		// The low byte is red, so 0x00cc3333 gives red 0x33, green 0x33 and blue 0xcc. index must
		// be 0 to 7.
		colors[index] = new Color((int) rgb & 0xff, ((int) rgb >> 8) & 0xff, ((int) rgb >> 16) & 0xff);

	}

	/**
	 * 인덱스로부터 컬러를 가져온다
	 * 
	 * @param index
	 *            인덱스
	 * @return 컬러
	 */
	public Color getColor(int index) {
		// Only the upper bound is checked, so a negative index throws. An unset slot returns null.
		if (colors.length - 1 < index) {
			if (Debug.ENABLED) {
				Debug.check(false, "color index가 옳지 않습니다. \u3161\u3161;" + index, true);
			}
			return null;
		}
		return colors[index];
	}

	public void initDefaultColors() {
		// Color table
		setColor(0, 0xffffffL);
		setColor(1, 0x00000000L);
		setColor(2, 0x00808080L);
		setColor(3, 0x00000000L);
		setColor(4, 0x0099cc00L);
		setColor(5, 0x00cc3333L);
		setColor(6, 0x00ffccccL);
		setColor(7, 0x00b2b2b2L);
	}
}
