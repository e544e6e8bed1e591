/*
 * Holds one named custom document property whose value is text, and reports the type string that
 * CustomProperty writes into the dt:dt attribute.
 */
package com.tf.writefilter.xmlmodel.dt;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.o.CustomProperty;

public class StringProperty extends CustomProperty {
	
	public static final String TYPE_STRING = "string";
	public static final int MAX_VALUE_LENGTH = 255;
	
	private String name;
	
	private String value;
	
	public StringProperty(String name, String value) {
		this.setName(name);
		this.setValue(value);
	}

	/**
	 * The check for a non-null value of at most 255 characters runs only when Debug.debug is set;
	 * the assignment itself takes any value.
	 */
	public void setValue(String value) {
		if (Debug.debug)
			Debug.myAssert((null != value) && (value.length() <= MAX_VALUE_LENGTH), 
					"Invalid value...", true);
		
		this.value = value;
	}

	public void setName(String name) {
		this.name = name;
	}
	

	public String getValue() {
		return this.value;
	}
	
	public String getType() {
		return TYPE_STRING;
	}
	
	public String getName() { 
		return this.name; 
	}
}
