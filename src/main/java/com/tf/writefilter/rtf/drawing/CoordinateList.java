package com.tf.writefilter.rtf.drawing;

import java.util.ArrayList;
import java.util.List;

/**
 * An array value of a shape property, written "size;count;entry;entry;...": the size of an
 * entry in bytes, the number of entries, then each entry, a number or a parenthesized pair
 * such as "(21600,0)". Each entry is kept as an int[].
 */
public class CoordinateList {

	private int entrySize;

	private Object[] entries;

	public CoordinateList(String value) {
		String[] parts = value.trim().split(";");
		entrySize = parts.length > 0 && parts[0].trim().length() > 0 ? Integer.parseInt(parts[0].trim()) : 0;
		List list = new ArrayList();
		for (int i = 2; i < parts.length; i++) {
			String part = parts[i].trim();
			if (part.length() == 0) {
				continue;
			}
			if (part.startsWith("(")) {
				part = part.substring(1);
			}
			if (part.endsWith(")")) {
				part = part.substring(0, part.length() - 1);
			}
			String[] numbers = part.split(",");
			int[] entry = new int[numbers.length];
			for (int j = 0; j < numbers.length; j++) {
				entry[j] = (int) Long.parseLong(numbers[j].trim());
			}
			list.add(entry);
		}
		entries = list.toArray();
	}

	public int getCount() {
		return entries.length;
	}

	public Object getEntry(int index) {
		return entries[index];
	}

	public Object[] getEntries() {
		return entries;
	}

	/** The size of an entry in bytes, as the value gives it. */
	public int getEntrySize() {
		return entrySize;
	}
}
