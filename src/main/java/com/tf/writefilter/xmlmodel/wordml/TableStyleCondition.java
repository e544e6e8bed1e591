/*
 * Describes one conditional formatting block of a table style, such as first row or a banded
 * column, and writes it as a w:tblStylePr element. writeXml opens the element, then writeType maps
 * the int type to its w:type attribute. Each property object that has been set is then written in
 * a fixed order, and unset ones are skipped. The setters store the given references, so changes a
 * caller makes to those objects afterwards show up when the block is written.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;

public class TableStyleCondition implements XmlWritable {
	/**
	 * Equals the number of type constants, 0 through 12, TYPE_NONE included.
	 */
	public static final int TYPE_COUNT = 13;
	public static final int TYPE_NONE = 0;
	public static final int TYPE_FIRST_ROW = 1;
	public static final int TYPE_LAST_ROW = 2;
	public static final int TYPE_FIRST_COL = 3;
	public static final int TYPE_LAST_COL = 4;
	public static final int TYPE_BAND1_VERT = 5;
	public static final int TYPE_BAND2_VERT = 6;
	public static final int TYPE_BAND1_HORZ = 7;
	public static final int TYPE_BAND2_HORZ = 8;
	public static final int TYPE_NE_CELL = 9;
	public static final int TYPE_NW_CELL = 10;
	public static final int TYPE_SE_CELL = 11;
	public static final int TYPE_SW_CELL = 12;

	/**
	 * An int field defaults to 0, which is TYPE_NONE, and writeType has no case for that. setType
	 * does no checking, so it must receive a value from 1 to 12 before writing.
	 */
	private int type;
	
	private ParagraphProperties paragraphProps = null;
	private RunProperties runProps = null;
	private TableProperties cellProps = null;
	private TableRowProperties tblBorders = null;
	private TableRowStyle tblCellMar = null;

	public void writeXml(WriteContext context, java.io.Writer writer) throws IOException, XmlModelException {
		// The trailing space separates the attribute from the element name. When writeType writes
		// nothing, the output is still a well-formed start tag.
		writer.write("<w:tblStylePr ");
		writeType(context, writer);
		writer.write(">");
		
		// The order is paragraph, run, cell, borders, then cell margins. The paragraph properties
		// go through writeTo with a null section argument instead of writeXml.
		if (paragraphProps != null) {
			getParagraphProps().writeTo(context, writer, null);
		}
		if (runProps != null) {
			getRunProps().writeXml(context, writer);
		}
		if (cellProps != null) {
			getCellProps().writeXml(context, writer);
		}
		if (tblBorders != null) {
			getTblBorders().writeXml(context, writer);
		}
		if (tblCellMar != null) {
			getTblCellMar().writeXml(context, writer);
		}
		writer.write("</w:tblStylePr >");
	}

	private void writeType(
		WriteContext context,
		java.io.Writer writer)
		throws java.io.IOException {
		// Example: TYPE_BAND1_HORZ (7) writes w:type="band1Horz".
		switch (getType()) {
			case TableStyleCondition.TYPE_FIRST_ROW :
				writer.write("w:type=\"firstRow\"");
				break;
			case TableStyleCondition.TYPE_LAST_ROW :
				writer.write("w:type=\"lastRow\"");
				break;
			case TableStyleCondition.TYPE_FIRST_COL :
				writer.write("w:type=\"firstCol\"");
				break;
			case TableStyleCondition.TYPE_LAST_COL :
				writer.write("w:type=\"lastCol\"");
				break;
			case TableStyleCondition.TYPE_BAND1_VERT :
				writer.write("w:type=\"band1Vert\"");
				break;
			case TableStyleCondition.TYPE_BAND2_VERT :
				writer.write("w:type=\"band2Vert\"");
				break;
			case TableStyleCondition.TYPE_BAND1_HORZ :
				writer.write("w:type=\"band1Horz\"");
				break;
			case TableStyleCondition.TYPE_BAND2_HORZ :
				writer.write("w:type=\"band2Horz\"");
				break;
			case TableStyleCondition.TYPE_NE_CELL :
				writer.write("w:type=\"neCell\"");
				break;
			case TableStyleCondition.TYPE_NW_CELL :
				writer.write("w:type=\"nwCell\"");
				break;
			case TableStyleCondition.TYPE_SE_CELL :
				writer.write("w:type=\"seCell\"");
				break;
			case TableStyleCondition.TYPE_SW_CELL :
				writer.write("w:type=\"swCell\"");
				break;
			// Reached by TYPE_NONE and any out-of-range value: it asserts through DebugLog and
			// writes no attribute.
			default :
				DebugLog.myAssert(false, "Invalid Value", true);
				break;
		}
	}
	
	
	
	

	public ParagraphProperties getParagraphProps() {
		return paragraphProps;
	}

	public void setParagraphProps(ParagraphProperties paragraphProps) {
		this.paragraphProps = paragraphProps;
	}

	public RunProperties getRunProps() {
		return runProps;
	}

	public void setRunProps(RunProperties runProps) {
		this.runProps = runProps;
	}

	public TableProperties getCellProps() {
		return cellProps;
	}

	public void setCellProps(TableProperties cellProps) {
		this.cellProps = cellProps;
	}

	public TableRowStyle getTblCellMar() {
		return tblCellMar;
	}

	public void setTblCellMar(TableRowStyle tblCellMar) {
		this.tblCellMar = tblCellMar;
	}

	public TableRowProperties getTblBorders() {
		return tblBorders;
	}

	public void setTblBorders(TableRowProperties tblBorders) {
		this.tblBorders = tblBorders;
	}


	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
