/*
 * Builds one ListLevelOverride for a list override: a parameter control sets its start override,
 * and once another control has marked it as holding a level, a level control parses a full
 * ListLevelDestination into it.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListLevelOverride;

public class ListLevelDataDestination extends DestinationBase
{

	private ListLevelOverride levelData = null;

	private boolean hasLevelData = false;

	private boolean inLevel = false;

	private int levelIndex = 0;

	public ListLevelDataDestination(RtfReader reader)
	{
		super(reader);
		this.levelData = new ListLevelOverride();
	}

	public void handleText(String text)
	{}

	public boolean handleControl(RtfToken token)
	{
		switch (token.getControlId())
		{
			case 640:
				// Without the earlier marking control, the level control is consumed but its group
				// gets no destination.
				if (this.inLevel)
				{
					ListLevelDestination destination = new ListLevelDestination(getReader());
					getReader().startDestination(destination);
					this.levelData.addOverride(destination.getLevel());
					// Reuses the index that setStart gave this override, so setStart must run
					// first; ListOverrideDestination calls it right after starting this
					// destination.
					destination.setStartAt(this.levelData.getLevel().intValue());
				}
				return true;

			default:
				return false;

		}
	}

	public boolean handleControlWithParam(RtfToken token, int param)
	{
		switch (token.getControlId())
		{
			case 618:
				this.levelData.setStartOverride(param);
				return true;

			case 644:
				this.inLevel = true;
				return true;

			case 645:
				this.hasLevelData = true;
				return true;

			default:
				return false;
		}
	}

	public ListLevelOverride getLevelData()
	{
		return levelData;
	}

	public void setStart(int index)
	{
		this.levelData.setLevel(index);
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
