/*
 * Gathers its group text into the given ListProperties on group end, and takes the font from the
 * name of the shape looked up by a parameter control.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;

public class ListOverrideNameDestination extends DestinationBase
{

	private ListProperties listName = null;

	public ListOverrideNameDestination(RtfReader reader, ListProperties listName)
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
		switch (token.getControlId())
		{
			case 420:
				// Unknown ids leave the font unchanged while still reporting the control as
				// handled.
				if (getReader().getShape(param) != null)
					this.listName.setFont(getReader().getShape(param).getName());
				return true;

			default:
				return false;
		}

	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		this.listName.setText(getText());
	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
