/*
 * A record whose content is the control that ShapeContainer.create() returns.
 */
package com.tf.writefilter.hwp2002;

class ShapeContainerRecord extends HwpRecord {
	ShapeContainerRecord() {
	}

	HwpControl createContent() {
		return ShapeContainer.create();
	}
}
