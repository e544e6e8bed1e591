/*
 * Reports every control as unhandled and discards text, so nothing in its group changes the model;
 * ListTableGroupDestination opens it.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Ignores everything inside its group.
 */
public class ListTableIgnoredDestination extends DestinationBase
{

	public ListTableIgnoredDestination(RtfReader reader)
	{
		super(reader);
	}

	public void handleText(String text)
	{}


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
	{}


	public void onBegin()
	{}


	public void onEnd()
	{}
}
