/*
 * Collects the control words of one RTF list-paragraph group into a single-level list definition,
 * then hands the result to a ListProperties target when the outer group ends. The constructor
 * builds one level and ties shared paragraph, run and legacy property objects into it, so
 * handleControl and handleControlWithParam change that level in place. Two sub-destinations fill
 * the level's prefix and suffix text. When the outer group ends, any list id or override value
 * that was read goes straight to the target; otherwise the built definition and a new override are
 * registered with the reader.
 */
package com.tf.writefilter.rtf.destinations.list;

import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.DestinationBase;
import com.tf.writefilter.xmlmodel.wordml.LegacyAttributes;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;
import com.tf.writefilter.xmlmodel.wordml.ListOverride;
import com.tf.writefilter.xmlmodel.wordml.ListProperties;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;

public class ListParagraphDestination extends DestinationBase
{

	private ListDefinition listDef = null;

	private ListOverride listOverride = null;

	private ListLevel level = null;

	private ParagraphProperties paragraphProps = null;

	private RunProperties characterProps = null;

	private LegacyAttributes borderProps = null;

	private boolean simpleList = false;

	/**
	 * Receives the list id and level chosen in onOuterEnd.
	 */
	private ListProperties listNameTarget;

	/**
	 * A value of -1 means no list id control word was read; onOuterEnd checks this and
	 * overrideValue to choose between reusing given values and registering the built definition.
	 */
	private int listIdValue = -1;

	private int overrideValue = -1;

	public ListParagraphDestination(RtfReader reader, ListProperties listDef)
	{
		super(reader);
		this.listNameTarget = listDef;
		this.listDef = new ListDefinition();
		this.listOverride = new ListOverride();
		this.level = new ListLevel();
		this.paragraphProps = new ParagraphProperties();
		this.characterProps = new RunProperties();
		this.borderProps = new LegacyAttributes();

		// The level starts at index 0 with number text "%1"; a later level-number control word can
		// replace the index.
		this.level.setLevel(0);
		this.level.setText("%1");
		// These three objects stay held by the fields, so later control words update the level
		// without setting it again.
		this.level.setParagraphProperties(this.paragraphProps);
		this.level.setCharacterProperties(this.characterProps);
		this.level.setLegacyAttributes(this.borderProps);
		this.listDef.addLevel(level);
	}

	public void handleText(String text)
	{}

	public boolean handleControl(RtfToken token)
	{
		switch (token.getControlId())
		{
			case 845:
				this.level.setNumberFormat(12);
				return true;
			case 846:
				this.level.setNumberFormat(20);
				return true;
			case 847:
				this.level.setNumberFormat(12);
				return true;
			case 848:
				this.level.setNumberFormat(20);
				return true;
			case 853:
				this.level.setNumberFormat(6);
				break;
			case 855:
				this.level.setNumberFormat(25);
				return true;
			case 856:
				this.level.setNumberFormat(18);
				return true;
			case 862:
				this.level.setNumberFormat(0);
				break;
			case 863:
				this.level.setNumberFormat(19);
				return true;
			case 866:
				this.level.setNumberFormat(24);
				return true;
			case 868:
				this.level.setNumberFormat(26);
				return true;
			case 869:
				this.level.setNumberFormat(27);
				return true;
			case 870:
				this.level.setNumberFormat(28);
				return true;
			case 871:
				this.level.setNumberFormat(29);
				return true;
			case 872:
				this.simpleList = true;
				break;
			case 875:
				this.level.setNumberFormat(13);
				return true;
			case 876:
				this.level.setNumberFormat(21);
				return true;
			case 877:
				this.level.setNumberFormat(4);
				break;
			case 878:
				this.level.setNumberFormat(2);
				break;
			case 881:
				this.listDef.setPlt("SingleLevel");
				break;
			case 884:
				this.level.setNumberFormat(5);
				break;
			case 885:
				this.level.setNumberFormat(7);
				break;

			case 887:
				this.level.setAlignment(1);
				return true;
			case 888:
				this.level.setAlignment(0);
				return true;
			case 889:
				this.level.setAlignment(2);
				return true;

			case 906:
				// The sub-destination gets this destination and the same level object, so what it
				// reads is stored on this level.
				getReader().startDestination(
						new ListLevelPrefixDestination(this, this.getReader(), this.level));
				return true;

			case 907:
				getReader().startDestination(
						new ListLevelSuffixDestination(this, this.getReader(), this.level));
				return true;

			case 908:
				this.level.setNumberFormat(3);
				break;
			case 909:
				this.level.setNumberFormat(1);
				break;
			case 921:
				this.level.setNumberFormat(30);
				return true;
			case 922:
				this.level.setNumberFormat(31);
				return true;
			case 923:
				this.level.setNumberFormat(32);
				return true;

			default:
				return false;
		}
		return false;
	}

	public boolean handleControlWithParam(RtfToken token, int param)
	{
		switch (token.getControlId())
		{
			case 574:
				this.overrideValue = param;
				return true;

			case 660:
				this.listIdValue = param;
				return true;

			case 849:
				// Zero turns bold off and any other value turns it on, so a parameter of 2 also
				// means bold.
				if (param == 0)
				{
					this.characterProps.setBold(false);
				}
				else
				{
					this.characterProps.setBold(true);
				}
				return true;

			case 864:
				// The font name is copied into all four font slots; if no shape exists for the
				// index, nothing changes, but the word still counts as handled.
				if (this.getReader().getShape(param) != null)
				{
					String fontName = this.getReader().getShape(param).getName();
					this.characterProps.setAsciiFont(fontName);
					this.characterProps.setEastAsiaFont(fontName);
					this.characterProps.setHAnsiFont(fontName);
					this.characterProps.setHintFont(fontName);
				}
				return true;

			case 865:
				// Half-points to points.
				float size = param / 2f;
				this.characterProps.setSize(size);
				this.characterProps.setCsSize(size);
				return true;

			case 873:
				if (param == 0)
				{
					this.characterProps.setItalic(false);
				}
				else
				{
					this.characterProps.setItalic(true);
				}
				return true;

			case 874:
				this.borderProps.setLegacyIndent(param);
				return true;

			case 879:
				// The parameter is one-based while the level index is zero-based, so 1 becomes
				// level 0.
				this.level.setLevel(param - 1);
				return true;

			case 903:
				this.level.setStart(param);
				return true;

			default:
				return false;
		}
	}

	public void onOuterBegin()
	{}

	public void onOuterEnd()
	{
		// Neither value was given, so the definition is added first, and its returned index links
		// the override to it before the override is registered as numbering.
		if (this.listIdValue == -1 && this.overrideValue == -1)
		{
			this.listOverride.setIlst(getReader().addElement(this.listDef));
			this.listNameTarget.setListId(getReader().addNumbering(this.listOverride));
		}
		else
		{
			// When an id or override was given, the definition built here is not registered, and
			// each value that was read is copied to the target on its own.
			if (this.listIdValue != -1)
			{
				this.listNameTarget.setListId(this.listIdValue);
			}
			if (this.overrideValue != -1)
			{
				this.listNameTarget.setLevel(this.overrideValue);
			}
		}

	}

	public void onBegin()
	{}

	public void onEnd()
	{}
}
