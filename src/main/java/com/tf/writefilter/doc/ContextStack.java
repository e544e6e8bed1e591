package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.CharacterState;
import com.tf.writefilter.xmlmodel.wordml.FieldCharElement;

import java.util.Stack;

/**
*	The ContextStack helps managing nested fields and contexts.
*	It maintains paragraph and character information for each entry.
**/
public class ContextStack {

	/**
	 * Holds only ContextEntry objects; every accessor casts the top element to it.
	 */
	private Stack stack = new Stack();
	private boolean pendingFlag = false;


// =========================================================================
//     public Methods
// =========================================================================

	/** @return true if more than one entry is on the stack, or a single entry that is not marked pending. */
	public boolean hasNested() {
		// Two or more entries always count as nested, whatever the pending mark says.
		if (stack.size() > 1) {
			return true;
		} else if (stack.size() == 1) {
			// A single entry counts only while it is not marked pending.
			if (pendingFlag) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/** Marks the top entry as pending; push and pop clear the mark. */
	public void markPending() {
		pendingFlag = true;
	}

	public void push(CharacterState characterState) {
		stack.push(new ContextEntry(characterState));
		pendingFlag = false;
	}

	public void pop() {
		pendingFlag = false;
		stack.pop();
	}

	/**
	 * Unlike isBold, isItalic and isEmpty, this accessor and the other peek-based ones throw
	 * EmptyStackException on an empty stack.
	 */
	public FieldCharElement getParagraphState() {
		return ((ContextEntry)stack.peek()).getParagraphState();
	}

	public boolean isBold() {
		if (stack.empty()) { return false; }
		return ((ContextEntry)stack.peek()).getCharacterState().isBold();
	}

	public boolean isItalic() {
		if (stack.empty()) { return false; }
		return ((ContextEntry)stack.peek()).getCharacterState().isItalic();
	}

	public boolean isEmpty() {
		// An empty stack counts as empty formatting.
		if (stack.empty()) { return true; }
		return ((ContextEntry)stack.peek()).getCharacterState().isEmpty();
	}

	public void setStyleName(String styleName) {
		((ContextEntry)stack.peek()).setStyleName(styleName);
	}

	public int getBorderType() {
		return ((ContextEntry)stack.peek()).getCharacterState().borderType;
	}

	/**
	*	@return The character state of the top entry.
	*/
	public CharacterState getCharacterState() {
		return ((ContextEntry)stack.peek()).getCharacterState();
	}

	/**
	 * Returns the entry itself, so changes made through it act on the top of the stack.
	 */
	public ContextEntry peek() {
		return (ContextEntry)stack.peek();
	}

	public boolean isStackEmpty() {
		if ((stack == null) || (stack.size() == 0)) {
			return true;
		}
		return false;
	}

} // ContextStack
