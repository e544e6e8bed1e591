/*
 * Builds one ListDefinition from a list group: each level control starts a ListLevelDestination
 * whose level is added to the definition and numbered in arrival order, while parameter controls
 * set the list's identifiers and type. When the group closes, multi-level lists are padded to nine
 * levels, and the definition gets a fresh id from the reader and is registered under the list id,
 * where ListOverrideDestination later looks it up.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;

public class ListDefinitionDestination extends DestinationBase
{

	private ListDefinition listDef = null;

	private int levelCount = 0;

	private int listId;

	private boolean simpleList = false;

	public ListDefinitionDestination(RtfReader reader)
	{
		super(reader);
		this.listDef = new ListDefinition();
	}

	public void handleText(String text)
	{}

	public boolean handleControl(RtfToken token)
	{
		switch (token.getControlId())
		{
			case 640:
				// A single-level list keeps only its first level; later level controls are still
				// reported as handled but start no destination. The flag only affects levels that
				// arrive after it is set.
				if (!this.simpleList || this.levelCount < 1)
				{
					ListLevelDestination destination = new ListLevelDestination(getReader());
					getReader().startDestination(destination);
					this.listDef.addLevel(destination.getLevel());
					destination.setStartAt(this.levelCount++);
				}
				return true;

			case 641:
				getReader().startDestination(new ListDefinitionChildDestination(getReader(),this.listDef));
				return true;

			case 638:
				this.listDef.setPlt("HybridMultilevel");
				return true;

			default:
				return false;
		}
	}

	public boolean handleControlWithParam(RtfToken token, int param)
	{
		switch (token.getControlId())
		{
			case 639:
				this.listDef.setLsid(param);
				this.listId = param;
				return true;

			case 649:
				if (param == 1)
				{
					this.listDef.setPlt("SingleLevel");
					this.simpleList = true;
				}
				else
				{
					this.listDef.setPlt("Multilevel");
				}
				return true;

			case 653:
				this.listDef.setTmpl(param);
				return true;

			default:
				return false;

		}
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		// Example: with three levels read, padding adds levels 3 through 8, each left-aligned with
		// empty text.
		while (!this.simpleList && this.levelCount < 9)
		{
			ListLevel level = new ListLevel();
			level.setLevel(this.levelCount++);
			level.setAlignment(0);
			level.setText("");
			this.listDef.addLevel(level);
		}
		this.listDef.setListDefId(getReader().nextId());
		// The key is 0 when no list id control arrived.
		getReader().registerElement(this.listId, listDef);
	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
