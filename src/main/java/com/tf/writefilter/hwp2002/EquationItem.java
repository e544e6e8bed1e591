package com.tf.writefilter.hwp2002;

class EquationItem extends HwpRecord {
	EquationItem() {
	}

	HwpControl createContent() {
		return Equation.create();
	}
}
