package com.tf.writefilter.hwp2002;

class ShapeContainerItem extends HwpRecord {
	ShapeContainerItem() {
	}

	HwpControl createContent() {
		return ShapeContainer.create();
	}
}
