/*
 * Named XML attribute used as a Hashtable key. Its identity is the name alone, compared without
 * case, so value and values never affect equals or hashCode.
 */
package com.tf.writefilter.jviewer.xml;

public class Attribute {
	
	String name;
	String value;
	
	String[] values;
	
	public Attribute(String name) {
		this(name, null);
	}

	public Attribute(String name, String value) {
		this(name, value, null);
	}

	public Attribute(String name, String value, String[] values) {
		this.name = name;
		this.value = value;
		this.values = values;
	}

	public String[] getValues() {
		return values;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int hashCode() {
		String n = this.getName();
		int h = 0;
		for (int i = 0; i < n.length(); i++) {
			// Upper- then lower-casing each char folds case the way equalsIgnoreCase compares, so
			// "Width" and "WIDTH" hash alike; name must be non-null.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(n.charAt(i)));
		}
		return h;
	}

	public boolean equals(Object obj) {
		if (obj instanceof Attribute) {
			return ((Attribute) obj).getName().equalsIgnoreCase(getName());
		}

		return false;
	}
}
