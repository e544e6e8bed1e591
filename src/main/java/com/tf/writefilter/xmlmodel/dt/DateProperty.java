/*
 * A custom document property holding a Date. It is written with type dateTime.tz, and its value is
 * rendered by DateFormatter as a UTC timestamp.
 */
package com.tf.writefilter.xmlmodel.dt;

import com.tf.writefilter.xmlmodel.o.CustomProperty;

import java.util.Date;

/**
 * 날짜 값의 사용자 정의 문서 속성 (dt:dt="dateTime.tz").
 */
public class DateProperty extends CustomProperty {

	public static final String TYPE_DATE = "dateTime.tz";

	private String name;

	private Date value;

	public DateProperty(String name, Date value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		// The text is built from the held Date on each call rather than stored.
		return DateFormatter.format(this.value);
	}

	public String getType() {
		return TYPE_DATE;
	}

	public String getName() {
		return this.name;
	}
}
