/*
 * Writes a header or footer as a w:hdr or w:ftr element, chosen by the flag given at construction.
 * The element carries an odd or even type attribute from getType, then one wx:pBdrGroup. That
 * group holds an optional wx:apo alignment block built from jc, followed by every child item in
 * list order. Paragraphs added with setParagraph land in the item list that getChildren returns,
 * so they are written in the order they were added.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class HeaderFooter extends BorderElement {
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ODD = 1;
	public static final int TYPE_EVEN = 2;

	public static final int JC_LEFT = 0;
	public static final int JC_CENTER = 1;
	public static final int JC_RIGHT = 2;
	public static final int JC_BOTH = 3;
	public static final int JC_MEDIUM_KASHIDA = 4;

	public static final boolean ENABLED = true;
	public static final boolean DISABLED = false;
	public static final boolean ON = true;
	public static final boolean OFF = false;

	/**
	 * Stays null until setJc is called; while null, writeXml writes no wx:apo block.
	 */
	private Integer jc;

	public void writeXml(WriteContext context, java.io.Writer writer)
			throws java.io.IOException, XmlModelException {
		if (isHeader())
			writer.write("<w:hdr");
		else
			writer.write("<w:ftr");

		// Only TYPE_ODD and TYPE_EVEN produce a type attribute; any other value, TYPE_DEFAULT
		// included, writes none and reaches the debug assertion.
		switch (this.getType()) {
			case TYPE_ODD :
				writer.write(" w:type=\"odd\"");
			break;
			case TYPE_EVEN :
				writer.write(" w:type=\"even\"");
			break;
			default :
				Debug.myAssert(false, true);
		}
		writer.write(">");

		// The group encloses both the alignment block and all children, and is closed before the
		// hdr/ftr end tag so the nesting stays balanced.
		writer.write("<wx:pBdrGroup>");
		if (Debug.debug)
			Debug.myAssert(this.getJc() != null, "apo_jc must be assigned...", true);
		if (this.getJc() != null) {
			String jcValue = jcName(this.getJc().intValue());
			// jcName maps only left, center and right, so JC_BOTH or JC_MEDIUM_KASHIDA skip the
			// whole wx:apo block rather than write an empty one.
			if (jcValue != null) {
				writer.write("<wx:apo>");
				writer.write("<wx:jc wx:val=\"" + jcValue + "\" />");
				writer.write("</wx:apo>");
			}
		}
		ElementList children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			children.get(i).writeXml(context, writer);
		}
		writer.write("</wx:pBdrGroup>");

		if (isHeader())
			writer.write("</w:hdr>");
		else
			writer.write("</w:ftr>");
	}

	public HeaderFooter(boolean isHeader) {
		super(isHeader);
	}

	public void setJc(int jc) {
		// The check runs only in debug mode; otherwise any int is stored and later filtered by
		// jcName.
		if (Debug.debug)
			Debug.myAssert(isValidJc(jc), "Invalid jc...");
		this.jc = new Integer(jc);
	}

	public Integer getJc() {
		return jc;
	}

	private String jcName(int jc) {
		switch (jc) {
			case JC_LEFT :
				return "left";
			case JC_CENTER :
				return "center";
			case JC_RIGHT :
				return "right";
			default :
				return null;
		}

	}

	public static boolean isValidJc(int jc) {
		switch (jc) {
			case JC_LEFT :
			case JC_CENTER :
			case JC_RIGHT :
				return true;
			default :
				return false;
		}
	}

	/**
	 * Accepts JC_BOTH and JC_MEDIUM_KASHIDA as well, values that jcName cannot render.
	 */
	public static boolean isValidJcExt(int jc) {
		switch (jc) {
			case JC_LEFT :
			case JC_CENTER :
			case JC_RIGHT :
			case JC_BOTH :
			case JC_MEDIUM_KASHIDA :
				return true;
			default :
				return false;
		}
	}

	/** 머리말/꼬리말 종류 (TYPE_ODD, TYPE_EVEN) */
	public void setIndex(int type) {
		setFlags(type);
	}

	public void setParagraph(Paragraph paragraph) {
		// Appends rather than replaces, so repeated calls add further paragraphs to the output.
		addElement(paragraph);
	}

	public ElementList getChildren() {
		return getItems();
	}

	/** 머리말이면 true, 꼬리말이면 false */
	public boolean isLeading() {
		return isHeader();
	}

}
