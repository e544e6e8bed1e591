/*
 * A record that makes its control content by calling Equation.create().
 */
package com.tf.writefilter.hwp2002;

class EquationRecord extends HwpRecord {
	EquationRecord() {
	}

	HwpControl createContent() {
		return Equation.create();
	}
}
