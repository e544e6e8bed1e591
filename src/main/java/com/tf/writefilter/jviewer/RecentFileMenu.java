package com.tf.writefilter.jviewer;

import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The File menu's list of recently opened files, the most recent first. The entries are shown
 * below the menu's own items as "1 path" ... "5 path"; the number in front of the command tells
 * the listener which entry was chosen ({@link #get(int)} takes that number less one).
 */
public class RecentFileMenu {

	public static final int MAX_FILES = 5;

	private static Vector files = new Vector();

	/** The separator and entries this class has put into the menu. */
	private static Vector menuItems = new Vector();

	private RecentFileMenu() {
	}

	/** Puts the entries at the end of the menu, in place of the ones put there before. */
	public static void populateMenu(JMenu menu, ActionListener listener) {
		for (int i = 0; i < menuItems.size(); i++) {
			menu.remove((java.awt.Component) menuItems.elementAt(i));
		}
		menuItems.clear();

		if (files.isEmpty()) {
			return;
		}

		JSeparator separator = new JSeparator();
		menu.add(separator);
		menuItems.addElement(separator);

		for (int i = 0; i < files.size(); i++) {
			String number = String.valueOf(i + 1);
			JMenuItem item = new JMenuItem(number + " " + files.elementAt(i));
			item.setMnemonic(number.charAt(0));
			item.addActionListener(listener);
			menu.add(item);
			menuItems.addElement(item);
		}
	}

	/** Makes the path the first entry; the oldest entry beyond five drops out. */
	public static void add(String path) {
		files.remove(path);
		files.insertElementAt(path, 0);
		while (files.size() > MAX_FILES) {
			files.removeElementAt(files.size() - 1);
		}
	}

	/** Adds the paths (as getAll gave them, the most recent first); null elements are skipped. */
	public static void addAll(String[] paths) {
		for (int i = paths.length - 1; i >= 0; i--) {
			if (paths[i] != null && paths[i].length() > 0) {
				add(paths[i]);
			}
		}
	}

	/** The entry at index (0 is the most recent). */
	public static String get(int index) {
		return (String) files.elementAt(index);
	}

	/** All entries, the most recent first. */
	public static String[] getAll() {
		String[] paths = new String[files.size()];
		files.copyInto(paths);
		return paths;
	}
}
