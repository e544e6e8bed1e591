package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;

/**
 * The \listname group of a list definition: its text is the list's name (w:name).
 */
public class ListDefinitionChildDestination extends DestinationBase
{

	private ListDefinition listDef = null;

	public ListDefinitionChildDestination(RtfReader reader, ListDefinition listDef)
	{
		super(reader);
		this.listDef = listDef;
	}

	public void handleText(String text)
	{
		appendText(text);
	}

	public boolean handleControl(RtfToken token)
	{
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param)
	{
		return false;
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		String name = getText();
		if (name.endsWith(";"))
		{
			name = name.substring(0, name.length() - 1);
		}
		this.listDef.setListName(name);
	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
