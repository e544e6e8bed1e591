/*
 * Node of the merged element tree: a name, a parent link, child nodes and, per Attribute, a Vector
 * of every value seen. Two nodes are equal when their names match ignoring case and so do their
 * parents' names, so equality and hashing depend on the parent being set first. The state field
 * moves through the STATE_* values as TreeDocumentWriter reports text and child tags.
 */
package com.tf.writefilter.jviewer.xml;

import java.util.Hashtable;
import java.util.Vector;

class ElementNode {
	/**
	 * Keys into the Hashtable handed to startTag: TAG maps to the element, and ATTRIBUTES maps to
	 * its Attribute-to-value table.
	 */
	public final static String TAG_KEY = new String("TAG");
	public final static String ATTRIBUTES_KEY = new String("ATTRIBUTES");

	// mode
	public final static int MODE_NORMAL = 0;
	public final static int MODE_ADDED = 1;
	public final static int MODE_CHANGED = 2;

	// status
	public final static int STATE_NONE = 0;
	public final static int STATE_STARTED = 1;
	public final static int STATE_CHANGED = 2;
	public final static int STATE_DONE = 3;

	//	Variables.
	String name;
	int level = 1;
	int state = STATE_NONE;
	ElementNode parent;
	Vector<ElementNode> children = new Vector<ElementNode>();
	Hashtable<Attribute, Vector> attributes = new Hashtable<Attribute, Vector>();



	public ElementNode(String name) {
		this(name, null);
	}

	public ElementNode(String name, ElementNode parent) {
		this.name = name;
		this.parent = parent;
	}

	public Vector getChildren() {
		return children;
	}

	/**
	 * target must hold at least children.size() entries, or Vector.copyInto throws
	 * IndexOutOfBoundsException.
	 */
	public void copyChildren(ElementNode[] target) {
		children.copyInto(target);
	}

	public ElementNode getParent() {
		return parent;
	}

	public void setParent(ElementNode parent) {
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int hashCode() {
		// The hash is the name's hash plus the parent name's hash, read on each call, so
		// re-parenting a node used as a Hashtable key can strand its entry.
		int key = getName().hashCode();

		ElementNode parent = getParent();

		if (parent != null) {
			String parentName = parent.getName();
			if (parentName != null) {
				key += parentName.hashCode();
			}
		}

		return key;
	}

	public boolean equals(Object obj) {
		if (obj instanceof ElementNode) {
			String objName = ((ElementNode) obj).getName();
			ElementNode objParent = ((ElementNode) obj).getParent();

			if (objName.equalsIgnoreCase(getName())) {
				if ((objParent == null) && (getParent() == null)) {
					return true;
				} else if ((objParent != null) && (getParent() != null)) {
					return objParent.getName().equalsIgnoreCase(
							getParent().getName());
				}
			}
		}

		return false;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
