/*
 * Models one w:tab element from three int fields: an alignment code, a leader code and a position.
 * Each field starts at -1, meaning unset, and writeXml leaves out the matching attribute while it
 * stays -1. The VAL_ and LEADER_ constants are the codes that writeXml turns into attribute
 * strings. The setters store whatever value they get and check it against those constants only for
 * assertions, and equals and clone compare or copy all three fields.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;

import java.io.IOException;
import java.io.Writer;

public class TabStop implements StyleNode, RunContent, Cloneable {
	public static final int VAL_LEFT = 0;
	public static final int VAL_CENTER = 1;
	public static final int VAL_RIGHT = 2;
	public static final int VAL_DECIMAL = 3;
	public static final int VAL_BAR = 4;
	public static final int VAL_LIST = 6;
	public static final int VAL_CLEAR = 7;

	public static final int LEADER_NONE = 0;
	public static final int LEADER_DOT = 1;
	public static final int LEADER_HYPHEN = 2;
	public static final int LEADER_UNDERSCORE = 3;
	public static final int LEADER_MIDDLE_DOT = 4;
	public static final int LEADER_HEAVY = 5;

	private int val;
	private int pos;
	private int leader;

	/**
	 * -1 marks each field as unset so writeXml leaves its attribute out; a bare new TabStop()
	 * writes <w:tab />.
	 */
	public TabStop() {
		this.val = -1;
		this.pos = -1;
		this.leader = -1;
	}

	public void writeXml(WriteContext wc, Writer writer) throws IOException {
		writer.write("<w:tab");

		if (this.getVal() != -1) {
			switch (this.getVal()) {
			case VAL_LEFT:
				writer.write(" w:val=\"left\"");
				break;
			case VAL_CENTER:
				writer.write(" w:val=\"center\"");
				break;
			case VAL_RIGHT:
				writer.write(" w:val=\"right\"");
				break;
			case VAL_DECIMAL:
				writer.write(" w:val=\"decimal\"");
				break;
			case VAL_BAR:
				writer.write(" w:val=\"bar\"");
				break;
			case VAL_LIST:
				writer.write(" w:val=\"list\"");
				break;
			case VAL_CLEAR:
				writer.write(" w:val=\"clear\"");
				break;
			// An unknown code writes no w:val attribute at all; the assertion only fires when
			// Debug.debug is on.
			default:
				if (Debug.debug)
					Debug.myAssert(false, "Invalid Value...HTab() : val ");
				break;
			}
		}

		// A clearing tab gets no leader: val=VAL_CLEAR with leader=LEADER_DOT writes only
		// w:val="clear" plus any position.
		if ((this.getLeader() != -1) && (this.getVal() != VAL_CLEAR)) {
			switch (this.getLeader()) {
			case LEADER_NONE:
				writer.write(" w:leader=\"none\"");
				break;
			case LEADER_DOT:
				writer.write(" w:leader=\"dot\"");
				break;
			case LEADER_HYPHEN:
				writer.write(" w:leader=\"hyphen\"");
				break;
			case LEADER_UNDERSCORE:
				writer.write(" w:leader=\"underscore\"");
				break;
			case LEADER_MIDDLE_DOT:
				writer.write(" w:leader=\"middle-dot\"");
				break;
			case LEADER_HEAVY:
				writer.write(" w:leader=\"heavy\"");
				break;
			default:
				if (Debug.debug)
					Debug.myAssert(false, "Invalid Value...HTab() : leader ");
				break;
			}
		}

		// The position is written as the raw int; with val=VAL_RIGHT, leader=LEADER_DOT and
		// pos=720 the result is <w:tab w:val="right" w:leader="dot" w:pos="720" />.
		if (this.getPos() != -1)
			writer.write(" w:pos=\"" + Integer.toString(this.getPos()) + "\"");

		writer.write(" />");
	}

	public int getPos() {

		return this.pos;
	}

	public int getVal() {

		return this.val;
	}

	public int getLeader() {

		return this.leader;
	}

	public void setPos(int pos) {

		this.pos = pos;
	}

	/**
	 * Stores the value whatever it is; a code outside the constants is only reported under
	 * Debug.debug, and writeXml later writes no w:val for it.
	 */
	public void setVal(int val) {
		if (Debug.debug) {
			switch (val) {
			case VAL_LEFT:
			case VAL_CENTER:
			case VAL_RIGHT:
			case VAL_DECIMAL:
			case VAL_BAR:
			case VAL_LIST:
			case VAL_CLEAR:
				break;
			default:
				Debug.myAssert(false, "Invalid Value...HTab() : _val ");
				break;
			}
		}
		this.val = val;
	}

	public void setLeader(int leader) {

		switch (leader) {
		case LEADER_NONE:
		case LEADER_DOT:
		case LEADER_HYPHEN:
		case LEADER_UNDERSCORE:
		case LEADER_MIDDLE_DOT:
		case LEADER_HEAVY:
			break;
		default:
			Debug.myAssert(false, "Invalid Value...HTab() : _leader ");
			break;
		}

		this.leader = leader;
	}

	/** TAB equality operator */
	public boolean equals(Object obj) {

		if (obj instanceof TabStop) {
			TabStop tab = (TabStop) obj;

			// Two tabs are equal only when position, alignment and leader all match, so unset (-1)
			// fields must match too.
			if (getPos() == tab.getPos() && getLeader() == tab.getLeader() && getVal() == tab.getVal()) {
				return true;
			}
		}

		return false;
	}

	public Object clone() {
		TabStop tabStop = new TabStop();

		tabStop.setPos(this.getPos());
		tabStop.setVal(this.getVal());
		tabStop.setLeader(this.getLeader());

		return tabStop;
	}

	public String toString() {
		return "TAB (pos=" + this.getPos() + ", val=" + this.getVal() + ", leader=" + this.getLeader() + ")";
	}
}
