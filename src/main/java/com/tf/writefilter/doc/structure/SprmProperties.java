package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Hashtable;

/**
 * The properties that sprms set, by name: the base of ParagraphPropertyGroup (PAP) and
 * Section (SEP). A property that no sprm set is absent.
 */
public abstract class SprmProperties {

	protected Hashtable props = new Hashtable();

	protected void put(String key, int value) {
		props.put(key, new Integer(value));
	}

	protected boolean isOn(String key) {
		Integer value = (Integer) props.get(key);
		return value != null && value.intValue() != 0;
	}

	protected boolean hasAny(String[] keys) {
		for (int i = 0; i < keys.length; i++) {
			if (props.containsKey(keys[i])) {
				return true;
			}
		}
		return false;
	}

	protected void readBorder80(String key, LittleEndianBuffer in, int idx) {
		BorderInfo brc = new BorderInfo();
		brc.read(in, idx);
		props.put(key, brc);
	}

	protected void readBorder(String key, LittleEndianBuffer in, int idx) {
		BorderInfo brc = new BorderInfo();
		brc.readExtended(in, idx);
		props.put(key, brc);
	}
}
