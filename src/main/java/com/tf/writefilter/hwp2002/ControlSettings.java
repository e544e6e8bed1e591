/*
 * Record whose content is a fresh control made by ControlSettingsRecord.create().
 */
package com.tf.writefilter.hwp2002;

class ControlSettings extends HwpRecord {

	HwpControl createContent()
	{
		return ControlSettingsRecord.create();
	}

}
