/*
 * Writes a w:tblCellMar element holding the inherited top, left, bottom and right margins in that
 * order, skipping each side whose value is null, so an all-null set writes an empty wrapper.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.writefilter.xmlmodel.XmlWritable;

public final class CellProperties extends CellMarginsBase
	implements XmlWritable
{
	public void writeXml(WriteContext context, java.io.Writer writer) 
		throws java.io.IOException
	{
		writer.write("<w:tblCellMar>");
		if(top.getValue() != null)
		top.writeXml(context, writer);
		if(left.getValue() != null)
		left.writeXml(context, writer);
		if(bottom.getValue() != null)
		bottom.writeXml(context, writer);
		if(right.getValue() != null)
		right.writeXml(context, writer);	
		writer.write("</w:tblCellMar>");
	}
}
