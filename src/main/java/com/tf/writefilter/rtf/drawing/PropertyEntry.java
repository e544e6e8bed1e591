package com.tf.writefilter.rtf.drawing;

/**
 * One shape property of RTF's drawing objects ({\sp{\sn name}{\sv value}}): its name, its
 * property id, the type of its value (0 string, 1 boolean, 2 integer, 3 fixed point,
 * 4 color, 5 array), the format it belongs to (-1 none; see ShapePropertyDestination) and its
 * default value.
 */
public class PropertyEntry {

	private String name;

	private int id;

	private int type;

	private int format;

	private String defaultValue;

	public PropertyEntry(String name, int id, int type, String defaultValue) {
		this(name, id, type, ShapeConstants.enumValueMinus1, defaultValue);
	}

	public PropertyEntry(String name, int id, int type, int format, String defaultValue) {
		this.name = name;
		this.id = id;
		this.type = type;
		this.format = format;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	/** The property id. */
	public int getKind() {
		return id;
	}

	/** The type of the value. */
	public int getIndex() {
		return type;
	}

	/** The format the property belongs to. */
	public int getFlags() {
		return format;
	}
}
