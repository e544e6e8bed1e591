package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.wordml.ListDefinition;
import com.tf.writefilter.xmlmodel.wordml.ListLevel;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;

/**
 * 개요 모양 리스트를 생성하는 팩토리 클래스
 */
public class DefinedListFactory
{
	/** 리스트 정의 아이디를 매기는 카운터 */
	private static int counter = 0;


	/*******************************************************
	 *	Public int erface
	 *******************************************************/
	/**
	 * 문서에서 가장 기본이 되는 리스트 정의 생성기
	 *
	 * @param listType -
	 *            enum literal
	 * @return ListDefinition
	 */
	public static ListDefinition createDefinedList (int listType)
	{
        if (DebugLog.assertEnabled)
            DebugLog.assertWith (isDefinedListType (listType), "Invalid defined list type...", true);
		if ( !isDefinedListType (listType))
			return null;

		// Only type codes 1 to 5 and 129 to 132 pass. Any other code returns null even with
		// assertions off, so callers must handle null. The list always gets seven levels, 0 to 6.
		// Each level has the text "%n." with n = level + 1, so level 2 gets "%3.". Every level
		// also gets start 0, the given alignment 0 and number format 1.
		ListDefinition listDefinition = new ListDefinition ();

		// The id comes from one static counter shared by all calls in the process, so the first
		// list gets id 1 and ids keep rising across documents.
		listDefinition.setListDefId (DefinedListFactory.nextCounterValue ());

		/* 속성이 고정된 개요 번호모양을 작성한다. */
		for (int level = 0; level < 7; level++)
			listDefinition.addLevel (createLevelFormat (level, 0,
					"%" + Integer.toString (level + 1) + "."));
		return listDefinition;
	}



	/*******************************************************
	 *	Private Methods
	 *******************************************************/
	/**
	 * 레벨별 형식필드를 생성한다.
	 *
	 * @param level -
	 *            레벨
	 * @return ListLevel
	 * @see ListDefinition
	 */
	private static ListLevel createLevelFormat (int level, int alignment,
											String formatExpression)
	{
		ListLevel levelFormat = new ListLevel ();

		levelFormat.setLevel (level);
		levelFormat.setStart (0);
		levelFormat.setAlignment (alignment);

        levelFormat.setNumberFormat (1);

		levelFormat.setLevelText (formatExpression);

		new ParagraphProperties ();

		return levelFormat;
	}



	/**
	 * 해당 정수 값이 적절한 기본 리스트 타입인가?
	 *
	 * @param listType -
	 *            int primitive
	 * @return boolean primitive
	 */
	private static boolean isDefinedListType (int listType)
	{
		// Codes 0 and 128 are rejected here, although ListNumbering accepts them as list forms.
		switch (listType)
		{
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:

		case 129:
		case 130:
		case 131:
		case 132:
			return true;

		default:
			return false;
		}
	}



	private static int nextCounterValue ()
	{
		// Pre-increment, so the first id handed out is 1, never 0.
		return ++counter;
	}


	private static int currentCounterValue ()
	{
		return counter;
	}
}
