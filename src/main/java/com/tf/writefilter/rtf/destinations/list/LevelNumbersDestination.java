/*
 * Collects up to nine bytes as level-number offsets and, when its group closes, passes them to the
 * owning ListLevelDestination through setTextOffsets, where they mark which level-text characters
 * become %n placeholders.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;

/**
 * Collects the level number offsets of a list level and hands them to its owner.
 */
public class LevelNumbersDestination extends DestinationBase
{

	/**
	 * Always nine slots; any slot never filled stays 0, which never matches a 1-based position in
	 * the level text.
	 */
	private int[] levelNumbers = null;

	private int levelCount;

	private ListLevelDestination owner = null;

	public LevelNumbersDestination(RtfReader reader, ListLevelDestination owner)
	{
		super(reader);
		this.owner = owner;
		this.levelNumbers = new int[9];
		this.levelCount = 0;
	}

	public void handleText(String text)
	{
		int t = 0;

		if (text.endsWith(";"))
			t = 1;
		else
			t = 0;

		appendText(text.substring(0, text.length() - t));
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
		this.owner.setTextOffsets(this.levelNumbers);
	}

	public void onBegin()
	{}

	public void onEnd()
	{}

	public void appendBytes(byte[] bytes)
	{
		// Each byte is stored as a signed value, and bytes past the ninth are dropped.
		for (int i = 0; i < bytes.length && this.levelCount < this.levelNumbers.length; i++)
		{
			this.levelNumbers[this.levelCount++] = bytes[i];
		}
	}
}
