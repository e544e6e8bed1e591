/*
 * Pairs a name with any value; toString gives only the name and leaves the value out.
 */
package com.tf.writefilter.xmlmodel;

public class NameValue {
	String name;
	Object value;
	
	public NameValue (String name, Object value) {
		this.name = name;
		this.value = value;
	}
	
	public Object getValue() {
		return this.value;
	}
	
	public String getName() {
		return this.name;
	}

	public String toString () {
		return name;
	}
}
