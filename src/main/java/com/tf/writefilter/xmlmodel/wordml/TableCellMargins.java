/*
 * Writes the four cell margins inherited from CellMarginsBase inside a w:tcMar element, skipping
 * any side whose type is unset. Also provides a field-by-field clone of those sides.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlWritable;

public final class TableCellMargins extends CellMarginsBase
		implements
			XmlWritable,
			 Cloneable {
	public void writeXml(WriteContext context, java.io.Writer writer) throws java.io.IOException {
		writer.write("<w:tcMar>");
		// Sides are written in the order top, left, bottom, right; a side without a type is
		// omitted even when it has a width.
		if (this.top.getType() != null)
			this.top.writeXml(context, writer);
		if (this.left.getType() != null)
			this.left.writeXml(context, writer);
		if (this.bottom.getType() != null)
			this.bottom.writeXml(context, writer);
		if (this.right.getType() != null)
			this.right.writeXml(context, writer);
		writer.write("</w:tcMar>");
	}

	/**
	 * Builds a new instance instead of calling super.clone, so the copy's side objects are its
	 * own. Only values that are set are copied over as ints.
	 */
	public Object clone() {
		TableCellMargins newTableCellMargins = new TableCellMargins();
		if (this.top.getType() != null) {
			// Type is copied before width because TypedWidthElement.setWidth asserts in debug mode
			// that a type is already present.
			newTableCellMargins.top.setType(this.top.getType().intValue());
		}
		if (this.top.getWidth() != null) {
			newTableCellMargins.top.setWidth(this.top.getWidth().intValue());
		}
		if (this.bottom.getType() != null) {
			newTableCellMargins.bottom.setType(this.bottom.getType().intValue());
		}
		if (this.bottom.getWidth() != null) {
			newTableCellMargins.bottom.setWidth(this.bottom.getWidth().intValue());
		}
		if (this.left.getType() != null) {
			newTableCellMargins.left.setType(this.left.getType().intValue());
		}
		if (this.left.getWidth() != null) {
			newTableCellMargins.left.setWidth(this.left.getWidth().intValue());
		}
		if (this.right.getType() != null) {
			newTableCellMargins.right.setType(this.right.getType().intValue());
		}
		if (this.right.getWidth() != null) {
			newTableCellMargins.right.setWidth(this.right.getWidth().intValue());
		}
		return newTableCellMargins;
	}
}
