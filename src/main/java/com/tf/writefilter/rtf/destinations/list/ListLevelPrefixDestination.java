/*
 * Adds each text chunk to the end of the level text shared with ListParagraphDestination; it
 * handles no controls.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;

class ListLevelPrefixDestination extends DestinationBase
{

	private final ListParagraphDestination parent;

	ListLevel level;

	public ListLevelPrefixDestination(ListParagraphDestination parent, RtfReader reader,
			ListLevel level)
	{
		super(reader);
		this.parent = parent;
		this.level = level;
	}

	public void handleText(String text)
	{
		// Example: text "%1" and chunk "." give "%1."; several chunks append in arrival order.
		level.setText(level.getText() + text);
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
	{}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
