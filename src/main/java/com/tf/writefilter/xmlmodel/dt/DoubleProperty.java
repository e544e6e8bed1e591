/*
 * A numeric custom document property, written with the type name float.
 */
package com.tf.writefilter.xmlmodel.dt;

import com.tf.writefilter.xmlmodel.o.CustomProperty;

/**
 * 숫자 값의 사용자 정의 문서 속성 (dt:dt="float").
 */
public class DoubleProperty extends CustomProperty {

	public static final String TYPE_FLOAT = "float";

	private String name;

	private double value;

	public DoubleProperty(String name, double value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		// Whole values under 1e15 in magnitude print without a fraction, e.g. 3.0 gives "3" and
		// -2.0 gives "-2". Values such as 2.5, NaN, infinities and 1e15 or more keep Double's own
		// text, e.g. "1.0E15".
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return String.valueOf(value);
	}

	public String getType() {
		return TYPE_FLOAT;
	}

	public String getName() {
		return this.name;
	}
}
