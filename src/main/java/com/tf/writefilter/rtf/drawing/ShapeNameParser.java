package com.tf.writefilter.rtf.drawing;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the shape property of a property name ({\sn name}) among the entries of
 * {@link ShapeConstants}.
 */
public class ShapeNameParser {

	private static Map entries = null;

	private ShapeNameParser() {
	}

	/**
	 * @return the property of that name, or <code>null</code> for an unknown name
	 */
	public static PropertyEntry parse(String name) {
		if (name == null) {
			return null;
		}
		return (PropertyEntry) getEntries().get(name.trim());
	}

	private static synchronized Map getEntries() {
		if (entries == null) {
			Map map = new HashMap();
			Field[] fields = ShapeConstants.class.getFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getType() == PropertyEntry.class && Modifier.isStatic(fields[i].getModifiers())) {
					try {
						PropertyEntry entry = (PropertyEntry) fields[i].get(null);
						map.put(entry.getName(), entry);
					} catch (IllegalAccessException e) {
						// public constants: can not happen
					}
				}
			}
			entries = map;
		}
		return entries;
	}
}
