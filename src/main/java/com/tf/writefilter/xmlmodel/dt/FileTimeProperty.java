/*
 * A custom document property of type dateTime.tz whose value is kept as text, with no date
 * formatting of its own.
 */
package com.tf.writefilter.xmlmodel.dt;

import com.tf.writefilter.xmlmodel.o.CustomProperty;

/**
 * A custom document property holding a date and time (o:CustomDocumentProperties, dt:dt="dateTime.tz").
 */
public class FileTimeProperty extends CustomProperty {

	public static final String TYPE_FILETIME = "dateTime.tz";

	private String name;

	private String value;

	public FileTimeProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		// Unlike DateProperty, the string goes out unchanged, so it has to be in dateTime.tz form
		// already.
		return this.value;
	}

	public String getType() {
		return TYPE_FILETIME;
	}

	public String getName() {
		return this.name;
	}
}
