/*
 * Dispatches the list table: each list entry control opens a ListDefinitionDestination, and one
 * other control opens a ListTableIgnoredDestination so that group's content is dropped.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Starts a list definition destination for each list entry.
 */
public class ListTableGroupDestination extends DestinationBase
{

	public ListTableGroupDestination(RtfReader reader)
	{
		super(reader);
		// When reading from a stream, the document's list definitions are marked as a fragment
		// before any entry is parsed.
		if (getReader().isFromStream())
			getReader().getDocument().getListDefinitions().setFragment(true);
	}

	public void handleText(String text)
	{}


	public boolean handleControl(RtfToken token)
	{
		switch (token.getControlId())
		{
			case 647:
				this.getReader().startDestination(new ListTableIgnoredDestination(this.getReader()));
				return true;

			case 637:
				this.getReader().startDestination(new ListDefinitionDestination(this.getReader()));
				return true;

			default:
				return false;
		}
	}


	public boolean handleControlWithParam(RtfToken token, int param)
	{
		return false;
	}


	public void onOuterBegin()
	{}


	public void onOuterEnd()
	{}


	public void onBegin()
	{}


	public void onEnd()
	{}
}
