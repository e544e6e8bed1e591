/*
 * Builds one ListOverride: it links to the ListDefinition registered under the given list id,
 * collects one ListLevelDataDestination per level entry, and on group end registers the override
 * with the reader under its own override number.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;

public class ListOverrideDestination extends DestinationBase
{

	private ListOverride listOverride = null;

	private ListDefinition listDef = null;

	private int levelOverrideCount = 0;

	private int overrideIndex = 0;

	public ListOverrideDestination(RtfReader reader)
	{
		super(reader);
		this.listOverride = new ListOverride();
	}

	public void handleText(String text)
	{}

	public boolean handleControl(RtfToken token)
	{
		switch (token.getControlId())
		{
			case 10018:
				// Null after a failed definition lookup; entries are then consumed without being
				// parsed.
				if (this.listOverride != null)
				{
					ListLevelDataDestination destination = new ListLevelDataDestination(getReader());
					getReader().startDestination(destination);
					this.listOverride.addItem(destination.getLevelData());
					// Entries get indexes 0, 1, 2 in arrival order.
					destination.setStart(this.overrideIndex++);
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
			case 639:
				// A definition is found here only if its ListDefinitionDestination closed earlier
				// and registered it.
				this.listDef = getReader().getElement(param);
				if (this.listDef != null)
				{
					this.listOverride.setIlst(this.listDef.getListDefId());
				}
				else
				{
					Debug.myAssert(!Debug.debug,
							"다음 list id에 해당하는 listDef가 존재하지 않습니다. (list id : "
									+ param + ")", true);
					// Dropping the override turns later entries and the override number into
					// no-ops and skips registration.
					this.listOverride = null;
				}
				return true;

			case 643:
				this.levelOverrideCount = param;

				return true;

			case 660:
				if (this.listOverride != null)
					this.listOverride.setIlfo(param);
				return true;

			default:
				return false;
		}
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		if (this.listOverride != null)
		{
			// If the list id control never arrived, the override is registered without a
			// definition link.
			getReader().registerNumbering(listOverride.getIlfo().intValue(), this.listOverride);
		}
	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
