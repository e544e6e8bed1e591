package com.tf.writefilter.rtf.util;

import com.tf.writefilter.jviewer.DebugLog;

import java.util.Iterator;
import java.util.TreeSet;

/**
 * Keeps the control words the reader met, for the testing dump: {@link #printKeyChanges()} writes
 * the words of the last conversion that were not met before and those met before that the last
 * conversion did not use; {@link #commitKeys()} takes the last conversion's words as the known ones.
 */
public class KeywordStore {

	private static TreeSet committedKeys = new TreeSet();

	private static TreeSet currentKeys = new TreeSet();

	private KeywordStore() {
	}

	public static void addKey(String key) {
		currentKeys.add(key);
	}

	public static void printKeyChanges() {
		StringBuffer added = new StringBuffer();
		StringBuffer removed = new StringBuffer();
		for (Iterator it = currentKeys.iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (!committedKeys.contains(key)) {
				added.append(" \\").append(key);
			}
		}
		for (Iterator it = committedKeys.iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (!currentKeys.contains(key)) {
				removed.append(" \\").append(key);
			}
		}
		DebugLog.writeXml("RTF keywords: " + currentKeys.size() + "\n");
		DebugLog.writeXml("new keywords:" + added + "\n");
		DebugLog.writeXml("keywords not used any more:" + removed + "\n");
	}

	public static void commitKeys() {
		committedKeys = currentKeys;
		currentKeys = new TreeSet();
	}
}
