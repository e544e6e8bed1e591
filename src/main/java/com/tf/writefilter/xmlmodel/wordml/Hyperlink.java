/*
 * Writes a w:hlink element for a link. Each non-null string field becomes an escaped attribute,
 * and noHistory becomes an attribute only once it has been set. The children are then written
 * inside the element in insertion order. When the fragment flags are set, StartFragment and
 * EndFragment processing instructions are written outside the element, before and after it.
 * Subclasses supply the rest of BodyItem.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.Debug;
import com.tf.writefilter.hwp2002.util.BooleanUtil;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;

public abstract class Hyperlink implements BodyItem {
	private String bookmark = null; // 북마크 
	private String target = null; // 하이퍼링크 대상 => 프레임 이름 
	private String screenTip = null; // 마우서가 머물때 나타나는스트링 
	private String arbLocation = null; // 지정되지 않은 위치 
	private Boolean noHistory = null; // 방문되지 않는 링크 여부 
	private String dest = null; // 이 하이퍼링크의 이름 
	/**
	 * Filled through addChild and written in the order added.
	 */
	protected ElementVector children = new ElementVector(); 		// run or hlink
	/**
	 * When true, a processing instruction is written just before (start) or just after (end) the
	 * element, outside it.
	 */
	private boolean startFragment = false;
	private boolean endFragment = false;
	public Hyperlink() {}
	public void addChild(BodyItem child) {
		children.addElement(child);
	}

	public void writeXml(WriteContext context, java.io.Writer writer)
			throws java.io.IOException, XmlModelException {
		if (startFragment)
			writer.write("<?StartFragment?>");
		writer.write("<w:hlink");
		// Attributes come out in a fixed order: bookmark, target, screenTip, arbLocation,
		// noHistory, dest; a null field is left out. Values stream through XmlEscaper straight to
		// the writer.
		if (getBookmark() != null) {
			writer.write(" w:bookmark=\"");
			XmlEscaper.escape(writer, getBookmark());
			writer.write("\"");
		}
		if (getTarget() != null) {
			writer.write(" w:target=\"");
			XmlEscaper.escape(writer, getTarget());
			writer.write("\"");
		}
		if (getScreenTip() != null) {
			writer.write(" w:screenTip=\"");
			XmlEscaper.escape(writer, getScreenTip());
			writer.write("\"");
		}
		if (getArbLocation() != null) {
			writer.write(" w:arbLocation=\"");
			XmlEscaper.escape(writer, getArbLocation());
			writer.write("\"");
		}
		// Boxed so it has three states: null leaves the attribute out, and true or false is
		// rendered by BooleanUtil.
		if (getNoHistory() != null) {
			String value = BooleanUtil.toAttributeValue(getNoHistory().booleanValue());
			writer.write(" w:noHistory=\"" + value + "\"");
		}
		if (getDest() != null) {
			writer.write(" w:dest=\"");
			XmlEscaper.escape(writer, this.getDest());
			writer.write("\"");
		}
		writer.write(">");
		// write inline level element list
		if (Debug.debug)
			Debug.myAssert(children.size() >= 1, true);
		// The size check is debug-only; with no children the output is an empty w:hlink start and
		// end pair.
		for (int i = 0; i < children.size(); i++)
			children.getElement(i).writeXml(context, writer);
		writer.write("</w:hlink>");
		if (endFragment)
			writer.write("<?EndFragment?>");
	}

	public String getBookmark() {
		return bookmark;
	}

	public String getDest() {
		return dest;
	}

	public String getScreenTip() {
		return screenTip;
	}

	public String getTarget() {
		return target;
	}

	public Boolean getNoHistory() {
		return noHistory;
	}

	public void setBookmark(String string) {
		bookmark = string;
	}

	public void setDest(String string) {
		dest = string;
	}

	public void setScreenTip(String string) {
		screenTip = string;
	}

	public void setTarget(String string) {
		target = string;
	}

	public void setNoHistory(boolean noHistory) {
		// Once set, noHistory cannot return to null through this class, so the attribute is always
		// written from then on.
		this.noHistory = new Boolean(noHistory);
	}

	public String getArbLocation() {
		return arbLocation;
	}

	public void setArbLocation(String string) {
		arbLocation = string;
	}

	/**
	 * @param startFragment The startFragment to set.
	 */
	public void setStartFragment(boolean startFragment) {
		this.startFragment = startFragment;
	}
	/**
	 * @param endFragment The endFragment to set.
	 */
	public void setEndFragment(boolean endFragment) {
		this.endFragment = endFragment;	
	}

}
