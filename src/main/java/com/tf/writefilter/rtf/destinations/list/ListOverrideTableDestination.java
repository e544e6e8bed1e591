/*
 * Opens a ListOverrideDestination for each override control in the table; text and every other
 * control are left unhandled, and it keeps no state of its own.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Starts a list override destination for each override entry.
 */
public class ListOverrideTableDestination extends DestinationBase
{

	public ListOverrideTableDestination(RtfReader reader)
	{
		super(reader);
	}

	public void handleText(String text)
	{}


	public boolean handleControl(RtfToken token)
	{
		switch (token.getControlId())
		{
			case 642:
				// Each override parses in its own destination, so no state is carried between
				// entries.
				this.getReader().startDestination(new ListOverrideDestination(this.getReader()));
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
