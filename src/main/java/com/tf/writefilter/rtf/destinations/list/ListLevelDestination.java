/*
 * Parses one list level: controls go first to its own paragraph and character property parsers,
 * then to its own switch, which sets the level's font hint, suffix, alignment, restart, number
 * format, start, style and legacy attributes. Two nested groups report back through setNumberStyle
 * and setTextOffsets. When the group closes, the gathered properties are attached to the level and
 * the level text is rebuilt with %n placeholders at the reported offsets.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.CharacterFormatDestination;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.rtf.destinations.PropertyDestination;
import com.tf.writefilter.xmlmodel.wordml.LegacyAttributes;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunFonts;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.TabStopList;

public class ListLevelDestination extends DestinationBase
{

	private ListLevel level = null;

	private LegacyAttributes levelBorder = null;

	/**
	 * Raw level text from ListTextDestination; it stays empty if no text group arrives.
	 */
	private String levelText = "";

	/**
	 * Offsets from LevelNumbersDestination; null if no number group arrives.
	 */
	private int[] levelTextOffsets;

	public ListLevelDestination(RtfReader reader)
	{
		super(reader);
		this.level = new ListLevel();
		this.paragraphDestination = new PropertyDestination(getReader());
		this.characterDestination = new CharacterFormatDestination(getReader());

		this.paragraphDestination.setProperties(new ParagraphProperties());
		this.characterDestination.replaceProperties(new RunProperties());
	}

	public void handleText(String text)
	{}

	/**
	 * Declared after the constructor but still set by it, since field initializers run before the
	 * constructor body.
	 */
	private PropertyDestination paragraphDestination = null;

	private CharacterFormatDestination characterDestination = null;

	public boolean handleControl(RtfToken token)
	{
		// Controls accepted by either property parser never reach the switch below, so for a
		// shared id those parsers win.
		if (this.paragraphDestination.handleControl(token))
			return true;
		if (this.characterDestination.handleControl(token))
			return true;

		switch (token.getControlId())
		{
			case 612:
				getReader().startDestination(new LevelNumbersDestination(getReader(), this));
				return true;

			case 620:
				getReader().startDestination(new ListTextDestination(getReader(), this));
				return true;

			default:
				return false;
		}
	}

	public boolean handleControlWithParam(RtfToken token, int param)
	{
		if (this.paragraphDestination.handleControlWithParam(token, param))
			return true;
		if (this.characterDestination.handleControlWithParam(token, param))
			return true;

		switch (token.getControlId())
		{
			case 428:
				if (this.characterDestination.getCurrentProperties().getFonts() == null)
				{
					this.characterDestination.getCurrentProperties().setFonts(new RunFonts());
				}
				// Zero or negative gives default, 1 gives fareast, and anything above 1 gives cs.
				if (param <= 0)
				{
					this.characterDestination.getCurrentProperties().getFonts().setHint("default");
				}
				else if (param == 1)
				{
					this.characterDestination.getCurrentProperties().getFonts().setHint("fareast");
				}
				else
					this.characterDestination.getCurrentProperties().getFonts().setHint("cs");
				return true;

			case 604:
				if (param == 0) // tab
				{
					this.level.setSuffix("Tab");
				}
				else if (param == 1) // space
				{
					this.level.setSuffix("Space");
				}
				else if (param == 2) // nothing
				{
					this.level.setSuffix("Nothing");
				}
				else
				{
					this.level.setSuffix("DontCompress");
				}
				return true;

			case 605:
				// Ignored unless a legacy control already created the border, so order within the
				// group matters.
				if (this.levelBorder != null)
					this.levelBorder.setLegacyIndent(param);
				return true;

			case 606:
				if (param == 1)
				{
					this.level.setAlignment(1);
				}
				else if (param == 2)
				{
					this.level.setAlignment(2);
				}
				else
				{
					this.level.setAlignment(0);
				}
				return true;

			case 607:
				if (param == 1)
				{
					this.level.setAlignment(1);
				}
				else if (param == 2)
				{
					this.level.setAlignment(2);
				}
				else
				{
					this.level.setAlignment(0);
				}
				return true;

			case 608:
				// Only 1 sets restart; other values leave it as it was.
				if (param == 1)
				{
					this.level.setRestart(true);
				}
				return true;

			case 609:
				this.level.setNumberFormat(param);
				return true;

			case 610:
				this.level.setNumberFormat(param);
				return true;

			case 613:
				// Only 0 and 1 create the border; other values leave it absent.
				if (param == 0)
				{
					this.getOrCreateBorder().setLegacy(false);
				}
				else if (param == 1)
				{
					this.getOrCreateBorder().setLegacy(true);
				}
				return true;

			case 617:
				if (this.levelBorder != null)
					this.levelBorder.setLegacySpace(param);
				return true;

			case 618:
				this.level.setStart(param);
				return true;

			case 1010:
				// Unknown style ids leave the style name unset.
				if (getReader().getStyleName(param) != null)
				{
					this.level.setStyleName(getReader().getStyleName(param));
				}
				return true;

			default:
				return false;
		}
	}

	public ListLevel getLevel()
	{
		return level;
	}

	public void setStartAt(int level)
	{
		this.level.setLevel(level);
	}

	public void setNumberStyle(String style)
	{
		this.levelText = style;
	}

	public void setTextOffsets(int[] levelOffsets)
	{
		this.levelTextOffsets = levelOffsets;
	}

	private LegacyAttributes getOrCreateBorder()
	{
		if (this.levelBorder == null)
		{
			this.levelBorder = new LegacyAttributes();
		}

		return this.levelBorder;
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		if (this.levelBorder != null)
			this.level.setLegacyAttributes(this.levelBorder);
		this.level.setParagraphProperties(this.paragraphDestination.finishProperties());
		this.level.setCharacterProperties(this.characterDestination.snapshotState());

		// Every tab stop of the level gets alignment 6.
		TabStopList tabStops = this.level.getParagraphProperties().getTabs();
		if (tabStops != null)
		{
			for (int i = 0; i < tabStops.size(); i++)
			{
				tabStops.get(i).setVal(6);
			}
		}

		// Level number positions become %n placeholders; control characters are dropped.
		StringBuffer levelTextStrBuff = new StringBuffer();
		// Example: text "0.1." with offsets 1 and 3, then zeros: position 1 holds '0' and becomes
		// %1, position 3 holds '1' and becomes %2, giving "%1.%2.". A non-digit at an offset gives
		// getNumericValue -1, hence %0.
		if (this.levelTextOffsets != null && this.levelTextOffsets.length > 0)
		{
			int offsetIndex = 0;
			for (int j = 0; j < this.levelText.length(); j++)
			{
				if (j + 1 == this.levelTextOffsets[offsetIndex])
				{
					levelTextStrBuff.append("%"
							+ (Character.getNumericValue(this.levelText.charAt(j)) + 1));
					// Offsets are matched one at a time in order, so an offset lower than an
					// already passed position blocks all later ones; the index stops at the last
					// slot so it stays in bounds.
					if (offsetIndex < this.levelTextOffsets.length - 1)
					{
						offsetIndex++;
					}
				}
				else
				{
					char temp = this.levelText.charAt(j);
					int type = Character.getType(temp);

					if (type != Character.CONTROL || temp == '\u0091')
					{
						levelTextStrBuff.append(temp);
					}
				}
			}
		}
		else
		{
			for (int j = 0; j < this.levelText.length(); j++)
			{
				char temp = this.levelText.charAt(j);
				int type = Character.getType(temp);
				if (type != Character.CONTROL)
				{
					levelTextStrBuff.append(temp);
				}
			}
		}

		this.level.setText(levelTextStrBuff.toString());
	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
