/*
 * Gathers the text of its group and, when the group closes, stores it as the text of the
 * ListProperties it was given; controls are left unhandled.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;

public class ListNameDestination extends DestinationBase
{

	private ListProperties listName = null;

	public ListNameDestination(RtfReader reader, ListProperties listName)
	{
		super(reader);
		this.listName = listName;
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

	public ListProperties getListName()
	{
		return listName;
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		// Runs once at group end, replacing any text the target held.
		this.listName.setText(getText());
	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
