package com.tf.writefilter.xmlmodel.wordml;

/**
 * A table (w:tbl) as the readers build it: its properties and its rows.
 */
public class CommentContent extends TableElement
{
	public void setTableProps(TableProperties tableProperties)
	{
		setTableProperties(tableProperties);
	}
}
