/*
 * Holds one outline or paragraph-numbering record and turns it into runs on a Paragraph. read
 * fills the fields from HwpImportIO in a fixed order: list type, form byte, level byte, seven
 * level numbers, seven level styles and seven pairs of decoration characters. appendTo then picks
 * a path from listForm: forms 1–5 and 129–132 go to appendListForm, forms 0 and 128 go to
 * appendDecorated, which may call appendNumber. Every path indexes the per-level arrays with
 * level, so level must stay in 0–6.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import com.tf.writefilter.xmlmodel.wordml.RunProperties;
import com.tf.writefilter.xmlmodel.wordml.EquationRuns;
import com.tf.writefilter.xmlmodel.wordml.RunText;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 개요 문단 번호(개요 번호) 정보
 */
public class ListNumbering
{
	/*
	 * 기본 폭
	 */
	protected int DEFAULT_WIDTH = 28;

	/**
	 * read accepts only these two list types; the debug tree labels 0 one way and any other value
	 * the other way.
	 */
	public static final int LIST_TYPE_OUTLINE = 0;

	public static final int LIST_TYPE_SIMPLE = 1;


	/*
	 * 개요 모양
	 */
	public static final short FORM_CODE_0 = 0;
	/**
	 * Forms 0 and 128 take the decorated path and the rest take the fixed-format path; the two
	 * sets do not overlap.
	 */
	public static final short FORM_CODE_1 = 1;
	public static final short FORM_CODE_2 = 2;
	public static final short FORM_CODE_3 = 3;
	public static final short FORM_CODE_4 = 4;
	public static final short FORM_CODE_5 = 5;
	public static final short FORM_CODE_128 = 128;
	public static final short FORM_CODE_129 = 129;
	public static final short FORM_CODE_130 = 130;
	public static final short FORM_CODE_131 = 131;
	public static final short FORM_CODE_132 = 132;


	/*
	 * Numbering Style
	 */
	public static final int NUMBER_STYLE_0 = 0;
	/**
	 * Styles 0–9 are written as one formatted run, 10 and 11 as equation runs, and 12 as a dotted
	 * chain of all levels up to the current one.
	 */
	public static final int NUMBER_STYLE_1 = 1;
	public static final int NUMBER_STYLE_2 = 2;
	public static final int NUMBER_STYLE_3 = 3;
	public static final int NUMBER_STYLE_4 = 4;
	public static final int NUMBER_STYLE_5 = 5;
	public static final int NUMBER_STYLE_6 = 6;
	public static final int NUMBER_STYLE_7 = 7;
	public static final int NUMBER_STYLE_8 = 8;
	public static final int NUMBER_STYLE_9 = 9;
	public static final int NUMBER_STYLE_10 = 10;
	public static final int NUMBER_STYLE_11 = 11;
	public static final int NUMBER_STYLE_12 = 12;


	/**
	 * isNumberingStyle accepts this value, but appendNumber has no case for it, so it adds no run.
	 */
	public static final int SPECIAL_STYLE_BASE = 128;


	/**
	 * The array fields are indexed by level: numbers holds each level's counter, numberStyles each
	 * level's style, and bulletChars each level's leading and trailing characters, where 0 means
	 * none.
	 */
	protected int listType;
	protected short listForm;
	protected short level;
	protected int[] numbers;
	protected int[] numberStyles;
	protected int[][] bulletChars;


	/** 레벨 최소값 */
	public static final int LEVEL_MIN = 0;

	/** 레벨 최대값 */
	public static final int LEVEL_MAX = 6;


	/**
	 * Each array has seven entries, one per level from LEVEL_MIN to LEVEL_MAX, and read fills
	 * exactly those lengths.
	 */
	public ListNumbering ()
	{
		listType = LIST_TYPE_OUTLINE;
		listForm = FORM_CODE_0;
		level = LEVEL_MIN;
		numbers = new int[7];
		numberStyles = new int[7];
		bulletChars = new int[7][2];
	}


	/*******************************************************
	 *	Interface Methods
	 *******************************************************/
	/**
	 * HwpImportIO 로부터 개요 번호 정보 레코드를 읽어들인다.
	 *
	 * @param io
	 *
	 * @return
	 */
	public final boolean read (HwpImportIO io)
	{
		// An invalid type is already stored when read returns false, and the remaining fields keep
		// their earlier values.
		listType = (int) io.readWord ();
        if (DebugLog.assertEnabled)
            DebugLog.assertWith (isValidListType(listType), "Invalid list type...", true);
		if ( !isValidListType(listType))
			return false;

		// The form is checked before use because appendTo relies on it being one of the known
		// codes to choose a path.
		listForm = (short) io.readUnsignedByte ();
        if (DebugLog.assertEnabled)
            DebugLog.assertWith (isValidListForm(listForm), "Invalid list form...", true);
		if ( !isValidListForm(listForm))
			return false;

		// Level is range-checked because it later indexes the seven-entry arrays; a value of 7 or
		// more would go out of bounds there.
		level = (short) io.readUnsignedByte ();
        if (DebugLog.assertEnabled)
            DebugLog.assertWith (isValidLevel(level), "Invalid level...", true);
		if ( !isValidLevel(level))
			return false;

		// Seven words are read, one counter for each level.
		for (int i = 0; i < numbers.length; i++)
		{
			numbers[i] = (int) io.readWord ();
		}

		// Seven characters are read, one style per level.
		for (int i = 0; i < numberStyles.length; i++)
		{
			numberStyles[i] = (int) io.readChar ();
		}

		// Fourteen characters are read level by level: the leading then the trailing character of
		// level 0, then of level 1, and so on.
		for (int i = 0; i < bulletChars.length; i++)
		{
			for (int j = 0; j < bulletChars[i].length; j++)
			{
				bulletChars[i][j] = (int)io.readChar ();
			}
		}
		return true;
	}



	/**
	 * 주어진 문단에 개요 번호 정보를 추가한다.
	 *
	 * @param paragraph
	 *            추가될 multi run paragraph
	 * @param baseProperties
	 *            속성
	 */
	public void appendTo (Paragraph paragraph, RunProperties baseProperties)
	{
		// A listForm in neither set, which only setListForm can produce, adds nothing to the
		// paragraph.
		if (isNumberForm())
			appendListForm (paragraph, baseProperties);
		else
		if (isBulletForm())
			appendDecorated (paragraph, baseProperties);
	}



	/*******************************************************
	 *	Private Methods
	 *******************************************************/
	/**
	 * 현재 레벨의 숫자 스타일에 따라 번호를 추가한다.
	 */
	private void appendNumber (Paragraph paragraph, RunProperties baseProperties)
	{
		// Only the current level's style is used; a level outside 0–6 throws here.
		int numberStyle = numberStyles[level];

		switch (numberStyle)
		{
		case NUMBER_STYLE_0:
		case NUMBER_STYLE_1:
		case NUMBER_STYLE_2:
		case NUMBER_STYLE_3:
		case NUMBER_STYLE_4:
		case NUMBER_STYLE_5:
		case NUMBER_STYLE_6:
		case NUMBER_STYLE_7:
		case NUMBER_STYLE_8:
		case NUMBER_STYLE_9:

			// For styles 0–9, the text is NumberFormatter's rendering of the current level's
			// counter in that style, and it carries baseProperties.
			RunElement run = new RunElement ();
            RunText contents = new RunText ();

			contents.setText (NumberFormatter.format(numbers[level], numberStyle));

			run.setRunProperties (baseProperties);
			run.setContent (contents);

			paragraph.addRun (run);
			break;

		// Style 10 overlays a large circle on a small digit through an equation, so each glyph
		// gets its own clone of baseProperties and the caller's object is left unchanged.
		case NUMBER_STYLE_10:
			/* 수식을 이용해서 ○① 와 같은 이중 문양의 번호매기기를 처리한다. */
			RunProperties[] props = new RunProperties[2];
            RunProperties rProp;
            rProp = (RunProperties) baseProperties.clone();

			props[0] = rProp;
			props[0].setSize (props[0].getSize ().floatValue () * 2.5f);
			// The cast applies to the size before negating and dividing: size 10 becomes 25, and
			// the position is -25/3 = -8, which lowers the circle.
			props[0].setPosition (-(int)props[0].getSize ().floatValue () / 3);

			props[1] = (RunProperties) baseProperties.clone ();
			// The inner character is scaled from the original size, so size 10 gives 7.
			props[1].setSize (baseProperties.getSize ().floatValue () * 0.7f);

            char[] temp = new char[2];
            temp[0] = '\u25CB';
            // Only the first character of the formatted number is kept, so the inner glyph holds a
            // single character.
            temp[1] = NumberFormatter.format(numbers[level], numberStyle).charAt(0);
			/* 수식 Document 를 RunElement 의 List 로 변환 */
            RunElement[] runList = 
			    			EquationRuns.buildEquationRunsWithProps (temp, props);
			for (int ii = 0; ii < runList.length; ii++)
				paragraph.addRun (runList[ii]);
			
			break;
			
		// The same as style 10 except that the inner character is formatted with style 11.
		case NUMBER_STYLE_11:
			/* 수식을 이용해서 ○① 와 같은 이중 문양의 번호매기기를 처리한다. */
			props = new RunProperties[2];

            rProp = (RunProperties) baseProperties.clone();
			props[0] = rProp;
			props[0].setSize (props[0].getSize ().floatValue () * 2.5f);
			props[0].setPosition (-(int)props[0].getSize ().floatValue () / 3);

			props[1] = (RunProperties) baseProperties.clone ();
			props[1].setSize (baseProperties.getSize ().floatValue () * 0.7f);

			temp = new char[2];
            temp[0] = '\u25CB';
            temp[1] = NumberFormatter.format(numbers[level], numberStyle).charAt(0);
			/* 수식 Document 를 RunElement 의 List 로 변환 */
			runList = 
			EquationRuns.buildEquationRunsWithProps(temp, 
										props);
			for (int ii = 0; ii < runList.length; ii++)
				paragraph.addRun (runList[ii]);
			
			break;

		// For example, with level 2 and counters 1, 2, 3 the text is "1.2.3". At level 0 the dot
		// is kept, so a counter of 3 gives "3.".
		case NUMBER_STYLE_12:
			String result = "";

			/* 1.1 과 같은 형태의 넘버링 처리 */
			for (int i = 0; i <= level; i++)
			{
				result += Integer.toString (numbers[i]);

				if (i == level && i != 0)
					continue;
				else 
					result += ".";
			}

			run = new RunElement ();
            contents = new RunText ();

			contents.setText(result);

			run.setRunProperties (baseProperties);
			run.setContent (contents);

			paragraph.addRun (run);
			break;
		}
	}

	/**
	 * 앞뒤 장식 문자와 함께 번호를 추가한다.
	 */
	private void appendDecorated (Paragraph paragraph, RunProperties baseProperties)
	{
		/* 양식 문자가 있다면 넣어준다. */
		if (bulletChars[level][0] != 0)
		{
			// The leading decoration is added only when its code is nonzero.
			RunElement run = new RunElement ();
            RunText contents = new RunText ();

			contents.setText(String.valueOf ((char) bulletChars[level][0]));

			run.setContent (contents);
			run.setRunProperties (baseProperties);

			paragraph.addRun (run);
		}

		/* 만약 숫자 사용자 정의 형태라면 처리한다. */
		if (isNumberingStyle(numberStyles[level]))
			appendNumber (paragraph, baseProperties);
		else
		{
			// A style outside the numbering set is treated as a character code and written by
			// itself.
			RunElement run = new RunElement ();
            RunText contents = new RunText ();

			contents.setText(String.valueOf ((char) numberStyles[level]));

			run.setContent (contents);
			run.setRunProperties (baseProperties);

			paragraph.addRun (run);
		}

		/* 양식 문자가 있다면 넣어준다. */
		if (bulletChars[level][1] != 0)
		{
			// The trailing decoration comes after the number, so the order is leading character,
			// number, trailing character.
			RunElement run = new RunElement ();
            RunText contents = new RunText ();
			contents.setText(String.valueOf ((char) bulletChars[level][1]));

			run.setContent (contents);
			run.setRunProperties (baseProperties);

			paragraph.addRun (run);
		}

		return;
	}

	/**
	 * 일반 형식에 대한 처리를 한다.
	 */
	private void appendListForm (Paragraph paragraph, RunProperties baseProperties)
	{
		if (DebugLog.assertEnabled)
			DebugLog.assertWith(isNumberForm(), "It's not applicable to the list form...", true);

		String str = "";

		// All text for the fixed forms goes into this one run with baseProperties.
		RunElement run = new RunElement ();
		run.setRunProperties (baseProperties);
        RunText contents = new RunText ();

		switch (listForm)
		{
		// Form 1 puts a dot after every level: counters 1, 2, 3 at level 2 give "1.2.3.".
		case FORM_CODE_1:
			for (int i = 0; i <= level; i++)
				str += Integer.toString (numbers[i]) + ".";
			break;
		// Form 2 drops the final dot above level 0: "1.2.3" at level 2, but "1." at level 0.
		case FORM_CODE_2:
			for (int i = 0; i <= level; i++)
			{
				str += Integer.toString (numbers[i]);

				if (i == level && i != 0)
					continue;
				else
					str += ".";
			}
			break;
		// Forms 3–5 show only the current level's counter, and each level has its own style and
		// brackets; for example, form 3 at level 4 gives "(" + format(n, 0) + ")".
		case FORM_CODE_3:
			switch (level)
			{
			case 0:
				str += NumberFormatter.format(numbers[level], 1);
				str += ".";
				break;

			case 1:
				str += NumberFormatter.format(numbers[level], 5);
				str += ".";
				break;

			case 2:
				str += NumberFormatter.format(numbers[level], 0);
				str += ".";
				break;

			case 3:
				str += NumberFormatter.format(numbers[level], 5);
				str += ")";
				break;

			case 4:
				str += "(";
				str += NumberFormatter.format(numbers[level], 0);
				str += ")";
				break;

			case 5:
				str += "(";
				str += NumberFormatter.format(numbers[level], 5);
				str += ")";
				break;

			case 6:
				str += NumberFormatter.format(numbers[level], 2);
				str += ")";
				break;
			}

			break;

		// The same layout as form 3, but levels 1 and 5 use style 3 and level 3 uses style 4.
		case FORM_CODE_4:
			switch (level)
			{
			case 0:
				str += NumberFormatter.format(numbers[level], 1);
				str += ".";
				break;

			case 1:
				str += NumberFormatter.format(numbers[level], 3);
				str += ".";
				break;

			case 2:
				str += NumberFormatter.format(numbers[level], 0);
				str += ".";
				break;

			case 3:
				str += NumberFormatter.format(numbers[level], 4);
				str += ")";
				break;

			case 4:
				str += "(";
				str += NumberFormatter.format(numbers[level], 0);
				str += ")";
				break;

			case 5:
				str += "(";
				str += NumberFormatter.format(numbers[level], 4);
				str += ")";
				break;

			case 6:
				str += NumberFormatter.format(numbers[level], 2);
				str += ")";
				break;
			}

			break;

		// Form 5 uses a different bracket pattern, and level 6 ends with a dot instead of a
		// parenthesis.
		case FORM_CODE_5:
			switch (level)
			{
			case 0:
				str += NumberFormatter.format(numbers[level], 0);
				str += ".";
				break;

			case 1:
				str += NumberFormatter.format(numbers[level], 5);
				str += ".";
				break;

			case 2:
				str += "(";
				str += NumberFormatter.format(numbers[level], 0);
				str += ")";
				break;

			case 3:
				str += "(";
				str += NumberFormatter.format(numbers[level], 5);
				str += ")";
				break;

			case 4:
				str += NumberFormatter.format(numbers[level], 5);
				str += ")";
				break;

			case 5:
				str += NumberFormatter.format(numbers[level], 5);
				str += ")";
				break;

			case 6:
				str += NumberFormatter.format(numbers[level], 4);
				str += ".";
				break;
			}

			break;

		// The bullet forms write one shape character per level and change the size and position of
		// the passed baseProperties itself, not a clone as in appendNumber. For example, level 0
		// with size 20 becomes size 10 and position 10.
		case FORM_CODE_129:
			switch (level)
			{
			case 0: str += '\u25CF';
					baseProperties.setSize (baseProperties.getSize ().floatValue () / 2);
					baseProperties.setPosition (
							(int)baseProperties.getSize ().floatValue ());
					break;

			case 1: str += '\u25CB';
					baseProperties.setSize (baseProperties.getSize ().floatValue () / 2);
					baseProperties.setPosition (
							(int)baseProperties.getSize ().floatValue ());
					break;

			case 2: str += '\u25A0';
					// Setting the size to itself leaves it unchanged; only the position moves, for
					// example by 10 for size 20.
					baseProperties.setSize (baseProperties.getSize ().floatValue ());
					baseProperties.setPosition (
							(int)(baseProperties.getSize ().floatValue () / 2));
					break;

			case 3: str += '\u25A1';
					baseProperties.setSize (baseProperties.getSize ().floatValue ());
					baseProperties.setPosition (
							(int)(baseProperties.getSize ().floatValue () / 2));
					break;

			case 4: str += '\u25A0';
					baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
					break;

			case 5: str += '\u25A1';
					baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
					break;

			case 6: str += '\u25AC';
					baseProperties.setPosition (
							(int)(baseProperties.getSize ().floatValue () / 3));
					break;
			}

			break;

		// Form 130 differs from 129 from level 2 on: it doubles the squares and uses triangles at
		// levels 4 and 5 with unchanged properties.
		case FORM_CODE_130:

			switch (level)
			{
			case 0:
				str += '\u25CF';
				baseProperties.setSize (baseProperties.getSize ().floatValue () / 2);
				baseProperties.setPosition (
						(int)baseProperties.getSize ().floatValue ());
				break;

			case 1:
				str += '\u25CB';
				baseProperties.setSize (baseProperties.getSize ().floatValue () / 2);
				baseProperties.setPosition (
						(int)baseProperties.getSize ().floatValue ());
				break;

			case 2:
				str += '\u25A0';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				break;

			case 3:
				str += '\u25A1';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				break;

			case 4:
				str += '\u25B2';
				break;

			case 5:
				str += '\u25B3';
				break;

			case 6:
				str += '\u25AC';
				baseProperties.setPosition (
						(int)(baseProperties.getSize ().floatValue () / 3));
				break;
			}
			break;

		// Form 131 starts with diamonds at their base size; at levels 4 and 5 it doubles the size
		// and shifts by minus a fifth, so size 10 becomes 20 with position -4.
		case FORM_CODE_131:

			switch (level)
			{
			case 0:
				str += '\u25C6';
				break;

			case 1:
				str += '\u25C7';
				break;

			case 2:
				str += '\u25A0';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				break;

			case 3:
				str += '\u25A1';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				break;

			case 4:
				str += '\u25CF';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				baseProperties.setPosition (-(int)(
						baseProperties.getSize ().floatValue () / 5));
				break;

			case 5:
				str += '\u25CB';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				baseProperties.setPosition (-(int)(
						baseProperties.getSize ().floatValue () / 5));
				break;

			case 6:
				str += '\u25AC';
				baseProperties.setPosition (
						(int)(baseProperties.getSize ().floatValue ()/3));
				break;
			}

			break;

		// Form 132 alternates between shrinking and raising (levels 0 and 2) and doubling and
		// lowering (levels 1 and 3).
		case FORM_CODE_132:
			switch (level)
			{
			case 0:
				str += '\u25CF';
				baseProperties.setSize (baseProperties.getSize ().floatValue () / 2);
				baseProperties.setPosition (
						(int)baseProperties.getSize ().floatValue ());
				break;

			case 1:
				str += '\u25CF';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				baseProperties.setPosition (-(int)(
						baseProperties.getSize ().floatValue () / 5));
				break;

			case 2:
				str += '\u25CB';
				baseProperties.setSize (baseProperties.getSize ().floatValue () / 2);
				baseProperties.setPosition (
						(int)baseProperties.getSize ().floatValue ());
				break;

			case 3:
				str += '\u25CB';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				baseProperties.setPosition (-(int)(
						baseProperties.getSize ().floatValue () / 5));
				break;

			case 4:
				str += '\u25A0';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				break;

			case 5:
				str += '\u25A1';
				baseProperties.setSize (baseProperties.getSize ().floatValue () * 2);
				break;

			case 6:
				str += '\u25AC';
				baseProperties.setPosition (
						(int)(baseProperties.getSize ().floatValue () / 3));
				break;
			}

			break;
		}

        // A level outside 0–6 matches no inner case and leaves str empty, yet the run is still
        // added.
        contents.setText(str);
		run.setContent (contents);
		paragraph.addRun (run);

		return;
	}

	/*******************************************************
	 *	Debug int erface Methods
	 *******************************************************/
	public void appendDebugTree (DefaultMutableTreeNode parent)
	{
		// Nothing is added when the debug tree is disabled.
		if (DebugLog.xmlTreeEnabled == false)
			return;

		DefaultMutableTreeNode record = new DefaultMutableTreeNode ("개요");

		record.add (new DefaultMutableTreeNode ("종류 : " + (listType == LIST_TYPE_OUTLINE ? "개요 모양" : "개요 번호")));
		record.add (new DefaultMutableTreeNode ("형태 : " + listForm));
		record.add (new DefaultMutableTreeNode ("단계 : " + level));

		// The 7 is only the starting capacity; the buffer grows as the seven counters are
		// appended.
		StringBuffer sb = new StringBuffer (7);
		for (int i = 0; i < numbers.length; i++)
			sb.append (String.valueOf (numbers[i]) + "  ");
		record.add (new DefaultMutableTreeNode ("개요 번호 : " + sb.toString ()));

		sb = new StringBuffer (7);
		for (int i = 0; i < numberStyles.length; i++)
			sb.append (numberStyles[i] + "  ");
		record.add (new DefaultMutableTreeNode ("사용자 정의 : " + sb.toString ()));

		parent.add (record);
	}


	/*******************************************************
	 *	Private Methods
	 *******************************************************/
	/** 리스트 타입 유효성 */
	private boolean isValidListType (int listType)
	{
		switch (listType)
		{
		case LIST_TYPE_OUTLINE:
		case LIST_TYPE_SIMPLE:
			return true;
		}

		return false;
	}


	/** 리스트 형태 유효성 */
	private boolean isValidListForm (int listForm)
	{
		switch (listForm)
		{
		case FORM_CODE_0:
		case FORM_CODE_1:
		case FORM_CODE_2:
		case FORM_CODE_3:
		case FORM_CODE_4:
		case FORM_CODE_5:
		case FORM_CODE_128:
		case FORM_CODE_129:
		case FORM_CODE_130:
		case FORM_CODE_131:
		case FORM_CODE_132:
			return true;
		}

		return false;
	}


	/**
	 * 레벨 유효성
	 * @param level
	 * @return
	 */
	private boolean isValidLevel (int level) {
		// This is the range used by read; setLevel does not apply it.
		if (level < LEVEL_MIN || level > LEVEL_MAX)
			return false;
		return true;
	}



	/**
	 * 유저 정의 숫자 스타일인가?
	 * @param numberStyle
	 * @return
	 */
	public boolean isNumberingStyle (int numberStyle)
	{
		// This includes SPECIAL_STYLE_BASE, so appendDecorated sends it to appendNumber rather
		// than writing it as a character.
		switch (numberStyle)
		{
		case NUMBER_STYLE_0:
		case NUMBER_STYLE_1:
		case NUMBER_STYLE_2:
		case NUMBER_STYLE_3:
		case NUMBER_STYLE_4:
		case NUMBER_STYLE_5:
		case NUMBER_STYLE_6:
		case NUMBER_STYLE_7:
		case NUMBER_STYLE_8:
		case NUMBER_STYLE_9:
		case NUMBER_STYLE_10:
		case NUMBER_STYLE_11:
		case NUMBER_STYLE_12:
		case SPECIAL_STYLE_BASE:
			return true;
		}

		return false;
	}



	/** 숫자(NUMBER) 형태인가? */
	private boolean isNumberForm () {
		// These are the forms that appendListForm handles.
		switch (listForm)
		{
		case FORM_CODE_1:
		case FORM_CODE_2:
		case FORM_CODE_3:
		case FORM_CODE_4:
		case FORM_CODE_5:
		case FORM_CODE_129:
		case FORM_CODE_130:
		case FORM_CODE_131:
		case FORM_CODE_132:
			return true;
		}
		return false;
	}



	/** 개요 번호(BULLET) 형태인가? */
	private boolean isBulletForm () {
		// These forms use the per-level decorations and styles instead of a fixed format.
		switch (listForm)
		{
		case FORM_CODE_0:
		case FORM_CODE_128:
			return true;
		}
		return false;
	}


	/** 리스트 형태 getter */
	public short getListForm () {
		return listForm;
	}

	/** 레벨 getter */
	public short getLevel () {
		return level;
	}

	/** 리스트 타입 getter */
	public int getListType () {
		return listType;
	}

	/** 리스트 형태 setter */
	public void setListForm (short form) {
		listForm = form;
	}

	/** 레벨 setter */
	public void setLevel (short pLevel) {
		// There is no range check here, so a level outside 0–6 makes appendTo index past the
		// per-level arrays.
		level = pLevel;
	}

	/** 리스트 타입 setter */
	public void setListType (int value) {
		listType = value;
	}
}
