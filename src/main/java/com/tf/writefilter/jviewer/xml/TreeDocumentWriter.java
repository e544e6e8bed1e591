/*
 * Merges every element reported through XmlListener into one tree and logs what is new. startTag
 * swaps each element for a stored equal node, links unseen children and attributes, and records
 * each new element, attribute and attribute value in changeLog as a description mapped to a search
 * text. endDocument lists the sorted descriptions in listModel, describeChange maps one back to
 * its text, and renderTree prints the tree indented into the text component. elementStack holds
 * the open elements, so start and end tags must nest.
 */
package com.tf.writefilter.jviewer.xml;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class TreeDocumentWriter implements XmlListener {

	/**
	 * Registry of every distinct element; key and value are the same node, so an equal newcomer
	 * can be swapped for the stored one.
	 */
	Hashtable elementsByKey = new Hashtable();
	ElementNode root;
	ElementNode current;

	Stack elementStack;
	JTextComponent textComponent;
	DefaultListModel listModel;

	Hashtable changeLog = new Hashtable();

	Vector outputElements;

	public TreeDocumentWriter(JTextComponent textComponent) {
		this.textComponent = textComponent;
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.jviewer.xml.XmlListener#startDocument()
	 */
	public void startDocument() {
		// Only the stack and the change log reset; root and the registry persist, so a later
		// document's changes are measured against all earlier ones.
		elementStack = new Stack();
		changeLog.clear();
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.jviewer.xml.XmlListener#endDocument()
	 */
	public void endDocument() {
		// the viewer lists the changes found; their texts are searched in the document
		if (listModel == null) {
			return;
		}
		listModel.removeAllElements();
		Vector changeNames = new Vector(changeLog.keySet());
		// Sorting is alphabetical, so the prefixes group the entries: all [Change Value] lines
		// come before [New Attribute], then [New Element].
		Collections.sort(changeNames);
		for (int i = 0; i < changeNames.size(); i++) {
			listModel.addElement(changeNames.elementAt(i));
		}
	}

	public void renderTree() {

		try{
			textComponent.getDocument().remove(0, textComponent.getDocument().getLength());
		}catch(BadLocationException ex){
			ex.printStackTrace();
		}

		outputElements = new Vector();

		if (root != null) {
			dumpElement(root, "", 0);
		}
	}

	private void dumpElement(ElementNode current, String indent, int depth) {
		String name = current.getName();
		int childSize = current.getChildren().size();

		appendLine(indent + name);

		// Recording the node before its children lets the check below skip a node already printed,
		// which also stops recursion when a node became its own child; for example,
		// <p><p><p/></p></p> merges the innermost p into the middle one, which is then listed
		// under itself.
		outputElements.addElement(current);

		Hashtable attributes = current.attributes;
		Enumeration attrEnum = attributes.keys();

		while (attrEnum.hasMoreElements()) {
			Attribute attr = (Attribute) attrEnum.nextElement();
			// Each attribute prints as the indent, " # name : ", then every distinct value seen,
			// quoted and followed by a comma.
			appendText(indent + " # " + attr.getName() + " : ");

			Vector attrValues = (Vector) current.attributes.get(attr);

			Enumeration valueEnum = attrValues.elements();

			while (valueEnum.hasMoreElements()) {
				Object value = valueEnum.nextElement();
				appendText("\"" + value + "\", ");
			}

			appendNewline();
		}

		for (int i = 0; i < childSize; i++) {
			ElementNode child = (ElementNode) current.children.elementAt(i);

			if (!outputElements.contains(child)) {
				dumpElement(child, indent + "    ", depth + 1);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.jviewer.xml.XmlListener#characters(char[], int)
	 */
	public void characters(char[] ch, int length) {
		// bump the state counter.
		switch (current.getState()) {
		// Text inside an element moves it from NONE to STARTED and from CHANGED to DONE; current
		// must already have been set by a startTag.
		case ElementNode.STATE_NONE:
			current.setState(ElementNode.STATE_STARTED);
			break;

		case ElementNode.STATE_CHANGED:
			current.setState(ElementNode.STATE_DONE);
			break;

		default:
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.tf.writefilter.jviewer.xml.XmlListener#startTag(com.tf.writefilter.jviewer.xml.ElementNode, java.util.Hashtable, int)
	 */
	public void startTag(ElementNode startElement, Hashtable attributeHash, int depth) {
		// reassign current with the correct sub-element.
		current = (ElementNode) attributeHash.get(ElementNode.TAG_KEY);

		if (current == null) {
			throw new RuntimeException("!!!startTag 가 null 이다");
		}

		ElementNode curParent = getCurrentParent();
		// The parent must be set before the registry lookup, because ElementNode equality and
		// hashing use the parent's name.
		current.setParent(curParent);

		// this is for lookup later.
		if (!elementsByKey.containsKey(current)) {
			elementsByKey.put(current, current);
		} else {
			// Reusing the stored node lets repeated occurrences share children and attributes.
			current = (ElementNode) elementsByKey.get(current);
		}

		if (curParent == null) {
			root = current;
		} else {
			if (!curParent.children.contains(current)) {
				String changeName = new String("[New Element]\t" + current.getName() + " :: " + curParent.getName());
				String changeValue = new String("<" + current.getName());

				changeLog.put(changeName, changeValue);

				curParent.children.addElement(current);
			}

			updateState(curParent);
		}

		// add all attribute types and values to the element
		Hashtable attributeTable = (Hashtable) attributeHash.get(ElementNode.ATTRIBUTES_KEY);

		if (attributeTable == null) {
			throw new RuntimeException("!!!attributeHash 가 널이다.");
		}

		Enumeration keyEnum = attributeTable.keys();

		while (keyEnum.hasMoreElements()) {
			Attribute attribute = (Attribute) keyEnum.nextElement();
			String value = (String) attributeTable.get(attribute);

			if (!current.attributes.containsKey(attribute)) {
				String changeName = new String("[New Attribute]\t" + attribute.getName() + " -> "
						+ current.getName());
				String changeValue = new String(attribute.getName() + "=");

				changeLog.put(changeName, changeValue);
			}

			Vector attributeValues = (Vector) current.attributes.get(attribute);

			// The first value of an attribute new to this element is stored without a [Change
			// Value] entry; later distinct values are logged, for example width="20" after
			// width="10".
			if (attributeValues != null) {
				if (!attributeValues.contains(value)) {
					attributeValues.addElement(value);

					String name = new String("[Change Value]\t" + attribute.getName() + " = " + value);
					String attValue = new String(attribute.getName() + "=\"" + value + "\"");

					changeLog.put(name, attValue);
				}
			} else {
				attributeValues = new Vector();
				attributeValues.addElement(value);
			}

			current.attributes.put(attribute, attributeValues);
		}

		elementStack.push(current);
	}

	private void updateState(ElementNode element) {
		// bump the state counter.
		switch (element.getState()) {
		case ElementNode.STATE_NONE:
			current.setState(ElementNode.STATE_CHANGED);
			break;

		// A parent that already held text and now gets a child is marked done.
		case ElementNode.STATE_STARTED:
			element.setState(ElementNode.STATE_DONE);
			break;

		default:
			break;
		}
	}

	public void endTag(ElementNode e, int depth) {
		// Pops without checking the element; unbalanced end tags shift the parent chain, and an
		// extra one throws EmptyStackException.
		elementStack.pop();
	}

	private ElementNode getCurrentParent() {
		if (elementStack.isEmpty()) {
			return null;
		}

		return (ElementNode) elementStack.peek();
	}

	private void appendNewline() {
		appendLine("");
	}


	private void appendLine(String msg) {
		try {
			int length = textComponent.getDocument().getLength();
			textComponent.getDocument().insertString(length, msg, null);

			length=textComponent.getDocument().getLength();
			textComponent.getDocument().insertString(length, "\n", null);

		} catch (BadLocationException exception) {
		}
	}

	private void appendText(String msg) {
		try {
			int length = textComponent.getDocument().getLength();
			textComponent.getDocument().insertString(length, msg, null);
		} catch (BadLocationException exception) {
		}
	}

	public String describeChange(Object value) {
		// Returns null for a description not logged in the current document.
		return (String) changeLog.get(value);
	}
}
