/*
 * Holds one paragraph-shape record from an HWP 97 stream and turns it into the WordprocessingML
 * paragraph model. readFrom fills the fields from HwpImportIO in the record's fixed order:
 * indents, spacing, alignment, forty tab definitions, the column record, shading, border kind,
 * line-link flags and top spacing. printDebug and addToTree show the same fields in the log and in
 * a Swing tree. toModel and toModelWithContext build a new ParagraphProperties from the fields;
 * given a paragraph, the context form also passes borders to the predicate and may write a column
 * layout into the section.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.wordml.Columns;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;
import com.tf.writefilter.xmlmodel.wordml.ParagraphPredicate;
import com.tf.writefilter.xmlmodel.wordml.ParagraphProperties;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordml.TabStop;
import com.tf.writefilter.xmlmodel.wordxml.Borders;
import com.tf.writefilter.xmlmodel.wordxml.Section;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Hwp 문단 모양 정보를 유지하기 위한 모델
 */
public class ParaStyle
{
	int leftIndent = 0;
	int rightIndent = 0;
	short indent = 0;
	/**
	 * With bit 0x8000 clear this is a percentage; with it set, the low 15 bits are an exact height
	 * (see toModelWithContext).
	 */
	int lineSpacing = 160;
	int bottomSpacing = 0;
	short wordSpacing = 0;
	/**
	 * The default 6 maps through ALIGN_TYPE_MAP to ALIGN_DISTRIBUTE.
	 */
	short align = 6;
	/**
	 * readFrom, printDebug and addToTree index this array up to TAB_COUNT, so a replacement passed
	 * to setTabs needs at least that many entries.
	 */
	TabDef[] tabs;
	ColumnLine numbering;
	short shadowRate = 0;
	short outline = 0;
	/**
	 * Bit LINK_ONE (1) is read in toModelWithContext; bits 16, 32, 64 and 128 choose the left,
	 * right, top and bottom border sides; readFrom rejects bits 2 and 8 when validating.
	 */
	short lineLinkFlags = 0;
	int topSpacing = 0;
	short[] reservedShorts = new short[2];

	public static final int TAB_COUNT = 40;

	public static final int DEFAULT_LINE_SPACING = 187;

	public static final int ZERO_VALUE = 0;

	public static final int MAX_SHADOW_RATE = 100;

	public static final short ALIGN_LEFT = 0;

	public static final short ALIGN_RIGHT = 1;

	public static final short ALIGN_CENTER = 2;

	public static final short ALIGN_DISTRIBUTE = 3;

	public static final short ALIGN_DIVIDE = 4;

	public static final short ALIGN_EQUAL = 5;

	public static final short ALIGN_TOP = 6;

	public static final short ALIGN_SPLIT = 7;

	/**
	 * Indexed by the HWP align code 0 to 7 to give the justification value; for example code 3
	 * gives ALIGN_RIGHT (1) and code 4 gives ALIGN_DISTRIBUTE (3).
	 */
	public static final int[] ALIGN_TYPE_MAP =
	{ 0, 0, ALIGN_CENTER, ALIGN_RIGHT, ALIGN_DISTRIBUTE, ALIGN_DISTRIBUTE, ALIGN_DISTRIBUTE, ALIGN_EQUAL };

	/**
	 * Indexed by outline, so outline must stay within 0 to 4, the range readFrom checks.
	 */
	public static final String[] CONNECT_TYPE_NAMES =
	{ "없음", "실선", "두꺼운실선", "점선", "이중선" };

	public static final short OUTLINE_ONE = 1;

	public static final short NONE_FLAG = 0;

	public static final short MASK_LINE_A = 4;

	public static final short MASK_LINE_B = 16;

	public static final short MASK_LINE_C = 32;

	public static final short MASK_LINE_D = 64;

	public static final short MASK_LINE_E = 128;

	public static final short LINK_NONE = 0;

	public static final short LINK_ONE = 1;

	/**
	 * Static, so it is shared by every ParaStyle; toModelWithContext stores the last Borders it
	 * built for a paragraph here.
	 */
	private static Borders cachedModel = null;

	/**
	 * 기본생성자
	 */
	public ParaStyle()
	{
		// Every slot is filled so that readFrom can call read on each entry without a null check.
		tabs = new TabDef[TAB_COUNT];
		for (int i = 0; i < TAB_COUNT; i++)
			tabs[i] = new TabDef();
		numbering = new ColumnLine();
	}

	/*
	 * ============================================================== ParaStyle 스트림 관련 메쏘드 이하
	 * ==============================================================
	 */

	/**
	 * 읽기 메쏘드
	 */
	public final boolean readFrom(HwpImportIO hio)
	{
		// Each read advances hio, so the order of these calls must match the record layout byte
		// for byte.
		leftIndent = hio.readUnsignedWord();
		rightIndent = hio.readUnsignedWord();

		indent = hio.readShortUnit();

		lineSpacing = hio.readUnsignedWord();
		bottomSpacing = hio.readUnsignedWord();
		// Unsigned bytes are kept in short fields so values 128 to 255 stay positive.
		wordSpacing = hio.readUnsignedByte();
		align = hio.readUnsignedByte();

		// Range checks run only when DebugLog.validating is on; a failed check returns at once
		// with the remaining fields unchanged and the stream stopped in the middle of the record.
		if ((align < 0 || align > 7) && DebugLog.validating)
			return DebugLog.reportInvalid(false, "HwpParaStyle.align - Invalid Value : " + align);

		for (int i = 0; i < TAB_COUNT; i++)
			tabs[i].read(hio);

		numbering.read(hio);

		shadowRate = hio.readUnsignedByte();

		if ((shadowRate < 0 || shadowRate > 100) && DebugLog.validating)
			return DebugLog.reportInvalid(false, "HwpParaStyle.shadow_rate - Invalid Value : " + shadowRate);

		outline = hio.readUnsignedByte();

		if ((outline < 0 || outline > 4) && DebugLog.validating)
			return DebugLog.reportInvalid(false, "HwpParaStyle.outline - Invalid Value : " + outline);

		lineLinkFlags = hio.readUnsignedByte();

		if (((lineLinkFlags & 2) != 0 || (lineLinkFlags & 8) != 0) && DebugLog.validating)
			return DebugLog.reportInvalid(false, "HwpParaStyle.line_link - Invalid Value : "
					+ Integer.toBinaryString(lineLinkFlags));

		topSpacing = hio.readUnsignedWord();
		// The two trailing bytes are skipped so that the stream ends exactly at the end of the
		// record.
		hio.skipBytes(2);

		return true;
	}

	/*
	 * ================================================================ 문단모양
	 * ================================================================
	 */

	/**
	 * 문단모양 출력을 위한 Method.
	 */
	public final void printDebug(int depth)
	{
		DebugLog.logLine(depth, "[문단 모양]");
		DebugLog.logLine(depth + 1, "<여백 및 간격>");
		DebugLog.logLine(depth + 2, "왼쪽 : " + leftIndent + ", 오른쪽 : " + rightIndent + ", 들여쓰기 : " + indent + ", 줄간격 : "
				+ lineSpacing + ", 문단아래간격 : " + bottomSpacing + ", 낱말간격 : " + wordSpacing + ", 정렬방식 : " + align
				+ ", 문단위간격 : " + topSpacing);
		DebugLog.logLine(depth + 1, "<문단 테두리>");
		// Throws if outline is outside 0 to 4, which can happen when readFrom ran without
		// validation.
		DebugLog.logLine(depth + 2, "음영비율 : " + shadowRate + "%, 테두리여부 : " + CONNECT_TYPE_NAMES[outline] + ", 선연결 : "
				+ Integer.toBinaryString(lineLinkFlags));
		DebugLog.logLine(depth + 1, "<탭 정의 : " + TAB_COUNT + "개>");
		for (int i = 0; i < TAB_COUNT; i++)
			this.tabs[i].dump(depth + 2);
		this.numbering.dump(depth + 1);
	}

	/**
	 * 문단모양 트리 구성을 위한 Method.
	 */
	public final void addToTree(DefaultMutableTreeNode parent)
	{
		// When the tree is disabled, parent is left unchanged.
		if (DebugLog.xmlTreeEnabled)
		{
			DefaultMutableTreeNode paraNode = new DefaultMutableTreeNode("문단 모양");
			DefaultMutableTreeNode fmtNRuleNode = new DefaultMutableTreeNode("여백 및 간격");
			DefaultMutableTreeNode paraRuleNode = new DefaultMutableTreeNode("문단 테두리");
			DefaultMutableTreeNode tabParaNode = new DefaultMutableTreeNode("탭 정의 : " + TAB_COUNT + "개");
			DefaultMutableTreeNode columnNode = new DefaultMutableTreeNode("다단 정보");
			fmtNRuleNode.add(new DefaultMutableTreeNode("왼쪽 : " + leftIndent));
			fmtNRuleNode.add(new DefaultMutableTreeNode("오른쪽 : " + rightIndent));
			fmtNRuleNode.add(new DefaultMutableTreeNode("들여쓰기 : " + indent));
			fmtNRuleNode.add(new DefaultMutableTreeNode("줄간격 : " + lineSpacing));
			fmtNRuleNode.add(new DefaultMutableTreeNode("문단아래간격 : " + bottomSpacing));
			fmtNRuleNode.add(new DefaultMutableTreeNode("낱말간격 : " + wordSpacing));
			fmtNRuleNode.add(new DefaultMutableTreeNode("정렬방식 : " + align));
			fmtNRuleNode.add(new DefaultMutableTreeNode("문단위간격 : " + topSpacing));
			paraRuleNode.add(new DefaultMutableTreeNode("음영비율 : " + shadowRate));
			paraRuleNode.add(new DefaultMutableTreeNode("테두리종류 : " + CONNECT_TYPE_NAMES[outline]));
			paraRuleNode.add(new DefaultMutableTreeNode("선연결 : " + Integer.toBinaryString(lineLinkFlags)));

			for (int i = 0; i < TAB_COUNT; i++)
				tabs[i].buildTree(tabParaNode, i);
			numbering.buildTree(columnNode);

			paraNode.add(fmtNRuleNode);
			paraNode.add(paraRuleNode);
			paraNode.add(tabParaNode);
			paraNode.add(columnNode);
			parent.add(paraNode);

		}
	}

	/**
	 * 문단모양 생성을 위한 Method.
	 */
	public final ParagraphProperties toModel(boolean skipTabs)
	{
		// With no paragraph, section or predicate, the border-predicate step and the column step
		// are skipped.
		return toModelWithContext(null, null, null, skipTabs);
	}

	/**
	 * When paragraph is non-null, paragraphPredicate is dereferenced, and section is too when the
	 * column count is above 1, so both must then be non-null.
	 */
	public final ParagraphProperties toModelWithContext(Paragraph paragraph, Section section, ParagraphPredicate paragraphPredicate,
			boolean skipTabs)
	{
		ParagraphProperties paragraphProperties = new ParagraphProperties();

		// 1. Indentation
		if (indent != 0)
		{
			// A negative indent becomes a hanging indent of its absolute value; a positive one
			// becomes a first-line indent.
			if (indent < 0)
				paragraphProperties.setHanging(HwpUnits.hwpToPercent(Math.abs(indent)));
			else
				paragraphProperties.setFirstLine(HwpUnits.hwpToPercent(indent));
		}
		if (leftIndent != 0)
		{
			short hanging = 0;
			// The left margin is reduced by any hanging amount: leftIndent 1000 with indent -200
			// sets left from 800. When leftIndent is 0, no left value is set even if the indent
			// hangs.
			if (indent < 0)
				hanging = indent;

			paragraphProperties.setLeft(HwpUnits.hwpToPercent(leftIndent + hanging));
		}
		if (rightIndent != 0)
			paragraphProperties.setRight(HwpUnits.hwpToPercent(rightIndent));

		// 2. Line Spacing
		if ((lineSpacing & 0x8000) != 0)
		{
			// For example 0x8000 | 300 gives an exact line height from 300, while the default 160
			// goes through percentToTwips with rule 0.
			paragraphProperties.setLineSpacing(HwpUnits.hwpToTwips(lineSpacing & 0x7FFF));
			paragraphProperties.setLineSpacingRule(ParagraphProperties.LINE_RULE_EXACT);
		}
		else
		{
			paragraphProperties.setLineSpacing(HwpUnits.percentToTwips(lineSpacing));
			paragraphProperties.setLineSpacingRule(0);
		}

		paragraphProperties.setKeepLines(false);

		// 3. Top, bottom spacing
		if (topSpacing != 0)
			paragraphProperties.setSpacingBefore(HwpUnits.hwpToTwips(topSpacing), 0);

		if (bottomSpacing != 0)
			paragraphProperties.setSpacingAfter(HwpUnits.hwpToTwips(bottomSpacing), 0);

		// 4. Alignment
		if (align == ALIGN_DIVIDE)
			paragraphProperties.setWordWrap(false);
		// An align value outside 0 to 7 throws ArrayIndexOutOfBoundsException here.
		paragraphProperties.setJustification(ALIGN_TYPE_MAP[align]);

		// 5. Tabs
		if (!skipTabs)
		{
			// Only tabs with a non-zero position are added, in array order; a leader of 1 becomes
			// leader value 4.
			for (int i = 0; i < tabs.length; i++)
			{
				if (tabs[i].getPosition() != 0)
				{
					TabStop tab = new TabStop();

					tab.setPos(HwpUnits.hwpToTwips(tabs[i].getPosition()));
					tab.setVal(TabDef.ALIGN_CODES[tabs[i].getAlignType()]);

					if (tabs[i].leader == 1)
						tab.setLeader(4);

					paragraphProperties.addTabStop(tab);
				}
			}
		}

		// 6. Shadow rate
		if (shadowRate != 0)
		{
			Shading shd = new Shading();
			// The pattern comes from the shading rate through Shading.roundToPattern and is drawn
			// in black on white.
			int pattern = Shading.roundToPattern(shadowRate);
			shd.setPattern(pattern);
			shd.setColor(Color2.BLACK);
			shd.setFill(Color2.WHITE);
			shd.setBackgroundColor(Color2.WHITE);

			paragraphProperties.setShading(shd);
		}

		// 7. Outline
		if (outline != 0)
		{
			ParagraphBorders paragraphBorders = new ParagraphBorders();
			// Each set side bit from MASK_LINE_B to MASK_LINE_E is checked in turn, and
			// HwpUnits.EMPTY_INTS is then indexed by outline for the spacing.
			if ((lineLinkFlags & MASK_LINE_B) != 0)
				paragraphBorders.getLeft();
			if ((lineLinkFlags & MASK_LINE_C) != 0)
				paragraphBorders.getRight();
			if ((lineLinkFlags & MASK_LINE_D) != 0)
				paragraphBorders.getTop();
			if ((lineLinkFlags & MASK_LINE_E) != 0)
				paragraphBorders.getBottom();

			paragraphBorders.setSpace(HwpUnits.EMPTY_INTS[outline]);

			// Border kind 2 gets width 1.0; every other non-zero kind gets 0.5.
			if (outline == 2)
				paragraphBorders.setWidth(1.0);
			else
				paragraphBorders.setWidth(0.5);

			paragraphBorders.setColor(Color2.AUTO);
			paragraphBorders.setFrame(false);
			paragraphBorders.setSize(1);

			paragraphProperties.setParagraphBorders(paragraphBorders);
		}

		if (paragraph != null)
		{
			if (outline != 0)
			{
				// When the LINK_ONE bit is clear and the predicate already has borders, the
				// predicate's isRequired is called.
				if ((lineLinkFlags & LINK_ONE) == 0)
				{
					if (paragraphPredicate.hasBorders())
						paragraphPredicate.isRequired();
				}

				// If the predicate has no borders, a Borders object is built with the same side
				// bits, spacing and width rule as the ParagraphBorders above, then given to the
				// predicate and kept in cachedModel.
				if (!paragraphPredicate.hasBorders())
				{
					Borders borders = new Borders();
					if ((lineLinkFlags & MASK_LINE_B) != 0)
						borders.ensureLeft();
					if ((lineLinkFlags & MASK_LINE_C) != 0)
						borders.ensureRight();
					if ((lineLinkFlags & MASK_LINE_D) != 0)
						borders.ensureTop();
					if ((lineLinkFlags & MASK_LINE_E) != 0)
						borders.ensureBottom();

					borders.setAllSpacing(HwpUnits.EMPTY_INTS[outline]);

					if (outline == 2)
						borders.setAllSize(1.0);
					else
						borders.setAllSize(0.5);

					borders.setAllStyle(Color2.AUTO);
					borders.setAllVisible(false);
					borders.setAllColor(0);

					paragraphPredicate.matches(borders);
					cachedModel = borders;
				}
			}
			else
			{
				// With no border kind, a predicate that already has borders still has isRequired
				// called.
				if (paragraphPredicate.hasBorders())
					paragraphPredicate.isRequired();
			}
		}

		// 8. Numbering - Create section columns
		if (paragraph != null && numbering.count > 1)
		{
			// Only the first such paragraph sets the section's value; later ones find it non-null
			// and leave it alone. For example, count 2 and gap 850 give two equal columns spaced
			// hwpToTwips(850), with a separator when lineStyle is non-zero.
			if (section.getSectPr().getTextDirection() == null)
			{
				Columns columns = new Columns();
				columns.setEqualWidth(true);
				columns.setNum(numbering.count);
				columns.setSpace(HwpUnits.hwpToTwips(numbering.gap));
				if (numbering.lineStyle != 0)
					columns.setSeparator(true);
				else
					columns.setSeparator(false);

				section.getSectPr().setTextDirection(columns);
			}
		}

		return paragraphProperties;
	}

	/**
	 * Getter of topSpacing
	 */
	public int getTopSpacing()
	{
		return topSpacing;
	}

	/**
	 * Getter of align
	 */
	public short getAlign()
	{
		return align;
	}

	/**
	 * Getter of bottomSpacing
	 */
	public int getBottomSpacing()
	{
		return bottomSpacing;
	}

	/**
	 * Getter of indent
	 */
	public short getIndent()
	{
		return indent;
	}

	/**
	 * Getter of leftIndent
	 */
	public int getLeftIndent()
	{
		return leftIndent;
	}

	/**
	 * Getter of lineSpacing
	 */
	public int getLineSpacing()
	{
		return lineSpacing;
	}

	/**
	 * Getter of lineLinkFlags
	 */
	public short getLineLinkFlags()
	{
		return lineLinkFlags;
	}

	/**
	 * Getter of numbering
	 */
	public ColumnLine getNumbering()
	{
		return numbering;
	}

	/**
	 * Getter of tabs
	 */
	public TabDef[] getTabs()
	{
		// Returns the field itself, so changes to the array's entries change this style.
		return tabs;
	}

	/**
	 * Getter of outline
	 */
	public short getOutline()
	{
		return outline;
	}

	/**
	 * Getter of rightIndent
	 */
	public int getRightIndent()
	{
		return rightIndent;
	}

	/**
	 * Getter of shadowRate
	 */
	public short getShadowRate()
	{
		return shadowRate;
	}

	/**
	 * Getter of wordSpacing
	 */
	public short getWordSpacing()
	{
		return wordSpacing;
	}

	/**
	 * Setter of topSpacing
	 */
	public void setTopSpacing(int i)
	{
		topSpacing = i;
	}

	/**
	 * Setter of align
	 */
	public void setAlign(short s)
	{
		// No range check is done; toModelWithContext indexes ALIGN_TYPE_MAP with this value.
		align = s;
	}

	/**
	 * Setter of bottomSpacing
	 */
	public void setBottomSpacing(int i)
	{
		bottomSpacing = i;
	}

	/**
	 * Setter of indent
	 */
	public void setIndent(short s)
	{
		indent = s;
	}

	/**
	 * Setter of leftIndent
	 */
	public void setLeftIndent(int i)
	{
		leftIndent = i;
	}

	/**
	 * Setter of outline
	 */
	public void setOutline(short s)
	{
		// toModelWithContext, printDebug and addToTree index arrays with this value, so it must
		// stay within 0 to 4.
		outline = s;
	}

	/**
	 * Setter of lineSpacing
	 */
	public void setLineSpacing(int i)
	{
		lineSpacing = i;
	}

	/**
	 * Setter of shadowRate
	 */
	public void setShadowRate(short s)
	{
		shadowRate = s;
	}

	/**
	 * Setter of rightIndent
	 */
	public void setRightIndent(int i)
	{
		rightIndent = i;
	}

	/**
	 * Setter of wordSpacing
	 */
	public void setWordSpacing(short s)
	{
		wordSpacing = s;
	}

	/**
	 * Setter of lineLinkFlags
	 */
	public void setLineLinkFlags(short s)
	{
		lineLinkFlags = s;
	}

	/**
	 * Setter of numbering
	 */
	public void setNumbering(ColumnLine columnLine)
	{
		// readFrom reads into whatever ColumnLine is set here, so it must be non-null before
		// reading.
		numbering = columnLine;
	}

	/**
	 * Setter of tabs
	 */
	public void setTabs(TabDef[] tabDefs)
	{
		tabs = tabDefs;
	}

}
