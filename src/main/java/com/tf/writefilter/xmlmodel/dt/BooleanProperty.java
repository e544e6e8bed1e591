/*
 * A yes/no custom document property. Its value is written as the text "1" or "0" under the type
 * name "boolean".
 */
package com.tf.writefilter.xmlmodel.dt;

import com.tf.writefilter.xmlmodel.o.CustomProperty;

/**
 * 예/아니오 값의 사용자 정의 문서 속성 (dt:dt="boolean", 값 1 또는 0).
 */
public class BooleanProperty extends CustomProperty {

	public static final String TYPE_BOOLEAN = "boolean";

	private String name;

	private boolean value;

	public BooleanProperty(String name, boolean value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		// True maps to "1" and false maps to "0".
		return value ? "1" : "0";
	}

	public String getType() {
		return TYPE_BOOLEAN;
	}

	public String getName() {
		return this.name;
	}
}
