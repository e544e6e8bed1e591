package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;

/**
 * The \listname group of a list definition: its text is the list's name (w:name). It gathers the
 * text as ListNameDestination does and hands it to the list definition.
 */
public class ListDefinitionChildDestination extends ListNameDestination
{

	private ListDefinition listDef = null;

	public ListDefinitionChildDestination(RtfReader reader, ListDefinition listDef)
	{
		super(reader, null);
		this.listDef = listDef;
	}

	public void onOuterEnd()
	{
		String name = getText();
		if (name.endsWith(";"))
		{
			name = name.substring(0, name.length() - 1);
		}
		this.listDef.setListName(name);
	}
}
