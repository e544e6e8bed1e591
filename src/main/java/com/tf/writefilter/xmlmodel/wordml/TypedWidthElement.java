/*
 * A width element named by tagName, written as an empty element with a w:w width and a w:type
 * taken from WIDTH_VALUES. Type and width live in a Hashtable under "type" and "w", and an absent
 * key means the value is unset. mergeFrom compares this element with a base element of the same
 * kind: it clears this element when the two are equal and fills in defaults when this element has
 * no type. Types must be set before widths because setWidth checks for one.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.util.Hashtable;

public class TypedWidthElement
		implements
			XmlWritable,
			 Cloneable,
			WordConstants {
	private String tagName;
	public final static int TYPE_AUTO = 3;
	public final static int TYPE_NIL = 0;
	 public final static int DEFAULT_WIDTH = 108;
	/**
	 * Holds at most the "type" and "w" keys with Integer values; clear removes both.
	 */
	private Hashtable attributes = new Hashtable();

	public Object clone() {
		TypedWidthElement newTypedWidthElement = new TypedWidthElement(this.tagName);
		// The Hashtable clone is shallow, but the Integer values are immutable, so the copy can
		// change independently.
		newTypedWidthElement.attributes = (Hashtable) this.attributes.clone();
		return newTypedWidthElement;
	}

	protected TypedWidthElement(String tagName) {
		this.tagName = tagName;
	}
	public Integer getType() {
		return (Integer) this.attributes.get("type");
	}

	public Integer getWidth() {
		return (Integer) this.attributes.get("w");
	}

	/** 값이 설정되었는지 보는 용도: 설정된 type */
	public Integer getValue() {
		return getType();
	}

	public void setType(int type) {
		// Debug mode accepts only 0 to 3 (WIDTH_NIL to WIDTH_DXA). Otherwise any int is stored,
		// and writeXml later uses it as an index into WIDTH_VALUES.
		if (Debug.debug) {
			switch (type) {
				case WIDTH_NIL :
				case WIDTH_AUTO :
				case WIDTH_PCT :
				case WIDTH_DXA :
				break;
				default :
					Debug.myAssert(false, "type 값이 적절하지 않습니다." + type, true);
			} // case
		} // if
		this.attributes.put("type", new Integer(type));
	}

	public void setWidth(int width) {
		if (Debug.debug)
			Debug.myAssert(getType() != null, "type이 설정되지 않았습니다.", true);
		if (Debug.debug)
			Debug.myAssert(
				width >= 0 && width <= 31678,
				"Invalid Value", true);
		this.attributes.put("w", new Integer(width));
	}
	public void writeXml(WriteContext context, java.io.Writer writer) throws java.io.IOException {
		if (Debug.debug)
			Debug.myAssert(
				getType() != null,
				tagName + " 여백의 type 설정 안됨.", true);
		writer.write("<w:" + tagName);
		writer.write(" w:w=\"");
		if (Debug.debug)
			Debug.myAssert(
				getWidth() != null,
				tagName + " 여백의 값 설정 안됨", true);
		// Width and type are read directly, so both must be set. Example: tag "top", type 2, width
		// 50 writes <w:top w:w="50" w:type="pct" />.
		writer.write(String.valueOf(getWidth().intValue()));
		writer.write("\"");
		writer.write(
			" w:type=\"" + WIDTH_VALUES[getType().intValue()] + "\"");
		writer.write(" />");
	}

	public void clear() {
		this.attributes.clear();
	}
	public boolean equals(Object ob) {
		TypedWidthElement TE = (TypedWidthElement) ob;
		// Equal only when the tag names match and both type and width are set on each side with
		// the same values; two cleared elements are not equal.
		if (TE.tagName.equals(this.tagName)) {
			if (sameValue(TE.getType(), getType())) {
				if (sameValue(TE.getWidth(), getWidth()))
					return true;
			}
		}
		return false;
	}

	private boolean sameValue(Integer value1, Integer value2) {
		// A null on either side counts as different.
		if (value1 != null && value2 != null) {
			if (value1.intValue() == value2.intValue())
				return true;
		}
		return false;
	}

	/**
	 * If both sides are typed, this element is cleared when it equals the base. If this element is
	 * untyped, defaults are applied whatever the base holds. If this element is typed and the base
	 * is not, it stays unchanged.
	 */
	public void mergeFrom(TypedWidthElement from) {
		if (from.getType() != null) {
			if (getType() != null) {
				removeIfEqual(from);
			} else {
				applyDefaults();
			}
		} else {
			if (getType() == null) {
				applyDefaults();
			} else {}
		}
	}

	private void removeIfEqual(TypedWidthElement from) {
		if (this.equals(from))
			this.clear();
	}

	public void applyDefaults() {
		// Type is set before width to satisfy setWidth's debug check. Top and bottom tags get
		// width 0; every other tag gets DEFAULT_WIDTH (108).
		this.setType(TYPE_AUTO);
		if(tagName.equals(WordConstants.SIDE_VALUES[WordConstants.SIDE_TOP])
		|| tagName.equals(WordConstants.SIDE_VALUES[WordConstants.SIDE_BOTTOM])) {
		 	this.setWidth(0);
		} else {
			this.setWidth(DEFAULT_WIDTH);
		}
	}
}
