/*
 * Static debugging helpers that print parsed word-processor structures as labelled text lines.
 * They cover document properties, sections, fonts, styles, paragraph and character properties,
 * tabs, tables, lists, shapes, blips, fields, text boxes and the piece table. The file also holds
 * a few small converters between booleans, integers and length-prefixed 16-bit strings. Output
 * goes through DebugLog, or through System.out in the hex and paragraph dumps. Most dumpers do
 * nothing unless DebugLog.logEnabled is set, but several print unconditionally and dumpTextboxList
 * tests DebugLog.checksEnabled instead. Composite dumps call the smaller ones: dumpStyleProps and
 * dumpTableProps reuse dumpParagraphProps, which reaches dumpParagraphBorders, dumpBorder and
 * dumpTabs. The class keeps no state of its own; dumpTableProps reads the static
 * DocReader.tableSprms.
 */
package com.tf.writefilter.doc;

import com.tf.writefilter.doc.structure.BlipStoreEntry;
import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.doc.structure.BorderInfo;
import com.tf.writefilter.doc.structure.CharacterProperties;
import com.tf.writefilter.doc.structure.DopStructure;
import com.tf.writefilter.doc.structure.FieldDescriptor;
import com.tf.writefilter.doc.structure.FloatingShape;
import com.tf.writefilter.doc.structure.FontFamilyInfo;
import com.tf.writefilter.doc.structure.FontNameRecord;
import com.tf.writefilter.doc.structure.ListData;
import com.tf.writefilter.doc.structure.ListLevel;
import com.tf.writefilter.doc.structure.ListLevel2;
import com.tf.writefilter.doc.structure.ListOverride;
import com.tf.writefilter.doc.structure.PageBorders;
import com.tf.writefilter.doc.structure.ParagraphPropertyGroup;
import com.tf.writefilter.doc.structure.PictureProperties;
import com.tf.writefilter.doc.structure.PieceDescriptor;
import com.tf.writefilter.doc.structure.PropertyCollection;
import com.tf.writefilter.doc.structure.LevelOverride;
import com.tf.writefilter.doc.structure.Section;
import com.tf.writefilter.doc.structure.ListFormatOverride;
import com.tf.writefilter.doc.structure.Shading;
import com.tf.writefilter.doc.structure.TableCell;
import com.tf.writefilter.doc.structure.TableProperties;
import com.tf.writefilter.doc.structure.ShapePositionRecord;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Vector;

/**
 * A class which contains simple static-methods for hex-dump and etc
 * 
 */
public class DocumentDumper {

	/**
	 * Converts a boolean to an integer.
	 * 
	 * @param flag
	 *            the boolean value to be converted.
	 * @return 2 if the parameter is <code>true</code> or 1.
	 */
	static public int boolToInt(boolean flag) {
		// The two results are 2 and 1, so neither is 0. If the result is passed back to intToBool,
		// false gives 1 and reads back as true, while true gives 2 and takes the invalid-value
		// branch.
		return (flag ? 2 : 1);
	}

	/**
	 * Converts an integer to a boolean.
	 * 
	 * @param val
	 *            the integer value to be converted.
	 * @return <code>true</code> if the parameter is 1, <code>false</code> otherwise.
	 */
	static public boolean intToBool(int val) {
		// Only 1 and 0 are recognised. Any other integer is treated as an invalid encoding rather
		// than as "non-zero means true".
		if (val == 1) {
			return true;
		} else if (val == 0) {
			return false;
		} else {
			// An unexpected value is reported only while runtime checks are on, and the call still
			// returns false, so 2, -1 or 255 all give false.
			if (DebugLog.checksEnabled) {
				DebugLog.myAssert(false, "Invalid Value", true);
			}
			return false;
		}

	}

	/**
	 * Decodes a buffer whose first four bytes are a little-endian unsigned byte count, followed by
	 * 16-bit little-endian code units. Units equal to zero are skipped, so embedded or trailing
	 * NUL units do not appear in the result.
	 */
	static public String bytesToString(byte[] bData) {
		LittleEndianBuffer littleEndianBuffer = new LittleEndianBuffer(bData);

		int index = 0;
		// The header is read as unsigned and then cast to int. A count of 0x80000000 or more
		// becomes negative, the loop condition fails at once, and the method returns an empty
		// string.
		int endIndex = (int) littleEndianBuffer.readUnsignedInt(index);
		index += 4;
		StringBuffer stringBuffer = new StringBuffer();
		// index - 4 is the number of payload bytes consumed so far, so the loop keeps reading
		// while that is less than the header count. With a count of 6, it reads units at offsets
		// 4, 6 and 8, then stops at index 10 because 6 > 6 is false.
		while (endIndex > index - 4) {
			// Each unit is read twice, once for the zero test and once to append it; no separate
			// length or terminator is used.
			if (littleEndianBuffer.readUnsignedShort(index) != 0)
				stringBuffer.append((char) littleEndianBuffer.readUnsignedShort(index));
			index += 2;
		}

		return stringBuffer.toString();
	}

	/**
	 * Prints one console line per paragraph, and only when logging is on. paraStart and paraEnd
	 * are separate ranges, and the line shows each one's end in decimal and its start in hex.
	 */
	static public void dumpParagraph(TextRange paraStart, TextRange paraEnd, int subDocType) {
		if (DebugLog.logEnabled) {
			// Inside each "start(...)" and "end(...)" pair the parenthesised number is getEnd() in
			// decimal, and the value after the colon is getStart() in hex.
			System.out.println(subdocTypeName(subDocType) + "  paragraph  start( " + paraStart.getEnd() + " ) : "
					+ Integer.toHexString(paraStart.getStart()) + "  end( " + paraEnd.getEnd() + " ) : "
					+ Integer.toHexString(paraEnd.getStart()) + "--------------------");
		}
	}

	/**
	 * Converts the sub-document type code into a label for dumpParagraph. Codes 0 to 7 have fixed
	 * names.
	 */
	private static String subdocTypeName(int subDocType) {
		switch (subDocType) {
		case 0:
			return "Section";
		case 1:
			return "Header";
		case 2:
			return "Footnote";
		case 3:
			return "Annotation";
		case 4:
			return "Micro";
		case 5:
			return "Endnote";
		case 6:
			return "Textbox";
		case 7:
			return "Header Texbox";
		// Codes outside 0 to 7 trigger the debug assertion when checks are enabled and then yield
		// the placeholder "???" instead of throwing.
		default:
			if (DebugLog.checksEnabled) {
				DebugLog.myAssert(false, "Invalid value", true);
			}
			return "???";
		}
	}

	/**
	 * Writes to System.out, not DebugLog, so this output does not follow DebugLog's formatting or
	 * destination. It is printed only while logging is enabled.
	 */
	static public void dumpHexWithTitle(LittleEndianBuffer bData, int from, int len, String title) {
		if (DebugLog.logEnabled) {
			System.out.println(title + "~~~~~~~~~~~ : " + len);
			String temp = null;
			int val;
			// The counter is 1-based so that i % 16 == 0 falls after every sixteenth byte. For len
			// = 20 that gives one full row of 16 bytes and a second row of 4.
			for (int i = 1; i <= len; i++) {
				// from is a local copy of the argument and moves forward one byte per step. The
				// caller's offset is not changed, and the bytes from..from+len-1 must lie inside
				// the buffer.
				val = bData.readUnsignedByte(from);

				// Values below 0x10 get a leading zero so every byte prints as two characters:
				// 0x0a prints as "0a" and 0xab as "ab".
				if (val < 0x10) {
					temp = "0" + Integer.toHexString(val);
				} else {
					temp = Integer.toHexString(val);
				}
				System.out.print(temp + "  ");
				from += 1;
				// Starts a new output line after each sixteenth byte. The closing print after the
				// loop ends the last, possibly partial, row.
				if ((i % 16) == 0 && i != 0) {
					System.out.print("\n");
				}
			}
			System.out.print("\n");
		}
	}

	/**
	 * Same byte formatting as dumpHexWithTitle, but sent through DebugLog with no title. It runs
	 * whether or not DebugLog.logEnabled is set.
	 */
	static public void dumpHex(LittleEndianBuffer _LittleEndianBuffer, int from, int len) {
		String temp = null;
		int val;
		for (int i = 1; i <= len; i++) {
			val = _LittleEndianBuffer.readUnsignedByte(from);

			if (val < 0x10) {
				temp = "0" + Integer.toHexString(val);
			} else {
				temp = Integer.toHexString(val);
			}
			// Each byte is written with logText and a two-space prefix, so bytes stay on the
			// current line until logLine ends the row.
			DebugLog.logText(0, "  " + temp);
			from += 1;
			if ((i % 16) == 0 && i != 0) {
				DebugLog.logLine(0, "");
			}
		}
		DebugLog.logLine(0, "");
	}

	/**
	 * Prints the document-property structure field by field, only while logging is enabled. The
	 * first logLine argument is 0 for the heading, 1 for direct fields and 2 for members of the
	 * nested groups listed under COPTS, DOPTYPOGRAPHY, DOGRID and ASUMYI.
	 */
	static public void dumpDocProperties(DopStructure dopStructure) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@Document Properties  정보@@@@@@@@@@@@@@@@@@@@@@@@");

			String sText = "fFacingPages(evenAndOddHeaders: 머리글/바닥글- 짝수, 홀수 페이지 다르게 지정) : ";
			DebugLog.logLine(1, sText + dopStructure.isFacingPages());

			// Each label is a fixed string and the value comes from the field concatenated in the
			// same call. The label text and the Java field name differ, so to find which field
			// produced a line, match by this pairing rather than by name.
			sText = "fWindowControl() : ";
			DebugLog.logLine(1, sText + dopStructure.widowControl);

			sText = "fPMHMainDoc() : ";
			DebugLog.logLine(1, sText + dopStructure.pagesInWindow);

			sText = "grfSuppression() : ";
			DebugLog.logLine(1, sText + dopStructure.footnotePosition);

			sText = "fpc() : ";
			DebugLog.logLine(1, sText + dopStructure.pageNumberStyle);

			sText = "reserved1() : ";
			DebugLog.logLine(1, sText + dopStructure.noSpacing);

			sText = "fgrplhdt() : ";
			DebugLog.logLine(1, sText + dopStructure.zoomValue);

			sText = "rncFtn() : ";
			DebugLog.logLine(1, sText + dopStructure.lineNumberMode);

			sText = "nFtn() : ";
			DebugLog.logLine(1, sText + dopStructure.lineNumberStep);

			sText = "fOutlineDirtySave() : ";
			DebugLog.logLine(1, sText + dopStructure.flagAutoHyphen);

			sText = "reserved2() : ";
			DebugLog.logLine(1, sText + dopStructure.hyphenZone);

			sText = "fOnlyMacPics() : ";
			DebugLog.logLine(1, sText + dopStructure.flagDoNotBreak);

			sText = "fOnlyWinPics() : ";
			DebugLog.logLine(1, sText + dopStructure.flagHideEndnote);

			sText = "fLabelDoc() : ";
			DebugLog.logLine(1, sText + dopStructure.flagNoLineBreak);

			sText = "fHyphCapitals(doNotHyphenateCaps) : ";
			DebugLog.logLine(1, sText + dopStructure.flagNoOrphan);

			sText = "fAutoHyphen(autoHyphenation) : ";
			DebugLog.logLine(1, sText + dopStructure.flagNoSpaceBreak);

			sText = "fFormNoField() : ";
			DebugLog.logLine(1, sText + dopStructure.flagSuppressBalance);

			sText = "fLinkStyles(linkStyles) : ";
			DebugLog.logLine(1, sText + dopStructure.flagSaveFormData);

			sText = "fRevMarking(trackRevisions) : ";
			DebugLog.logLine(1, sText + dopStructure.flagPrintFormData);

			sText = "fBackup() : ";
			DebugLog.logLine(1, sText + dopStructure.flagSnapToGrid);

			sText = "fExactWords() : ";
			DebugLog.logLine(1, sText + dopStructure.flagShowRevisions);

			sText = "fPagHidden(dontDisplayPageBoundaries) : ";
			DebugLog.logLine(1, sText + dopStructure.flagTrackRevisions);

			sText = "fPagResults() : ";
			DebugLog.logLine(1, sText + dopStructure.flagMirrorMargins);

			sText = "fLockAtn() : ";
			DebugLog.logLine(1, sText + dopStructure.flagTemplateSaved);

			sText = "fMirrorMargins(mirrorMargins) : ";
			DebugLog.logLine(1, sText + dopStructure.flagAutoSpaceDE);

			sText = "reserved3() : ";
			DebugLog.logLine(1, sText + dopStructure.flagAutoSpaceDN);

			sText = "fDfltTrueType() : ";
			DebugLog.logLine(1, sText + dopStructure.flagHangulLatin);

			sText = "fPagSuppressTopSpacing() : ";
			DebugLog.logLine(1, sText + dopStructure.flagSuppressTopSpacing);

			sText = "fProtEnable() : ";
			DebugLog.logLine(1, sText + dopStructure.flagSuppressSpBfAfterPgBrk);

			sText = "fDispFormFldSel() : ";
			DebugLog.logLine(1, sText + dopStructure.flagWrapTrailSpaces);

			sText = "fRMView() : ";
			DebugLog.logLine(1, sText + dopStructure.flagUseFELayout);

			sText = "fRMPrint() : ";
			DebugLog.logLine(1, sText + dopStructure.flagDisplayBackground);

			sText = "reserved4() : ";
			DebugLog.logLine(1, sText + dopStructure.flagDisplayHFFields);

			sText = "fLockRev() : ";
			DebugLog.logLine(1, sText + dopStructure.flagPrintBackground);

			sText = "fEmbedFonts(embedTrueTypeFonts) : ";
			DebugLog.logLine(1, sText + dopStructure.flagPrintOnlyFields);

			// The COPTS heading line carries no value. The twelve borderCode flags that follow are
			// printed at level 2 beneath it.
			sText = "COPTS : ";
			DebugLog.logLine(1, sText);

			// dopStructure.borderCode must be non-null here. It is dereferenced without a check,
			// unlike the optional properties in the section and paragraph dumps.
			sText = "fNoTabForInd() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag0);

			sText = "fNoSpaceRaiseLower() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag1);

			sText = "fSuppressSpbfAfterPageBreak() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag2);

			sText = "fWrapTrailSpaces() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag3);

			sText = "fMapPrintTextColor() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag4);

			sText = "fNoColumnBalance() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag5);

			sText = "fConvMailMergeEsc() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag6);

			sText = "fSuppressTopSpacing() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag7);

			sText = "fOrigWordTableRules() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag8);

			sText = "fTransparentMetafiles() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag9);

			sText = "fShowBreaksInFrames() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag10);

			sText = "fSwapBordersFacingPgs() : ";
			DebugLog.logLine(2, sText + dopStructure.borderCode.flag11);

			sText = "dxaTab(defaultTabStop: 기본탭 간격) : ";
			DebugLog.logLine(1, sText + dopStructure.tabStopCount);

			sText = "wSpare() : ";
			DebugLog.logLine(1, sText + dopStructure.defaultTabStop);

			sText = "dxaHorz(hyphenationZone) : ";
			DebugLog.logLine(1, sText + dopStructure.hyphenCharWidth);

			sText = "cConsecHypLim() : ";
			DebugLog.logLine(1, sText + dopStructure.lineBetweenPages);

			sText = "wSpare2() : ";
			DebugLog.logLine(1, sText + dopStructure.pageWidthUnits);

			// The date lines are split in two: the label goes on its own line, then
			// getDate().toLocaleString() goes on the next. The output therefore depends on the
			// JVM's default locale and time zone.
			sText = "dttmCreated() : ";
			DebugLog.logLine(1, sText);
			// fileOffsetA, fileOffsetB and fileOffsetC must all be non-null and return a non-null
			// date, or this dump throws a NullPointerException partway through.
			DebugLog.logLine(1, dopStructure.fileOffsetA.getDate().toLocaleString());

			sText = "dttmRevised() : ";
			DebugLog.logLine(1, sText);
			DebugLog.logLine(1, dopStructure.fileOffsetB.getDate().toLocaleString());

			sText = "dttmLastPrint() : ";
			DebugLog.logLine(1, sText);
			DebugLog.logLine(1, dopStructure.fileOffsetC.getDate().toLocaleString());

			sText = "nRivision() : ";
			DebugLog.logLine(1, sText + dopStructure.leftMargin);

			sText = "tmEdited() : ";
			DebugLog.logLine(1, sText + dopStructure.rightMargin);

			sText = "cWords() : ";
			DebugLog.logLine(1, sText + dopStructure.topMargin);

			sText = "cCh() : ";
			DebugLog.logLine(1, sText + dopStructure.bottomMargin);

			sText = "cPg() : ";
			DebugLog.logLine(1, sText + dopStructure.gutterMargin);

			sText = "cParas() : ";
			DebugLog.logLine(1, sText + dopStructure.headerMargin);

			sText = "rncEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.sectionBreakType);

			sText = "nEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.pageNumberRestart);

			sText = "epc() : ";
			DebugLog.logLine(1, sText + dopStructure.docGridType);

			sText = "nfcFtnRef() : ";
			DebugLog.logLine(1, sText + dopStructure.docGridLinesPerPage);

			sText = "nfcEdnRef() : ";
			DebugLog.logLine(1, sText + dopStructure.docGridCharSpace);

			sText = "fPrintFormData(printFormsData) : ";
			DebugLog.logLine(1, sText + dopStructure.suppressEndnotes);

			sText = "fSaveFormData() : ";
			DebugLog.logLine(1, sText + dopStructure.charSpacingControl);

			sText = "fShadeFormData(doNotShadeFormData) : ";
			DebugLog.logLine(1, sText + dopStructure.noAllowFieldEndSel);

			sText = "reserved6() : ";
			DebugLog.logLine(1, sText + dopStructure.vertAlign);

			sText = "fWCFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.rtlGutter);

			sText = "cLines() : ";
			DebugLog.logLine(1, sText + dopStructure.pageWidth);

			sText = "cWordsFtnEnd() : ";
			DebugLog.logLine(1, sText + dopStructure.pageHeight);

			sText = "cChFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.pageLeftOffset);

			sText = "cPgFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.pageOrientation);

			sText = "cParaFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.columnSpacing);

			sText = "cLinesFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.columnWidth);

			// The only field in this group printed in hex, so a value of 255 appears as "ff" with
			// the label's "0x" prefix in front.
			sText = "lKeyProtDoc(unprotectPassword) 0x: ";
			DebugLog.logLine(1, sText + Integer.toHexString(dopStructure.lineSpacing));

			sText = "wvkSaved(view) : ";
			DebugLog.logLine(1, sText + dopStructure.lineNumberingType);

			sText = "wScaleSaved(zoom-percent) : ";
			DebugLog.logLine(1, sText + dopStructure.lineNumberingDistance);

			sText = "zkSaved(zoom-val) : ";
			DebugLog.logLine(1, sText + dopStructure.verticalAlignment);

			sText = "fRotateFontW6() : ";
			DebugLog.logLine(1, sText + dopStructure.flagTitlePage);

			sText = "iGutterPos(gutterAtTop) : ";
			DebugLog.logLine(1, sText + dopStructure.flagBookFold);

			// These flags come from the nested shading object, but they are printed at level 1
			// like the surrounding top-level fields and without a group heading.
			sText = "fNoTabforInd() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagNoTabForInd);

			sText = "fSuppressSpbfAfterPageBreak() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagSuppressSpbfAfterPageBreak);

			sText = "fWrapTrailSpaces() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagWrapTrailSpaces);

			sText = "fMapPrintTextColor() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagMapPrintTextColor);

			sText = "fNoColumnBalance() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagNoColumnBalance);

			sText = "fConvMailMergeEsc() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagConvMailMergeEsc);

			sText = "fSuppressTopSpacing() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagSuppressTopSpacing);

			sText = "fOrigWordTableRules() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagOrigWordTableRules);

			sText = "fTransparentMetafiles() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagTransparentMetafiles);

			sText = "fShowBreakInFrames() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagShowBreaksInFrames);

			sText = "fSwapBordersFacingPgs() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagSwapBordersFacingPgs);

			sText = "fSuppressTopSpacingMac5() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagSuppressTopSpacingMac5);

			sText = "fTruncDxaExpand() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagTruncDxaExpand);

			sText = "fPrintBodyBeforeHdr() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagPrintBodyBeforeHdr);

			sText = "fNoLeading() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagNoLeading);

			sText = "fMWSmallCaps() : ";
			DebugLog.logLine(1, sText + dopStructure.shading.flagMWSmallCaps);

			sText = "adt(documentType) : ";
			DebugLog.logLine(1, sText + dopStructure.pageNumberFormat);

			// The DOPTYPOGRAPHY heading is followed by level-2 lines read from tabDescriptors. The
			// two punctuation arrays are turned into text with new String(...), which uses that
			// constructor's decoding for their element type.
			sText = "DOPTYPOGRAPHY : ";
			DebugLog.logLine(1, sText);

			sText = "_fKerningPunct(punctuationKerning) : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.kerningPunct);

			sText = "_iJustification(characterSpacingControl) : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.justification);

			sText = "_iLevelOfKinsoku : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.levelOfKinsoku);

			sText = "_f2on1(printTwoOnOne) : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.twoOnOne);

			sText = "_lang(noLineBreaksAfter/Before - lang) : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.lang);

			sText = "_cchFollowingPunct : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.cchFollowingPunct);

			sText = "_cchLeadingPunct : ";
			DebugLog.logLine(2, sText + dopStructure.tabDescriptors.cchLeadingPunct);

			sText = "_rgxchFPunct(noLineBreaksBefore - val) : ";
			DebugLog.logLine(2, sText + new String(dopStructure.tabDescriptors.rgxchFPunct));

			sText = "_rgxchLPunct(noLineBreaksAfter - val) : ";
			DebugLog.logLine(2, sText + new String(dopStructure.tabDescriptors.rgxchLPunct));

			// The DOGRID group reads numberingInfo. numberingInfo must be non-null, like every
			// nested object dereferenced in this method.
			sText = "DOGRID : ";
			DebugLog.logLine(1, sText);

			sText = "_xaGrid : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.xaGrid);

			sText = "_yaGrid : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.yaGrid);

			sText = "_dxaGrid(drawingGridHorizontalSpacing) : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.dxaGrid);

			sText = "_dyaGrid(drawingGridVerticalSpaciing) : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.dyaGrid);

			sText = "_dyGridDisplay(displayVerticalDrawingGridEvery) : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.dyGridDisplay);

			sText = "_fTurnItOff : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.fTurnItOff);

			sText = "_dxGridDisplay(displayHorizontalDrawingGridEvery) : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.dxGridDisplay);

			sText = "_fFollowMargins(useMarginsForDrawingGridOrigin) : ";
			DebugLog.logLine(2, sText + dopStructure.numberingInfo.fFollowMargins);

			sText = "reserved410() : ";
			DebugLog.logLine(1, sText + dopStructure.flagFirstColumnBalance);

			sText = "lvl() : ";
			DebugLog.logLine(1, sText + dopStructure.fontKerningSize);

			sText = "fGramAllDone() : ";
			DebugLog.logLine(1, sText + dopStructure.flagLandscapeFacing);

			sText = "fGramAllClean() : ";
			DebugLog.logLine(1, sText + dopStructure.flagPrintPostscript);

			sText = "fSubsetFonts(saveSubsetFonts) : ";
			DebugLog.logLine(1, sText + dopStructure.flagLinkStyles);

			sText = "fHideLastVersion() : ";
			DebugLog.logLine(1, sText + dopStructure.flagNoTabForInd);

			sText = "fHtmlDoc() : ";
			DebugLog.logLine(1, sText + dopStructure.flagNoSpaceForUL);

			sText = "reserved11() : ";
			DebugLog.logLine(1, sText + dopStructure.flagNoColumnBalance);

			sText = "fSnapBorder(alignBordersAndEdges) : ";
			DebugLog.logLine(1, sText + dopStructure.flagSuppressTopAuto);

			sText = "fIncludeHeader(bordersDontSurroundHeader) : ";
			DebugLog.logLine(1, sText + dopStructure.flagAutoHyphenation);

			sText = "fIncludeFooter(bordersDontSurroundFooter) : ";
			DebugLog.logLine(1, sText + dopStructure.flagUseWord2002Table);

			sText = "fForcePageSizePag() : ";
			DebugLog.logLine(1, sText + dopStructure.flagUseSingleBorder);

			sText = "fMinFontSizePag() : ";
			DebugLog.logLine(1, sText + dopStructure.flagWrapSpacing);

			sText = "fHaveVersions() : ";
			DebugLog.logLine(1, sText + dopStructure.flagSuppressTopAlign);

			sText = "fAutoVersion() : ";
			DebugLog.logLine(1, sText + dopStructure.docGridVersion);

			sText = "reserved12() : ";
			DebugLog.logLine(1, sText + dopStructure.docGridOffset);

			// The ASUMYI group lists annotationInfo members at level 2 before the method returns
			// to level-1 fields.
			sText = "ASUMYI : ";
			DebugLog.logLine(1, sText);

			sText = "fValid : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.valid);

			sText = "fView : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.view);

			sText = "iViewBy : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.viewBy);

			sText = "fUpdateProps: ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.updateProps);

			sText = "unused0_5 : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.unused);

			sText = "wDlgLevel : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.dlgLevel);

			sText = "lHighestLevel : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.highestLevel);

			sText = "lCurrentLevel : ";
			DebugLog.logLine(2, sText + dopStructure.annotationInfo.currentLevel);

			sText = "cChWS() : ";
			DebugLog.logLine(1, sText + dopStructure.footnoteOffset);

			sText = "cChWSFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.endnoteOffset);

			sText = "grfDocEvents() : ";
			DebugLog.logLine(1, sText + dopStructure.sectionOffset);

			sText = "fVirusPrompted() : ";
			DebugLog.logLine(1, sText + dopStructure.flagCompatWrap);

			sText = "fVirusLoadSafe() : ";
			DebugLog.logLine(1, sText + dopStructure.flagDoNotExpand);

			sText = "KeyVirusSession30() : ";
			DebugLog.logLine(1, sText + dopStructure.compatFlagsMask);

			sText = "Spare() : ";
			DebugLog.logLine(1, sText);

			// Exactly 30 reserved entries are printed in hex on one line, so reservedBytes needs
			// at least 30 elements. The logLine call that follows ends that line.
			for (int i = 0; i < 30; i++) {
				DebugLog.logText(0, "" + Integer.toHexString(dopStructure.reservedBytes[i]) + " ");
			}
			DebugLog.logLine(1, "");

			sText = "reserved13() : ";
			DebugLog.logLine(1, sText + dopStructure.pageNumbersOffset);

			sText = "reserved14() : ";
			DebugLog.logLine(1, sText + dopStructure.footnoteCountOffset);

			sText = "cDBC() : ";
			DebugLog.logLine(1, sText + dopStructure.endnoteCountOffset);

			sText = "cDBCFtnEdn() : ";
			DebugLog.logLine(1, sText + dopStructure.lineNumberOffset);

			sText = "reserved15() : ";
			DebugLog.logLine(1, sText + dopStructure.docGridOffset2);

			sText = "nfcFtnRef() : ";
			DebugLog.logLine(1, sText + dopStructure.charSpaceWidth);

			sText = "nfcEdnRef() : ";
			DebugLog.logLine(1, sText + dopStructure.hyphenWidth);

			sText = "hpsZoonFontPag() : ";
			DebugLog.logLine(1, sText + dopStructure.docVersionWord);

			sText = "dywDispPag() : ";
			DebugLog.logLine(1, sText + dopStructure.docFlagsWord);

		}
	}

	/**
	 * Prints one section's properties, with nr as the section index in the heading. Every Section
	 * getter used here may return null, meaning the property was not set, and unset properties are
	 * skipped, so a section with nothing set prints only the heading and blank separator lines.
	 */
	static public void dumpSectionProps(Section section, int nr) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@ Section" + "  정보 @@@@@ " + " " + nr);

			if (section.getBreakCode() != null) {
				String sText = "bkc(Section 나누기) : ";
				DebugLog.logLine(1, sText + section.getBreakCode().intValue());
			}

			if (section.getWidth() != null) {
				String sText = "w(용지너비) : ";
				DebugLog.logLine(1, sText + section.getWidth().intValue());
			}

			if (section.getHeight() != null) {
				String sText = "h(용지길이) : ";
				DebugLog.logLine(1, sText + section.getHeight().intValue());
			}

			if (section.getOrientation() != null) {
				String sText = "orient(용지방향) : ";
				DebugLog.logLine(1, sText + section.getOrientation().intValue());
			}

			if (section.getCode() != null) {
				String sText = "code(용지종류) : ";
				DebugLog.logLine(1, sText + section.getCode().intValue());
			}

			// Blank lines split the output into groups: page size, margins, columns, document
			// grid, then borders and header/footer flags.
			DebugLog.logLine(0, "");

			if (section.getTop() != null) {
				String sText = "top(용지여백) : ";
				DebugLog.logLine(1, sText + section.getTop().intValue());
			}

			if (section.getRight() != null) {
				String sText = "right : ";
				DebugLog.logLine(1, sText + section.getRight().intValue());
			}

			if (section.getBottom() != null) {
				String sText = "bottom : ";
				DebugLog.logLine(1, sText + section.getBottom().intValue());
			}

			if (section.getLeft() != null) {
				String sText = "left : ";
				DebugLog.logLine(1, sText + section.getLeft().intValue());
			}

			if (section.getHeader() != null) {
				String sText = "header : ";
				DebugLog.logLine(1, sText + section.getHeader().intValue());
			}

			if (section.getFooter() != null) {
				String sText = "footer : ";
				DebugLog.logLine(1, sText + section.getFooter().intValue());
			}

			if (section.getGutter() != null) {
				String sText = "gutter(용지 제본 여백설정) : ";
				DebugLog.logLine(1, sText + section.getGutter().intValue());
			}

			DebugLog.logLine(0, "");

			// The stored column count is printed plus one, so a stored 0 shows as 1 and a stored 2
			// shows as 3.
			if (section.getColumnCount() != null) {
				String sText = "num(다단의 갯수) : ";
				DebugLog.logLine(1, sText + (section.getColumnCount().intValue() + 1));
			}

			if (section.getSeparator() != null) {
				String sText = "sep(다단의 구분선 여부) : ";
				DebugLog.logLine(1, sText + section.getSeparator().intValue());
			}

			if (section.getSpace() != null) {
				String sText = "space(다단의 간격 대표값) : ";
				DebugLog.logLine(1, sText + section.getSpace().intValue());
			}

			if (section.getEqualWidth() != null) {
				String sText = "equalWidth(다단간격 동일한지 여부) : ";
				DebugLog.logLine(1, sText + section.getEqualWidth().intValue());
			}

			// Column width and spacing values share one line, each prefixed by a space. The line
			// is ended by the blank logLine that follows the block.
			if (section.getColumnWidthSpacing() != null) {
				String sText = "dxaColumnWidthSpacing : ";
				DebugLog.logLine(1, sText);
				for (int i = 0; i < section.getColumnWidthSpacing().length; i++) {
					DebugLog.logText(0, " " + section.getColumnWidthSpacing()[i]);
				}
			}

			DebugLog.logLine(0, "");

			if (section.getLinePitch() != null) {
				String sText = "line-pitch(줄 수) : ";
				DebugLog.logLine(1, sText + section.getLinePitch().intValue());
			}

			if (section.getCharSpace() != null) {
				String sText = "char-space(문자 수) : ";
				DebugLog.logLine(1, sText + section.getCharSpace().intValue());
			}

			if (section.getGridType() != null) {
				String sText = "type(문자 수/줄 수 Grid) : ";
				DebugLog.logLine(1, sText + section.getGridType().intValue());
			}

			DebugLog.logLine(0, "");

			if (section.getDisplay() != null) {
				String sText = "display(적용대상) : ";
				DebugLog.logLine(1, sText + section.getDisplay().intValue());
			}

			if (section.getOffsetFrom() != null) {
				String sText = "offset-from : ";
				DebugLog.logLine(1, sText + section.getOffsetFrom().intValue());
			}

			if (section.getBorderTop() != null) {
				DebugLog.logLine(1, "border Top");

				// "bdrwidth" is width times 2.5, truncated toward zero by the int cast: width 4
				// prints 10 and width 3 prints 7 (7.5 truncated).
				DebugLog.logLine(2, "val : " + section.getBorderTop().type + "\tsz : " + section.getBorderTop().width
						+ "\tbdrwidth : " + (int) (section.getBorderTop().width * 2.5) + "\tspace : "
						+ section.getBorderTop().spacing + "\tcolor : " + section.getBorderTop().colorIndex
						+ "\tshadow : " + section.getBorderTop().shadow);
			}

			if (section.getBorderLeft() != null) {
				DebugLog.logLine(1, "border Left");

				DebugLog.logLine(2, "val : " + section.getBorderLeft().type + "\tsz : " + section.getBorderLeft().width
						+ "\tbdrwidth : " + (int) (section.getBorderLeft().width * 2.5) + "\tspace : "
						+ section.getBorderLeft().spacing + "\tcolor : " + section.getBorderLeft().colorIndex
						+ "\tshadow : " + section.getBorderLeft().shadow);
			}

			if (section.getBorderBottom() != null) {
				DebugLog.logLine(1, "border Bottom");

				DebugLog.logLine(2, "val : " + section.getBorderBottom().type + "\tsz : "
						+ section.getBorderBottom().width + "\tbdrwidth : "
						+ (int) (section.getBorderBottom().width * 2.5) + "\tspace : "
						+ section.getBorderBottom().spacing + "\tcolor : " + section.getBorderBottom().colorIndex
						+ "\tshadow : " + section.getBorderBottom().shadow);
			}

			if (section.getBorderRight() != null) {
				DebugLog.logLine(1, "border Right");
				DebugLog.logLine(2, "val : " + section.getBorderRight().type + "\tsz : " + section.getBorderRight().width
						+ "\tbdrwidth : " + (int) (section.getBorderRight().width * 2.5) + "\tspace : "
						+ section.getBorderRight().spacing + "\tcolor : " + section.getBorderRight().colorIndex
						+ "\tshadow : " + section.getBorderRight().shadow);
			}

			// Unlike the other section properties, the header/footer flags are logged at level 0.
			if (section.getHeaderFooterFlags() != null) {
				String sText = "grpflhdt(header, footer) : ";
				DebugLog.logLine(0, sText + section.getHeaderFooterFlags().intValue());
			}

		}
	}

	/**
	 * Prints one font record, with nr as its index, while logging is enabled. Scalar fields come
	 * first, then the fixed-size panose and signature byte arrays in hex, then the primary and
	 * alternate names.
	 */
	static public void dumpFontProps(FontFamilyInfo fontInfo, int nr) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n\u2665\u2665Font\uc758 \uc815\ubcf4\u2665\u2665\u2665\u2665\u2665\u2665\u2665  " + nr);

			String sText = "cbFfnM1(total length - FFN-1) : ";
			DebugLog.logLine(0, sText + fontInfo.cbFfn);

			sText = "prq(pitch) : ";
			DebugLog.logLine(0, sText + fontInfo.pitchRequest);

			sText = "fTrueType : ";
			DebugLog.logLine(0, sText + fontInfo.trueTypeFlag);

			sText = "reserved1 : ";
			DebugLog.logLine(0, sText + fontInfo.reservedFlag);

			sText = "ff(font family) : ";
			DebugLog.logLine(0, sText + fontInfo.family);

			sText = "reserved2 : ";
			DebugLog.logLine(0, sText + fontInfo.rasterFontFlag);

			sText = "wWeight : ";
			DebugLog.logLine(0, sText + fontInfo.weight);

			sText = "chs(character set) : ";
			DebugLog.logLine(0, sText + fontInfo.charset);

			sText = "ixchSzAlt : ";
			DebugLog.logLine(0, sText + fontInfo.altNameLength);

			sText = "panose : ";
			DebugLog.logLine(0, sText);
			// Exactly 10 panose bytes are printed. The & 0xff mask prints a byte as unsigned hex,
			// so -1 shows as "ff" rather than "ffffffff".
			for (int i = 0; i < 10; i++) {
				DebugLog.logText(0, " " + Integer.toHexString(fontInfo.panose[i] & 0xff));
			}

			DebugLog.logLine(0, "");

			sText = "fs : ";
			DebugLog.logLine(0, sText);
			// Exactly 24 font-signature bytes are printed with the same unsigned masking. The
			// array must hold at least 24 entries.
			for (int i = 0; i < 24; i++) {
				DebugLog.logText(0, " " + Integer.toHexString(fontInfo.fontSignature[i] & 0xff));
			}

			DebugLog.logLine(0, "");

			// Names are taken from the getName and getAltName accessors, not from raw fields, so
			// any decoding those accessors do is reflected here.
			DebugLog.logLine(0, "fontName : " + fontInfo.getName());
			DebugLog.logLine(0, "altName : " + fontInfo.getAltName());
		}

	}

	/**
	 * Prints one style entry, then its paragraph and character property groups through
	 * dumpParagraphProps and dumpCharacterProps. style.properties must be non-null; the two nested
	 * dumps themselves return early when their group is null.
	 */
	static public void dumpStyleProps(BodyElement style, int nr) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0,
					"\n\u2665\u2665Style\uc758 \uc815\ubcf4\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665\u2665  "
							+ nr);

			String sText = "sti : ";
			DebugLog.logLine(0, sText + style.sti);

			sText = "fScratch : ";
			DebugLog.logLine(0, sText + style.scratch);

			sText = "fInvalHeight : ";
			DebugLog.logLine(0, sText + style.invalidHeight);

			sText = "fHasUpe : ";
			DebugLog.logLine(0, sText + style.hasUpe);

			sText = "fMasscopy : ";
			DebugLog.logLine(0, sText + style.masscopy);

			// The sgc value is written with logText so the type name from getType() can be
			// appended on the same line. Types 1 to 4 add a suffix and end the line with logLine,
			// but no branch ends the line for any other type.
			sText = "sgc : ";
			DebugLog.logText(0, sText + style.sgc);
			if (style.getType() == 1) {
				DebugLog.logLine(0, "  -paragraph");
			} else if (style.getType() == 2) {
				DebugLog.logLine(0, "  -character");
			} else if (style.getType() == 3) {
				DebugLog.logLine(0, "  -table");
			} else if (style.getType() == 4) {
				DebugLog.logLine(0, "  -list");
			}

			sText = "istdBase : ";
			DebugLog.logLine(0, sText + style.istdBase);

			sText = "cupx : ";
			DebugLog.logLine(0, sText + style.cupx);

			sText = "istdNext : ";
			DebugLog.logLine(0, sText + style.istdNext);

			sText = "bchUpe : ";
			DebugLog.logLine(0, sText + style.bchUpe);

			sText = "fAutoRedef : ";
			DebugLog.logLine(0, sText + style.autoRedef);

			sText = "fHidden : ";
			DebugLog.logLine(0, sText + style.hidden);

			sText = "unused : ";
			DebugLog.logLine(0, sText + style.unused);

			// -1 is the marker for "no rsid", and the line is omitted in that case; any other
			// value, including 0, is printed.
			if (style.rsid != -1L) {
				sText = "rsid : ";
				DebugLog.logLine(0, sText + style.rsid);
			}

			// Headings at level 0 separate the nested groups. The property lines under them come
			// out at level 1, as set by the called dumpers.
			DebugLog.logLine(0, "---PAP");
			dumpParagraphProps(style.properties.getParagraphProps());

			DebugLog.logLine(0, "---CHP");
			dumpCharacterProps(style.properties.getCharacterProps());

			DebugLog.logLine(0, "");

			sText = "stiName : ";
			DebugLog.logLine(0, sText + style.stiName);

		}
	}

	/**
	 * Prints every paragraph property that is set. A null group returns immediately and prints
	 * nothing. Each getter returns null for an unset property, so the output lists only properties
	 * present in this group, in a fixed order. Frame borders and tabs are delegated to
	 * dumpParagraphBorders and dumpTabs.
	 */
	static public void dumpParagraphProps(ParagraphPropertyGroup papProperty) {
		if (DebugLog.logEnabled) {
			if (papProperty == null) {
				return;
			}

			if (papProperty.getIstd() != null) {
				String sText = "istd (스타일 ID): ";
				DebugLog.logLine(1, sText + papProperty.getIstd().intValue());
			}

			// jc is concatenated directly rather than through intValue(), so the text is whatever
			// the returned object's string form is.
			if (papProperty.getJc() != null) {
				String sText = "jc (정렬): ";
				DebugLog.logLine(1, sText + papProperty.getJc());
			}

			if (papProperty.getDxaRight() != null) {
				String sText = "dxaRight(오른쪽에서 들여쓰기) : ";
				DebugLog.logLine(1, sText + papProperty.getDxaRight().intValue());
			}

			if (papProperty.getDxaLeft() != null) {
				String sText = "dxaLeft(왼쪽에서 들여쓰기) : ";
				DebugLog.logLine(1, sText + papProperty.getDxaLeft().intValue());
			}

			if (papProperty.getDxaLeft1() != null) {
				String sText = "dxaLeft1(첫줄 들여쓰기) : ";
				DebugLog.logLine(1, sText + papProperty.getDxaLeft1().intValue());
			}

			if (papProperty.getUsePgsuSettings() != null) {
				String sText = "fUsePgsuSettings([페이지설정]에서 지정된 줄수에 맞춰 줄 간격 조정) : ";
				DebugLog.logLine(1, sText + papProperty.getUsePgsuSettings().intValue());
			}

			// Line spacing is a nested object: a heading at level 1 is followed by its two members
			// at level 2.
			if (papProperty.getLineSpacing() != null) {
				String sText;
				DebugLog.logLine(1, "LSPD(line spacing) : ");
				sText = "dyaLine(줄 간격 값) : ";
				DebugLog.logLine(2, sText + papProperty.getLineSpacing().dyaLine);
				sText = "fMultiLinespace(줄 간격) : ";
				DebugLog.logLine(2, sText + papProperty.getLineSpacing().multiLinespace);

			}

			if (papProperty.getDyaBefore() != null) {
				String sText = "dyaBefore(단락 앞) : ";
				DebugLog.logLine(1, sText + papProperty.getDyaBefore().intValue());
			}

			if (papProperty.getDyaAfter() != null) {
				String sText = "dyaAfter(단락 뒤) : ";
				DebugLog.logLine(1, sText + papProperty.getDyaAfter().intValue());
			}

			// For the boolean-like properties, the get... accessor is the presence test and the
			// is... accessor supplies the printed true/false.
			if (papProperty.getWindowControl() != null) {
				String sText = "WindowControl(단락의 첫줄이나 마지막줄 분리 방지) : ";
				DebugLog.logLine(1, sText + papProperty.isWindowControl());
			}

			if (papProperty.getKeepNext() != null) {
				String sText = "KeepNext(현재의 단락과 다음 단락을 항상 같은 페이지에 배치) : ";
				DebugLog.logLine(1, sText + papProperty.isKeepNext());
			}

			if (papProperty.getKeepLine() != null) {
				String sText = "KeepLine(현재 단락을 나누지 않음) : ";
				DebugLog.logLine(1, sText + papProperty.isKeepLine());
			}

			if (papProperty.getPageBreakBefore() != null) {
				String sText = "PageBreakBefore(현재 단락앞에서 페이지 나누기) : ";
				DebugLog.logLine(1, sText + papProperty.isPageBreakBefore());
			}

			if (papProperty.getSuppressLineNumbers() != null) {
				String sText = "suppressLineNumbers(줄번호 건너뜀) : ";
				DebugLog.logLine(1, sText + papProperty.isSuppressLineNumbers());
			}

			if (papProperty.getSuppressAutoHyphen() != null) {
				String sText = "suppressAutoHyphen(하이픈 넣지 않음) : ";
				DebugLog.logLine(1, sText + papProperty.isSuppressAutoHyphen());
			}

			if (papProperty.getWordWrap() != null) {
				String sText = "WordWrap(한글단어 잘림허용 않음) : ";
				DebugLog.logLine(1, sText + papProperty.isWordWrap());
			}

			if (papProperty.getAutoSpaceDE() != null) {
				String sText = "AutoSpaceDE(한글과 영어 간격 자동조절) : ";
				DebugLog.logLine(1, sText + papProperty.isAutoSpaceDE());
			}

			if (papProperty.getAutoSpaceDN() != null) {
				String sText = "AutoSpaceDN(한글과 숫자 간격 자동조절) : ";
				DebugLog.logLine(1, sText + papProperty.isAutoSpaceDN());
			}

			if (papProperty.getOutlineLevel() != null) {
				String sText = "Outline Level(개요수준) : ";
				DebugLog.logLine(1, sText + papProperty.getOutlineLevel().intValue());
			}

			if (papProperty.getIlvl() != null) {
				String sText = "ilvl() : ";
				DebugLog.logLine(1, sText + papProperty.getIlvl().intValue());
			}

			if (papProperty.getIlfo() != null) {
				String sText = "ilfo() : ";
				DebugLog.logLine(1, sText + papProperty.getIlfo().intValue());
			}

			if (papProperty.getWr() != null) {
				String sText = "wr : ";
				DebugLog.logLine(1, sText + papProperty.getWr().intValue());
			}

			if (papProperty.getInTable() != null) {
				String sText = "Intable(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getInTable().intValue());
			}

			if (papProperty.getTtp() != null) {
				String sText = "fTtp(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.isTtp());
			}

			if (papProperty.getIncludeTable() != null) {
				String sText = "fIncludeTable(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.isIncludeTable());
			}

			if (papProperty.getEndRow() != null) {
				String sText = "fEndRow(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.isEndRow());
			}

			if (papProperty.getTblDepth() != null) {
				String sText = "tblDepth(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getTblDepth().intValue());
			}

			if (papProperty.getBrLnAbove() != null) {
				String sText = "fBrLnAbove(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getBrLnAbove().intValue());
			}

			if (papProperty.getBrLnBelow() != null) {
				String sText = "fBrLnBelow(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getBrLnBelow().intValue());
			}

			if (papProperty.getUnused() != null) {
				String sText = "fUnused(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getUnused().intValue());
			}

			if (papProperty.getPcVert() != null) {
				String sText = "pcVert(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getPcVert().intValue());
			}

			if (papProperty.getPcHorz() != null) {
				String sText = "pcHorz(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getPcHorz().intValue());
			}

			if (papProperty.getBrcp() != null) {
				String sText = "brcp(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getBrcp().intValue());
			}

			if (papProperty.getBrcl() != null) {
				String sText = "brcl(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getBrcl().intValue());
			}

			if (papProperty.getSideBySide() != null) {
				String sText = "fSideBySide(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getSideBySide().intValue());
			}

			// The PHE block is printed in one of two layouts, chosen by whether a Ttp value is
			// present in the same group.
			if (papProperty.getPhe() != null) {
				PageBorders phe = papProperty.getPhe();
				String sText = "PHE(PAP)";
				DebugLog.logLine(1, sText);

				// When Ttp is set, five fields are printed with table-row labels; otherwise nine
				// fields are printed with line-layout labels. Both layouts share borderVisible,
				// borderShadow and borderOffset.
				if (papProperty.getTtp() != null) {
					sText = "fSpare(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderVisible);
					sText = "fUnk(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderShadow);
					sText = "dcpTtpNext(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderLineWidth);
					sText = "dxaCol(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderOffset);
					sText = "dymTableHeight(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderLimit);

				} else {
					sText = "fSpare(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderVisible);
					sText = "fUnk(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderShadow);
					sText = "fDiffLines(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderFrame);
					sText = "reserved1(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderSpace);
					sText = "clMac(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderColor);
					sText = "reserved2(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderStyle);
					sText = "dxaCol(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderOffset);
					sText = "dymLine(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderExtent);
					sText = "clMac(PHE) : ";
					DebugLog.logLine(2, sText + phe.borderEnd);
				}
			}

			if (papProperty.getCrLf() != null) {
				String sText = "fCrLf(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getCrLf().intValue());
			}

			if (papProperty.getAdjustRight() != null) {
				String sText = "fAdjustRight(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getAdjustRight().intValue());
			}

			// The presence test uses getKinsoku, but the printed value is taken from
			// getKinsokuSprm.
			if (papProperty.getKinsoku() != null) {
				String sText = "fKinsoku(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getKinsokuSprm().intValue());
			}

			if (papProperty.getOverflowPunct() != null) {
				String sText = "fOverflowPunct(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getOverflowPunct().intValue());
			}

			if (papProperty.getTopLinePunct() != null) {
				String sText = "fTopLinePunct(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getTopLinePunct().intValue());
			}

			if (papProperty.getAlignFont() != null) {
				String sText = "wAlignFont(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getAlignFont().intValue());
			}

			// Presence is tested with getTextDirectionFlag, and the printed value comes from
			// getTextDirection.
			if (papProperty.getTextDirectionFlag() != null) {
				String sText = "textDirection(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getTextDirection());
			}

			if (papProperty.getLocked() != null) {
				String sText = "fLocked(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getLocked().intValue());
			}

			if (papProperty.getDxaAbs() != null) {
				String sText = "dxaAbs(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getDxaAbs().intValue());
			}

			if (papProperty.getDyaAbs() != null) {
				String sText = "dyaAbs(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getDyaAbs().intValue());
			}

			if (papProperty.getDxaWidth() != null) {
				String sText = "dxaWidth(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getDxaWidth().intValue());
			}

			// Borders are printed between the frame position and frame distance properties.
			// dumpParagraphBorders repeats the logging check and skips any border that is unset.
			dumpParagraphBorders(papProperty);

			if (papProperty.getDxaFromText() != null) {
				String sText = "dxaFromText(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getDxaFromText().intValue());
			}

			if (papProperty.getDyaFromText() != null) {
				String sText = "dyaFromText(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getDyaFromText().intValue());
			}

			if (papProperty.getDyaHeight() != null) {
				String sText = "dyaHeight(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getDyaHeight().intValue());
			}

			if (papProperty.getMinHeight() != null) {
				String sText = "fMinHeight(PAP) : ";
				DebugLog.logLine(1, sText + papProperty.getMinHeight().intValue());
			}

			if (papProperty.getTblIstd() != null) {
				String sText = "tblIstd(table style index): ";
				DebugLog.logLine(1, sText + papProperty.getTblIstd());
			}

			// Tabs are dumped only when a tab array exists. dumpTabs then also lists deleted tab
			// positions from the same group.
			if (papProperty.getTabs() != null) {
				dumpTabs(papProperty);
			}
		}

	}

	/**
	 * Prints the nine PHE fields in the non-table layout used by dumpParagraphProps, with shorter
	 * labels. It does not test DebugLog.logEnabled, and phe must be non-null.
	 */
	public static void dumpPheProps(PageBorders phe) {
		String sText = "PHE: ";
		DebugLog.logLine(1, sText);

		sText = "fSpare: ";
		DebugLog.logLine(2, sText + phe.borderVisible);
		sText = "fUnk: ";
		DebugLog.logLine(2, sText + phe.borderShadow);
		sText = "fDiffLines: ";
		DebugLog.logLine(2, sText + phe.borderFrame);
		sText = "reserved1: ";
		DebugLog.logLine(2, sText + phe.borderSpace);
		sText = "clMac: ";
		DebugLog.logLine(2, sText + phe.borderColor);
		sText = "reserved2: ";
		DebugLog.logLine(2, sText + phe.borderStyle);
		sText = "dxaCol: ";
		DebugLog.logLine(2, sText + phe.borderOffset);
		sText = "dymLine: ";
		DebugLog.logLine(2, sText + phe.borderExtent);
		sText = "dymHieght: ";
		DebugLog.logLine(2, sText + phe.borderEnd);

	}

	/**
	 * Prints each of the six paragraph borders that is set, in the order top, left, bottom, right,
	 * between, bar. papProperty is dereferenced without a null check, so callers must pass a
	 * non-null group.
	 */
	public static void dumpParagraphBorders(ParagraphPropertyGroup papProperty) {
		if (DebugLog.logEnabled) {
			if (papProperty.getBrcTop() != null) {
				dumpBorder(papProperty.getBrcTop(), "brcTop");
			}

			if (papProperty.getBrcLeft() != null) {
				dumpBorder(papProperty.getBrcLeft(), "brcLeft");
			}

			if (papProperty.getBrcBottom() != null) {
				dumpBorder(papProperty.getBrcBottom(), "brcBottom");
			}

			if (papProperty.getBrcRight() != null) {
				dumpBorder(papProperty.getBrcRight(), "brcRight");
			}

			if (papProperty.getBrcBetween() != null) {
				dumpBorder(papProperty.getBrcBetween(), "brcBetween");
			}

			if (papProperty.getBrcBar() != null) {
				dumpBorder(papProperty.getBrcBar(), "brcBar");
			}

		}

	}

	/**
	 * Prints one border as a level-1 heading followed by level-2 fields. Despite its parameter
	 * name, it is used for every border side and for table and cell borders. It has no logging
	 * check of its own and relies on its callers for that, and the border must be non-null.
	 */
	private static void dumpBorder(BorderInfo brcTop, String borderName) {
		String sText = borderName + " : ";
		DebugLog.logLine(1, sText);

		sText = "dptLineWidth : ";
		DebugLog.logLine(2, sText + brcTop.width);
		sText = "brcType : ";
		DebugLog.logLine(2, sText + brcTop.type);
		sText = "ico : ";
		DebugLog.logLine(2, sText + brcTop.colorIndex);
		sText = "dptSpace : ";
		DebugLog.logLine(2, sText + brcTop.spacing);
		sText = "fShadow : ";
		DebugLog.logLine(2, sText + brcTop.shadow);
		sText = "fFrame : ";
		DebugLog.logLine(2, sText + brcTop.frame);
		// The RGB colour reference is optional and printed only when present, through getValue().
		// The indexed colour is printed in every case.
		if (brcTop.colorRef != null) {
			sText = "icoRGB : ";
			DebugLog.logLine(2, sText + brcTop.colorRef.getValue());
		}
	}

	/**
	 * Prints every character property that is set, in a fixed order, and returns immediately for a
	 * null group. As in the paragraph dump, a null getter result means the property was not set
	 * and produces no line.
	 */
	static public void dumpCharacterProps(CharacterProperties chProperty) {
		if (DebugLog.logEnabled) {
			if (chProperty == null) {
				return;
			}
			if (chProperty.getIstd() != null) {
				String sText = "istd (스타일 ID): ";
				DebugLog.logLine(1, sText + chProperty.getIstd().intValue());
			}

			if (chProperty.getKul() != null) {
				String sText = "kul(밑줄의 스타일) : ";
				DebugLog.logLine(1, sText + chProperty.getKul().intValue());
			}

			if (chProperty.getIcoHighlightValue() != null) {
				String sText = "icoHighlight : ";
				DebugLog.logLine(1, sText + chProperty.getIcoHighlightValue().intValue());
			}

			if (chProperty.getFHighlight() != null) {
				String sText = "fHighlight : ";
				DebugLog.logLine(1, sText + chProperty.getFHighlight().intValue());
			}

			if (chProperty.getIco() != null) {
				String sText = "ico (글자 색): ";
				DebugLog.logLine(1, sText + chProperty.getIco().intValue());
			}

			// The RGB text colour is printed in hex without padding: 0xFF0000 prints "ff0000", and
			// 0x0000FF prints "ff".
			if (chProperty.getIcoRGB() != null) {
				String sText = "textColor : ";
				DebugLog.logLine(1, sText + Integer.toHexString(chProperty.getIcoRGB().intValue()));
			}

			if (chProperty.getDStrike() != null) {
				String sText = "fDStrike : ";
				DebugLog.logLine(1, sText + chProperty.getDStrike().intValue());
			}

			if (chProperty.getImprint() != null) {
				String sText = "fImprint : ";
				DebugLog.logLine(1, sText + chProperty.getImprint().intValue());
			}

			// Presence is tested with getHpsValue, and the printed value comes from getHps(). The
			// same split applies below to getIssValue and getIss.
			if (chProperty.getHpsValue() != null) {
				String sText = "hps(글자 크기) : ";
				DebugLog.logLine(1, sText + chProperty.getHps());
			}

			if (chProperty.getHpsPos() != null) {
				String sText = "position(문자간격 - 위치) : ";
				DebugLog.logLine(1, sText + chProperty.getHpsPos().intValue());
			}

			if (chProperty.getWCharScale() != null) {
				String sText = "w(장평) : ";
				DebugLog.logLine(1, sText + chProperty.getWCharScale().intValue());
			}

			if (chProperty.getDxaSpace() != null) {
				String sText = "spacing(간격) : ";
				DebugLog.logLine(1, sText + chProperty.getDxaSpace().intValue());
			}

			if (chProperty.getIssValue() != null) {
				String sText = "vertAlignment(윗첨자, 아래첨자) : ";
				DebugLog.logLine(1, sText + chProperty.getIss());
			}

			if (chProperty.getSfxtText() != null) {
				String sText = "effect(텍스트효과 - 에니메이션) : ";
				DebugLog.logLine(1, sText + chProperty.getSfxtText().intValue());
			}

			if (chProperty.getSpec() != null) {
				String sText = "fSpec(특수문자) : ";
				DebugLog.logLine(1, sText + chProperty.getSpec());
			}

			if (chProperty.getFtcSym() != null) {
				String sText = "ftcSym(font code) : ";
				DebugLog.logLine(1, sText + chProperty.getFtcSym().intValue());
			}

			// The "0x" prefix is built into the label, so a symbol character 0xF020 prints as
			// "0xf020".
			if (chProperty.getXchSym() != null) {
				String sText = "xchSym(character specifier) : " + "0x";
				DebugLog.logLine(1, sText + Integer.toHexString(chProperty.getXchSym().intValue()));
			}

			if (chProperty.getObj() != null) {
				String sText = "fObj() : ";
				DebugLog.logLine(1, sText + chProperty.getObj().intValue());
			}

			if (chProperty.getOle2() != null) {
				String sText = "fOle2() : ";
				DebugLog.logLine(1, sText + chProperty.getOle2().intValue());
			}

			if (chProperty.getData() != null) {
				String sText = "fData() : ";
				DebugLog.logLine(1, sText + chProperty.getData().intValue());
			}

			if (chProperty.getFcPic() != null) {
				String sText = "fcPic() : ";
				DebugLog.logLine(1, sText + chProperty.getFcPic().intValue());
			}

			if (chProperty.getLTagObj() != null) {
				String sText = "lTagObj() : ";
				DebugLog.logLine(1, sText + chProperty.getLTagObj().intValue());
			}

			if (chProperty.getFcObj() != null) {
				String sText = "fcObj() : ";
				DebugLog.logLine(1, sText + chProperty.getFcObj().intValue());
			}

			if (chProperty.getFtcAscii() != null) {
				String sText = "ftcAscii() : ";
				DebugLog.logLine(1, sText + chProperty.getFtcAscii().intValue());
			}

			if (chProperty.getFtcFE() != null) {
				String sText = "ftcFE() : ";
				DebugLog.logLine(1, sText + chProperty.getFtcFE().intValue());
			}

			if (chProperty.getFtcOther() != null) {
				String sText = "ftcOther() : ";
				DebugLog.logLine(1, sText + chProperty.getFtcOther());
			}

			if (chProperty.getIdctHint() != null) {
				String sText = "idctHint() : ";
				DebugLog.logLine(1, sText + chProperty.getIdctHint().intValue());
			}

			if (chProperty.getFldVanish() != null) {
				String sText = "fFldVanish : ";
				DebugLog.logLine(1, sText + chProperty.getFldVanish().intValue());
			}

			// The text border is printed inline with the same fields as dumpBorder, but without
			// the optional RGB colour line.
			if ((chProperty.getBrc() != null)) {
				DebugLog.logLine(1, "brc(text border) : ");
				DebugLog.logLine(2, "dptLineWidth : " + chProperty.getBrc().width);
				DebugLog.logLine(2, "brcType : " + chProperty.getBrc().type);
				DebugLog.logLine(2, "ico : " + chProperty.getBrc().colorIndex);
				DebugLog.logLine(2, "dptSpace : " + chProperty.getBrc().spacing);
				DebugLog.logLine(2, "fShadow : " + chProperty.getBrc().shadow);
				DebugLog.logLine(2, "fFrame : " + chProperty.getBrc().frame);
			}
		}
	}

	/**
	 * Lists deleted tab positions first and then the active tabs. getDeletedTabPositions(),
	 * getTabs() and getTabPositions() must have at least as many entries as the counts reported by
	 * the group.
	 */
	static public void dumpTabs(ParagraphPropertyGroup papProperty) {
		// The loops run even when logging is off, and each iteration tests DebugLog.logEnabled.
		// Only the output is suppressed, not the array access.
		int count = papProperty.getDeletedTabCount();
		for (int i = 0; i < count; i++) {
			if (DebugLog.logEnabled) {
				String sText = "--Tab(Del): ";
				DebugLog.logLine(1, sText);

				sText = "pos : ";
				DebugLog.logLine(2, sText + papProperty.getDeletedTabPositions()[i]);
			}
		}
		int tabCount = papProperty.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			// Prints a blank console line through System.out, whatever the logging setting, when
			// count + i equals 1. With one deleted tab this happens before the first active tab;
			// with none, it happens before the second.
			if (count + i == 1) {
				System.out.println();
			}
			// Tab i's alignment and leader come from the tab object, while its position comes from
			// the parallel getTabPositions() array at the same index.
			ListLevel2 tab = papProperty.getTabs()[i];
			if (DebugLog.logEnabled) {
				String sText = "--Tab: ";
				DebugLog.logLine(1, sText);

				sText = "val : ";
				DebugLog.logLine(2, sText + tab.getVal());
				sText = "leader : ";
				DebugLog.logLine(2, sText + tab.getLeader());
				sText = "pos : ";
				DebugLog.logLine(2, sText + papProperty.getTabPositions()[i]);
			}
		}

	}

	/**
	 * Prints one shading record at levels 1 and 2, only while logging is enabled. The indexed
	 * colours and pattern are always printed; the RGB references only when present.
	 */
	static public void dumpShading(Shading shading) {
		if (DebugLog.logEnabled) {
			String sText = "--SHD : ";
			DebugLog.logLine(1, sText);

			sText = "icoFore : ";
			DebugLog.logLine(2, sText + shading.foreColor);

			sText = "icoBack : ";
			DebugLog.logLine(2, sText + shading.backColor);

			sText = "ipat : ";
			DebugLog.logLine(2, sText + shading.pattern);

			// The fore and back RGB references are independent, so either may be printed without
			// the other.
			if (shading.foreColorRef != null) {
				sText = "icoForeRGB : ";
				DebugLog.logLine(2, sText + shading.foreColorRef.getRgb());
			}
			if (shading.backColorRef != null) {
				sText = "icoBackRGB : ";
				DebugLog.logLine(2, sText + shading.backColorRef.getRgb());
			}
		}

	}

	/**
	 * Prints the picture header, and does so whether or not logging is enabled. All four border
	 * objects must be non-null. bm must have at least 14 entries, since exactly that many are
	 * printed on one line.
	 */
	static public void dumpPictureProps(PictureProperties picProperty) {
		String sText = "\n@@Picture Property  정보@@@@@@@@@@@@@@@@@@@@@@@@";
		DebugLog.logLine(0, sText);

		sText = "lcb() : ";
		DebugLog.logLine(1, sText + picProperty.lcb);

		sText = "cbHeader() : ";
		DebugLog.logLine(1, sText + picProperty.cbHeader);

		sText = "mfp_mm() : ";
		DebugLog.logLine(1, sText + picProperty.mfpMm);

		sText = "mfp_xExt() : ";
		DebugLog.logLine(1, sText + picProperty.mfpXExt);

		sText = "mfp_yExt() : ";
		DebugLog.logLine(1, sText + picProperty.mfpYExt);

		sText = "mfp_hMF() : ";
		DebugLog.logLine(1, sText + picProperty.mfpHMF);

		sText = "bm() : ";
		DebugLog.logLine(1, sText);

		// The 14 bm entries are written with logText on one line, and the following logLine ends
		// that line.
		for (int i = 0; i < 14; i++) {
			DebugLog.logText(0, picProperty.bm[i] + "  ");
		}

		DebugLog.logLine(1, " ");

		DebugLog.logLine(1, " ");

		sText = "dxaGoal() : ";
		DebugLog.logLine(1, sText + picProperty.dxaGoal);

		sText = "dyaGoal() : ";
		DebugLog.logLine(1, sText + picProperty.dyaGoal);

		sText = "mx() : ";
		DebugLog.logLine(1, sText + picProperty.mx);

		sText = "my() : ";
		DebugLog.logLine(1, sText + picProperty.my);

		sText = "dxaCropLeft() : ";
		DebugLog.logLine(1, sText + picProperty.dxaCropLeft);

		sText = "dyaCropTop() : ";
		DebugLog.logLine(1, sText + picProperty.dyaCropTop);

		sText = "dxaCropRight() : ";
		DebugLog.logLine(1, sText + picProperty.dxaCropRight);

		sText = "dyaCropBottom() : ";
		DebugLog.logLine(1, sText + picProperty.dyaCropBottom);

		sText = "brcl() : ";
		DebugLog.logLine(1, sText + picProperty.brcl);

		sText = "fFrameEmpty() : ";
		DebugLog.logLine(1, sText + picProperty.fFrameEmpty);

		sText = "fBitmap() : ";
		DebugLog.logLine(1, sText + picProperty.fBitmap);

		sText = "fDrawHatch() : ";
		DebugLog.logLine(1, sText + picProperty.fDrawHatch);

		sText = "fError() : ";
		DebugLog.logLine(1, sText + picProperty.fError);

		sText = "bpp() : ";
		DebugLog.logLine(1, sText + picProperty.bpp);

		// Each picture border prints width, type, spacing, shadow and frame. Unlike dumpBorder, no
		// colour index is printed.
		sText = "BRCTop : ";
		DebugLog.logLine(1, sText);
		sText = "dptLineWidth : ";
		DebugLog.logLine(2, sText + picProperty.brcTop.width);
		sText = "brcType : ";
		DebugLog.logLine(2, sText + picProperty.brcTop.type);
		sText = "dptSpace : ";
		DebugLog.logLine(2, sText + picProperty.brcTop.spacing);
		sText = "fShadow : ";
		DebugLog.logLine(2, sText + picProperty.brcTop.shadow);
		sText = "fFrame : ";
		DebugLog.logLine(2, sText + picProperty.brcTop.frame);

		sText = "BRCLeft : ";
		DebugLog.logLine(1, sText);
		sText = "dptLineWidth : ";
		DebugLog.logLine(2, sText + picProperty.brcLeft.width);
		sText = "brcType : ";
		DebugLog.logLine(2, sText + picProperty.brcLeft.type);
		sText = "dptSpace : ";
		DebugLog.logLine(2, sText + picProperty.brcLeft.spacing);
		sText = "fShadow : ";
		DebugLog.logLine(2, sText + picProperty.brcLeft.shadow);
		sText = "fFrame : ";
		DebugLog.logLine(2, sText + picProperty.brcLeft.frame);

		sText = "BRCBottom : ";
		DebugLog.logLine(1, sText);
		sText = "dptLineWidth : ";
		DebugLog.logLine(2, sText + picProperty.brcBottom.width);
		sText = "brcType : ";
		DebugLog.logLine(2, sText + picProperty.brcBottom.type);
		sText = "dptSpace : ";
		DebugLog.logLine(2, sText + picProperty.brcBottom.spacing);
		sText = "fShadow : ";
		DebugLog.logLine(2, sText + picProperty.brcBottom.shadow);
		sText = "fFrame : ";
		DebugLog.logLine(2, sText + picProperty.brcBottom.frame);

		sText = "BRCRight : ";
		DebugLog.logLine(1, sText);
		sText = "dptLineWidth : ";
		DebugLog.logLine(2, sText + picProperty.brcRight.width);
		sText = "brcType : ";
		DebugLog.logLine(2, sText + picProperty.brcRight.type);
		sText = "dptSpace : ";
		DebugLog.logLine(2, sText + picProperty.brcRight.spacing);
		sText = "fShadow : ";
		DebugLog.logLine(2, sText + picProperty.brcRight.shadow);
		sText = "fFrame : ";
		DebugLog.logLine(2, sText + picProperty.brcRight.frame);
		sText = "dxaOrigin() : ";
		DebugLog.logLine(1, sText + picProperty.dxaOrigin);

		sText = "dyaOrigin() : ";
		DebugLog.logLine(1, sText + picProperty.dyaOrigin);

		sText = "cProps() : ";
		DebugLog.logLine(1, sText + picProperty.cProps);
	}

	/**
	 * Walks the shape list and casts every element to FloatingShape, even when logging is off, so
	 * a foreign element type throws a ClassCastException regardless of the log setting.
	 */
	static public void dumpShapeAnchors(Vector shapes) {
		for (int i = 0; i < shapes.size(); i++) {
			FloatingShape fDraw = (FloatingShape) shapes.get(i);
			if (DebugLog.logEnabled) {
				String sText = "";
				// The zero-based list index is printed at level 0 as a bare number, before the
				// shape's fields.
				DebugLog.logLine(0, "" + i);
				// Labels and fields are paired by the call they share, not by name. Read each
				// value against the label on its own line.
				sText = "spid() : ";
				DebugLog.logLine(1, sText + fDraw.xaLeft);

				sText = "xaLeft() : ";
				DebugLog.logLine(1, sText + fDraw.yaTop);

				sText = "yaTop() : ";
				DebugLog.logLine(1, sText + fDraw.xaRight);

				sText = "xaRight() : ";
				DebugLog.logLine(1, sText + fDraw.yaBottom);

				sText = "yaBottom() : ";
				DebugLog.logLine(1, sText + fDraw.dxaTextDistance);

				sText = "fHdr() : ";
				DebugLog.logLine(1, sText + fDraw.headerFlag);

				sText = "bx() : ";
				DebugLog.logLine(1, sText + fDraw.horizontalAnchorCode);

				sText = "by() : ";
				DebugLog.logLine(1, sText + fDraw.verticalAnchorCode);

				sText = "wr(배치스타일) : ";
				DebugLog.logLine(1, sText + fDraw.wrapCode);
				// After the raw wrap code, codes 1 to 5 add a fixed descriptive line at level 2,
				// and any other value, including 0, prints "other value".
				switch (fDraw.wrapCode) {
				case 1:
					DebugLog.logLine(2, "위/아래");
					break;
				case 2:
					DebugLog.logLine(2, "정사각형");
					break;
				case 3:
					DebugLog.logLine(2, "텍스트 뒤/앞 에");
					break;
				case 4:
					DebugLog.logLine(2, "빡빡하게");
					break;
				case 5:
					DebugLog.logLine(2, "투과하여");
					break;
				default:
					DebugLog.logLine(2, "other value");
					break;
				}

				sText = "wrk() : ";
				DebugLog.logLine(1, sText + fDraw.wrapSideCode);

				sText = "fRcaSimple() : ";
				DebugLog.logLine(1, sText + fDraw.simpleFlag);

				// fBelowText is read through isBelowText() rather than a raw field, unlike the
				// other flags in this dump.
				sText = "fBelowText(택스트 뒤) : ";
				DebugLog.logLine(1, sText + fDraw.isBelowText());

				sText = "fAnchorLock(기준위치고정) : ";
				DebugLog.logLine(1, sText + fDraw.anchorLockFlag);

				sText = "cTxbx() : ";
				DebugLog.logLine(1, sText + fDraw.textboxCount);
			}

		}
	}

	/**
	 * Prints the shape records and then the blip store. Either list may be null and is then
	 * skipped. Neither path checks DebugLog.logEnabled.
	 */
	static public void dumpShapeData(Vector shapes, Vector bse) {
		if (shapes != null) {
			dumpSpExtList(shapes);
		}
		if (bse != null) {
			dumpBlipStoreList(bse);
		}
	}

	/**
	 * For each shape record, prints the header fields and twelve flags at level 1, then every
	 * property entry at level 2. Elements must be PropertyCollection instances.
	 */
	static public void dumpSpExtList(Vector shapes) {
		for (int i = 0; i < shapes.size(); i++) {
			PropertyCollection spext = (PropertyCollection) shapes.get(i);
			DebugLog.logLine(0, "FSPEXT : " + i);
			DebugLog.logLine(1, "spid() : " + spext.fileOffset);
			DebugLog.logLine(1, "fGroup() : " + spext.flag0);
			DebugLog.logLine(1, "fChild() : " + spext.flag1);
			DebugLog.logLine(1, "fPatriarch() : " + spext.flag2);
			DebugLog.logLine(1, "fDeleted() : " + spext.flag3);
			DebugLog.logLine(1, "fOleShape() : " + spext.flag4);
			DebugLog.logLine(1, "fHaveMaster() : " + spext.flag5);
			DebugLog.logLine(1, "fFlipH() : " + spext.flag6);
			DebugLog.logLine(1, "fFlipV() : " + spext.flag7);
			DebugLog.logLine(1, "fConnector() : " + spext.flag8);
			DebugLog.logLine(1, "fHaveAnchor() : " + spext.flag9);
			DebugLog.logLine(1, "fBackground() : " + spext.flag10);
			DebugLog.logLine(1, "fHaveSpt() : " + spext.flag11);
			DebugLog.logLine(1, "shapeType() : " + spext.sizeValue);
			// offsetValue is printed in hex through Long.toHexString, so 255 shows as "ff".
			DebugLog.logLine(1, "shapeIndex() : " + Long.toHexString(spext.offsetValue));

			// A null properties array means the shape has no property entries, and only the header
			// lines are printed.
			if (spext.properties != null) {
				for (int j = 0; j < spext.properties.length; j++) {
					DebugLog.logLine(1, "FOPTE : " + j);
					DebugLog.logLine(2, "pid() : " + spext.properties[j].opcode);
					DebugLog.logLine(2, "fBid() : " + spext.properties[j].kind);
					DebugLog.logLine(2, "fComplex() : " + spext.properties[j].flag);
					DebugLog.logLine(2, "op() : " + spext.properties[j].operand);

				}
			}
		}
	}

	/**
	 * Prints every blip store entry without checking the logging flag. The inner null check
	 * repeats the one in dumpShapeData, so a direct call with null is also harmless.
	 */
	static public void dumpBlipStoreList(Vector bse) {
		if (bse != null) {
			for (int i = 0; i < bse.size(); i++) {
				BlipStoreEntry blipStoreEntry = (BlipStoreEntry) bse.get(i);
				DebugLog.logLine(0, "FBSE : " + i);
				DebugLog.logLine(1, "btWin32 : " + blipStoreEntry.btWin32);
				DebugLog.logLine(1, "btMacOS : " + blipStoreEntry.btMacOS);
				DebugLog.logLine(1, "rgbUid : ");
				// The rgbUid entries are printed in hex on one line; the level-1 logLine after the
				// loop ends that line.
				for (int j = 0; j < blipStoreEntry.rgbUid.length; j++) {
					DebugLog.logText(0, "" + Integer.toHexString(blipStoreEntry.rgbUid[j]) + "  ");
				}
				DebugLog.logLine(1, "");
				DebugLog.logLine(1, "tag : " + blipStoreEntry.tag);
				// Size and delay offset are printed in hex, the other counters in decimal.
				DebugLog.logLine(1, "size : " + Long.toHexString(blipStoreEntry.size));
				DebugLog.logLine(1, "cRef : " + blipStoreEntry.cRef);
				DebugLog.logLine(1, "foDelay : " + Long.toHexString(blipStoreEntry.foDelay));
				DebugLog.logLine(1, "usage : " + blipStoreEntry.usage);
				DebugLog.logLine(1, "cbName : " + blipStoreEntry.cbName);
				DebugLog.logLine(1, "unused2 : " + blipStoreEntry.unused2);
				DebugLog.logLine(1, "unused3 : " + blipStoreEntry.unused3);
			}
		}
	}

	/**
	 * Prints one shape record and one blip entry in the same format as the two list dumps, without
	 * index numbers. Both arguments must be non-null, and logging is not checked.
	 */
	static public void dumpShapeEntry(PropertyCollection spext, BlipStoreEntry bse) {

		DebugLog.logLine(0, "FSPEXT : ");
		DebugLog.logLine(1, "spid() : " + spext.fileOffset);
		DebugLog.logLine(1, "fGroup() : " + spext.flag0);
		DebugLog.logLine(1, "fChild() : " + spext.flag1);
		DebugLog.logLine(1, "fPatriarch() : " + spext.flag2);
		DebugLog.logLine(1, "fDeleted() : " + spext.flag3);
		DebugLog.logLine(1, "fOleShape() : " + spext.flag4);
		DebugLog.logLine(1, "fHaveMaster() : " + spext.flag5);
		DebugLog.logLine(1, "fFlipH() : " + spext.flag6);
		DebugLog.logLine(1, "fFlipV() : " + spext.flag7);
		DebugLog.logLine(1, "fConnector() : " + spext.flag8);
		DebugLog.logLine(1, "fHaveAnchor() : " + spext.flag9);
		DebugLog.logLine(1, "fBackground() : " + spext.flag10);
		DebugLog.logLine(1, "fHaveSpt() : " + spext.flag11);
		DebugLog.logLine(1, "shapeType() : " + spext.sizeValue);
		DebugLog.logLine(1, "shapeIndex() : " + Long.toHexString(spext.offsetValue));

		if (spext.properties != null) {
			for (int i = 0; i < spext.properties.length; i++) {
				DebugLog.logLine(1, "FOPTE : " + i);
				DebugLog.logLine(2, "pid() : " + spext.properties[i].opcode);
				DebugLog.logLine(2, "fBid() : " + spext.properties[i].kind);
				DebugLog.logLine(2, "fComplex() : " + spext.properties[i].flag);
				DebugLog.logLine(2, "op() : " + spext.properties[i].operand);

			}
		}

		DebugLog.logLine(0, "FBSE : ");
		DebugLog.logLine(1, "btWin32 : " + bse.btWin32);
		DebugLog.logLine(1, "btMacOS : " + bse.btMacOS);
		DebugLog.logLine(1, "rgbUid : ");
		for (int j = 0; j < bse.rgbUid.length; j++) {
			DebugLog.logText(0, "" + Integer.toHexString(bse.rgbUid[j]) + "  ");
		}
		DebugLog.logLine(1, "");
		DebugLog.logLine(1, "tag : " + bse.tag);
		DebugLog.logLine(1, "size : " + Long.toHexString(bse.size));
		DebugLog.logLine(1, "cRef : " + bse.cRef);
		DebugLog.logLine(1, "foDelay : " + Long.toHexString(bse.foDelay));
		DebugLog.logLine(1, "usage : " + bse.usage);
		DebugLog.logLine(1, "cbName : " + bse.cbName);
		DebugLog.logLine(1, "unused2 : " + bse.unused2);
		DebugLog.logLine(1, "unused3 : " + bse.unused3);
	}

	/**
	 * Prints one field descriptor together with its two position values, pfcStart and pfcEnd,
	 * which appear on a single line.
	 */
	static public void dumpFieldDescriptor(FieldDescriptor fld, int pfcStart, int pfcEnd) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n@@FLD (Field Descriptor)  정보@@@@@@@@@@@@@@@@@@@@@@@@");
			DebugLog.logLine(0, "pfcPlcffld : " + pfcStart + " " + pfcEnd);
			DebugLog.logLine(0, "pFLD : ");

			DebugLog.logLine(1, "ch : " + Integer.toString(fld.ch));

			// The descriptor's ch value selects which members are printed: 0x13 adds flt and
			// reserved, 0x15 adds the eight flag members, and any other value prints only ch.
			if (fld.ch == 0x13) {
				DebugLog.logLine(1, "flt : " + Integer.toString(fld.flt));
				DebugLog.logLine(1, "reserved : " + Integer.toString(fld.reserved));
			} else if (fld.ch == 0x15) {
				DebugLog.logLine(1, "fDiffer : " + Integer.toString(fld.differ));
				DebugLog.logLine(1, "fZombieDirty : " + Integer.toString(fld.zombieDirty));
				DebugLog.logLine(1, "fResultDirty : " + Integer.toString(fld.resultDirty));
				DebugLog.logLine(1, "fResultEdited : " + Integer.toString(fld.resultEdited));
				DebugLog.logLine(1, "fLocked : " + Integer.toString(fld.locked));
				DebugLog.logLine(1, "fPirvateResult : " + Integer.toString(fld.privateResult));
				DebugLog.logLine(1, "fNested : " + Integer.toString(fld.nested));
				DebugLog.logLine(1, "fHasSep : " + Integer.toString(fld.hasSep));
			}

		}
	}

	/**
	 * Prints a position table and then a descriptor list, using the same per-descriptor format as
	 * dumpFieldDescriptor with a blank line after each entry.
	 */
	static public void dumpFieldList(Vector fldList, int[] startOffset) {
		if (DebugLog.logEnabled) {
			// The positions are printed whenever startOffset is non-null, even if fldList turns
			// out to be null.
			if (startOffset != null) {
				DebugLog.logLine(0, "pfcPlcffld : ");
				for (int i = 0; i < startOffset.length; i++) {
					DebugLog.logText(0, startOffset[i] + "  ");
				}
				DebugLog.logLine(0, "");
			}

			// A null descriptor list ends the dump after the positions, so callers may pass
			// positions alone.
			if (fldList == null) {
				return;
			}

			DebugLog.logLine(0, "pFLD : ");

			for (int i = 0; i < fldList.size(); i++) {
				FieldDescriptor fld = (FieldDescriptor) fldList.get(i);
				DebugLog.logLine(1, "ch : " + Integer.toString(fld.ch));

				if (fld.ch == 0x13) {
					DebugLog.logLine(1, "flt : " + Integer.toString(fld.flt));
					DebugLog.logLine(1, "reserved : " + Integer.toString(fld.reserved));
				} else if (fld.ch == 0x15) {
					DebugLog.logLine(1, "fDiffer : " + Integer.toString(fld.differ));
					DebugLog.logLine(1, "fZombieDirty : " + Integer.toString(fld.zombieDirty));
					DebugLog.logLine(1, "fResultDirty : " + Integer.toString(fld.resultDirty));
					DebugLog.logLine(1, "fResultEdited : " + Integer.toString(fld.resultEdited));
					DebugLog.logLine(1, "fLocked : " + Integer.toString(fld.locked));
					DebugLog.logLine(1, "fPirvateResult : " + Integer.toString(fld.privateResult));
					DebugLog.logLine(1, "fNested : " + Integer.toString(fld.nested));
					DebugLog.logLine(1, "fHasSep : " + Integer.toString(fld.hasSep));
				}

				DebugLog.logLine(1, "");
			}
		}

	}

	/**
	 * Dumps a position array and the text-box records. This output is controlled by
	 * DebugLog.checksEnabled, not logEnabled. Both arguments must be non-null, and list elements
	 * must be ShapePositionRecord instances.
	 */
	static public void dumpTextboxList(int[] fcTextbox, Vector txbxList) {
		if (DebugLog.checksEnabled) {
			DebugLog.logLine(0, "pFTXBXS FC : ");

			for (int i = 0; i < fcTextbox.length; i++) {
				DebugLog.logText(0, fcTextbox[i] + "  ");
			}
			DebugLog.logLine(0, "");

			for (int i = 0; i < txbxList.size(); i++) {
				ShapePositionRecord txBox = (ShapePositionRecord) txbxList.get(i);
				// As in the shape dumps, each label is paired with the field concatenated in the
				// same call, not matched by name.
				DebugLog.logLine(0, "FTXBXS : " + i);
				DebugLog.logLine(1, "cTxbx : " + txBox.left);
				DebugLog.logLine(1, "cReusable : " + txBox.top);
				DebugLog.logLine(1, "fReusable : " + txBox.flags);
				DebugLog.logLine(1, "reserved : " + txBox.right);
				DebugLog.logLine(1, "lid : " + txBox.bottom);
				DebugLog.logLine(1, "txidUndo : " + txBox.extra);
				DebugLog.logLine(1, "");
			}
		}
	}

	/**
	 * Byte-for-byte the same output as dumpHexWithTitle, including the System.out destination and
	 * the logEnabled check.
	 */
	private static void printHexWithTitle(LittleEndianBuffer bData, int from, int len, String title) {
		if (DebugLog.logEnabled) {
			System.out.println(title + "~~~~~~~~~~~ : " + len);
			String temp = null;
			int val;
			for (int i = 1; i <= len; i++) {
				val = bData.readUnsignedByte(from);

				if (val < 0x10) {
					temp = "0" + Integer.toHexString(val);
				} else {
					temp = Integer.toHexString(val);
				}
				System.out.print(temp + "  ");
				from += 1;
				if ((i % 16) == 0 && i != 0) {
					System.out.print("\n");
				}
			}
			System.out.print("\n");
		}
	}

	/**
	 * Prints a grpprl byte array in full: the prefix, its size, then rows of 16 hex bytes. A null
	 * array throws a NullPointerException on grpprl.length while logging is enabled.
	 */
	static public void dumpGrpprl(byte[] grpprl) {
		if (DebugLog.logEnabled) {
			DebugLog.logText(0, "grpprl : ");
			dumpBytes(grpprl, grpprl.length);
		}
	}

	/**
	 * Prints the first iCount bytes of b in rows of 16. iCount must not exceed b.length.
	 */
	static private void dumpBytes(byte[] b, int iCount) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "Size: " + iCount);
			LittleEndianBuffer bData = new LittleEndianBuffer(b);
			String temp = null;
			int val;
			for (int i = 1; i <= iCount; i++) {
				// The counter is 1-based for row breaks, so the read offset is i - 1 and starts at
				// byte 0.
				val = bData.readUnsignedByte(i - 1);

				if (val < 0x10) {
					temp = "0" + Integer.toHexString(val);
				} else {
					temp = Integer.toHexString(val);
				}

				DebugLog.logText(0, temp + "  ");
				if ((i % 16) == 0 && i != 0) {
					DebugLog.logLine(0, "");
				}
			}
			DebugLog.logLine(0, "");
		}
	}

	/**
	 * Prints the piece table: first the position array in hex, ten values per line, then each
	 * piece descriptor. Both arrays must be non-null while logging is enabled.
	 */
	static public void dumpPieceTable(int[] fcTable, PieceDescriptor[] pieceTable) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\nClx   rgfc : ");
			for (int i = 0; i < fcTable.length; i++) {
				DebugLog.logText(0, "  " + Integer.toHexString(fcTable[i]));
				// (i + 1) % 10 breaks the line after entries 9, 19 and so on, counting from zero.
				// With 12 positions, that gives a line of ten and a line of two.
				if ((i + 1) % 10 == 0) {
					DebugLog.logLine(0, "");
				}
			}
			DebugLog.logLine(0, "");

			// The piece descriptor fields are printed in hex where they are offsets (fc, prm,
			// startFc, endFc) and in decimal otherwise.
			for (int i = 0; i < pieceTable.length; i++) {
				DebugLog.logLine(0, "PCD : " + i);
				DebugLog.logLine(1, "fNoParaLast : " + pieceTable[i].fNoParaLast);
				DebugLog.logLine(1, "fPaphNil : " + pieceTable[i].fPaphNil);
				DebugLog.logLine(1, "fCopied : " + pieceTable[i].fCopied);
				DebugLog.logLine(1, "unused : " + pieceTable[i].unused);
				DebugLog.logLine(1, "fn : " + pieceTable[i].fn);
				DebugLog.logLine(1, "fc : " + Integer.toHexString(pieceTable[i].fc));
				DebugLog.logLine(1, "prm : " + Integer.toHexString(pieceTable[i].prm));
				DebugLog.logLine(1, "firstFC : " + Integer.toHexString(pieceTable[i].startFc));
				DebugLog.logLine(1, "endFC : " + Integer.toHexString(pieceTable[i].endFc));
				DebugLog.logLine(1, "fByte2 : " + pieceTable[i].fn);
			}
		}
	}

	/**
	 * Prints table properties. The paragraph part comes from the argument, but the table part is
	 * read from the shared static DocReader.tableSprms. The result therefore reflects whatever
	 * table was last stored there, which must be non-null.
	 */
	static public void dumpTableProps(ParagraphPropertyGroup papProperty) {
		// The shared table properties are fetched before the logging check; only the printing
		// below depends on it.
		TableProperties tableProperty = DocReader.tableSprms;

		if (DebugLog.logEnabled) {
			String sText = "\n@@Table  정보@@@@@@@@@@@@@@@@@@@@@@@@";
			DebugLog.logLine(0, sText);

			sText = "-- PAP";
			DebugLog.logLine(0, sText);
			// The paragraph group is dumped first under a "-- PAP" heading, and its own null check
			// allows a null argument.
			dumpParagraphProps(papProperty);

			if (tableProperty.getJc() != null) {
				sText = "jc : ";
				DebugLog.logLine(1, sText + tableProperty.getJc().intValue());
			}

			if (tableProperty.getDxaGapHalf() != null) {
				sText = "dxaGapHalf : ";
				DebugLog.logLine(1, sText + tableProperty.getDxaGapHalf().intValue());
			}

			if (tableProperty.getDyaRowHeight() != null) {
				sText = "dyaRowHeight : ";
				DebugLog.logLine(1, sText + tableProperty.getDyaRowHeight().intValue());
			}

			if (tableProperty.getFCantSplit() != null) {
				sText = "fCantSplit : ";
				DebugLog.logLine(1, sText + tableProperty.getFCantSplit().intValue());
			}

			if (tableProperty.getFTableHeader() != null) {
				sText = "fTableHeader : ";
				DebugLog.logLine(1, sText + tableProperty.getFTableHeader().intValue());
			}

			if (tableProperty.getTlp() != null) {
				DebugLog.logLine(1, "TLP : ");
				DebugLog.logLine(2, "itl : " + tableProperty.getTlp().itl);
				DebugLog.logLine(2, "fBorders : " + tableProperty.getTlp().borders);
				DebugLog.logLine(2, "fShading : " + tableProperty.getTlp().shading);
				DebugLog.logLine(2, "fFont : " + tableProperty.getTlp().font);
				DebugLog.logLine(2, "fColor : " + tableProperty.getTlp().color);
				DebugLog.logLine(2, "fBestFit : " + tableProperty.getTlp().bestFit);
				DebugLog.logLine(2, "fHdrRows : " + tableProperty.getTlp().hdrRows);
				DebugLog.logLine(2, "fLastRow : " + tableProperty.getTlp().lastRow);
				DebugLog.logLine(2, "fHdrCols : " + tableProperty.getTlp().hdrCols);
				DebugLog.logLine(2, "fLastCol : " + tableProperty.getTlp().lastCol);
			}

			if (tableProperty.getLwHtmlProps() != null) {
				sText = "lwHTMLProps : ";
				DebugLog.logLine(1, sText + tableProperty.getLwHtmlProps().intValue());
			}

			if (tableProperty.getItcMac() != null) {
				sText = "itcMac : ";
				DebugLog.logLine(1, sText + tableProperty.getItcMac().intValue());
			}

			// The cell boundary positions are written on one line, followed by a blank logLine to
			// end it.
			if (tableProperty.getRgdxaCenter() != null) {
				sText = "rgdxaCenter : ";
				DebugLog.logText(1, sText);
				// There is one more boundary than there are cells: with itcMac = 3, four
				// rgdxaCenter values are printed. itcMac must be set whenever rgdxaCenter is.
				for (int i = 0; i < tableProperty.getItcMac().intValue() + 1; i++) {
					DebugLog.logText(0, " " + tableProperty.getRgdxaCenter()[i]);
				}
				DebugLog.logLine(0, "");
			}

			// One cell entry is printed per cell, for itcMac entries. Each prints its flags, width
			// and four borders through dumpBorder, so every cell border must be non-null.
			if (tableProperty.getRgtc() != null) {
				for (int i = 0; i < tableProperty.getItcMac().intValue(); i++) {
					TableCell tcList = tableProperty.getRgtc()[i];
					DebugLog.logLine(1, "TC : ");
					DebugLog.logLine(2, "fFirstMerged : " + tcList.firstMergedFlag);
					DebugLog.logLine(2, "fMerged : " + tcList.mergedFlag);
					DebugLog.logLine(2, "fVertical : " + tcList.alignTopFlag);
					DebugLog.logLine(2, "fBackward : " + tcList.alignCenterFlag);
					DebugLog.logLine(2, "fRotateFont : " + tcList.alignBottomFlag);
					DebugLog.logLine(2, "fVertMerge : " + tcList.verticalTextFlag);
					DebugLog.logLine(2, "fVertRestart : " + tcList.backwardTextFlag);
					DebugLog.logLine(2, "vertAlign : " + tcList.textDirection);
					DebugLog.logLine(2, "fUnused : " + tcList.widthType);
					DebugLog.logLine(2, "noWrap : " + tcList.isRotated());
					DebugLog.logLine(2, "tcFitText : " + tcList.isFitText());

					DebugLog.logLine(2, "wUnused : " + tcList.width);

					dumpBorder(tcList.topBorder, "BRCTop");

					dumpBorder(tcList.leftBorder, "BRCLeft");

					dumpBorder(tcList.bottomBorder, "BRCBottom");

					dumpBorder(tcList.rightBorder, "BRCRight");
				}
			}

			// One shading record is printed per cell, using dumpShading. The array must hold at
			// least itcMac entries.
			if (tableProperty.getRgshd() != null) {
				sText = "TAP --";
				DebugLog.logLine(0, sText);

				for (int i = 0; i < tableProperty.getItcMac().intValue(); i++) {
					dumpShading(tableProperty.getRgshd()[i]);
				}
			}

			// Prints the six table-wide borders. Each heading is the passed label followed by " :
			// " from dumpBorder.
			if (tableProperty.getRgBrcTable() != null) {
				dumpBorder(tableProperty.getRgBrcTable().getTop(), "BRC top: ");
				dumpBorder(tableProperty.getRgBrcTable().getLeft(), "BRC left: ");
				dumpBorder(tableProperty.getRgBrcTable().getBottom(), "BRC bottom: ");
				dumpBorder(tableProperty.getRgBrcTable().getRight(), "BRC right: ");
				dumpBorder(tableProperty.getRgBrcTable().getInsideH(), "BRC insideH: ");
				dumpBorder(tableProperty.getRgBrcTable().getInsideV(), "BRC insideV: ");
			}

			if (tableProperty.getTblNoOverlap() != null) {
				sText = "tableNoOverlap(겹치기 허용않음) : ";
				DebugLog.logLine(1, sText + tableProperty.getTblNoOverlap().intValue());
			}

			if (tableProperty.getTblLayout() != null) {
				sText = "tableLayout(내용에 맞게 크기조정) : ";
				DebugLog.logLine(1, sText + tableProperty.getTblLayout().intValue());
			}

			if (tableProperty.getTopFromText() != null) {
				sText = "topFromText(주변텍스트와 간격) : ";
				DebugLog.logLine(1, sText + tableProperty.getTopFromText().intValue());
			}

			if (tableProperty.getBottomFromText() != null) {
				sText = "bottomFromText : ";
				DebugLog.logLine(1, sText + tableProperty.getBottomFromText().intValue());
			}

			if (tableProperty.getLeftFromText() != null) {
				sText = "leftFromText : ";
				DebugLog.logLine(1, sText + tableProperty.getLeftFromText().intValue());
			}

			if (tableProperty.getRightFromText() != null) {
				sText = "rightFormText : ";
				DebugLog.logLine(1, sText + tableProperty.getRightFromText().intValue());
			}
		}
	}

	/**
	 * Prints the list structures in a fixed order: list definitions (LSTF), overrides (LFO),
	 * override levels (LFOLVL), then level formats (LVLF). Any of the four arguments may be null
	 * and is then skipped.
	 */
	static public void dumpListTables(Vector lvlfList, ListFormatOverride[] lfoList, ListData[] lstfList,
			Vector lfolvlList) {
		if (DebugLog.logEnabled) {
			DebugLog.logLine(0, "\n$$List 정보$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
			if (lstfList != null) {
				for (int i = 0; i < lstfList.length; i++) {
					DebugLog.logLine(0, "----LSTF" + " ( " + i + " )");
					DebugLog.logLine(1, "lsid : " + Integer.toHexString(lstfList[i].lsid));
					DebugLog.logLine(1, "tplc : " + Integer.toHexString(lstfList[i].tplc));
					DebugLog.logLine(1, " rgistd: ");

					// Exactly nine style indices are printed per list definition, so rgistd needs
					// at least nine entries.
					for (int j = 0; j < 9; j++) {
						DebugLog.logText(0, "" + lstfList[i].rgistd[j] + "   ");
					}
					DebugLog.logLine(1, "");

					DebugLog.logLine(1, "fSimpleList : " + lstfList[i].simpleList);
					DebugLog.logLine(1, "fRestartHdn : " + lstfList[i].restartHdn);
					DebugLog.logLine(1, "reserved1 : " + lstfList[i].reserved1);
					DebugLog.logLine(1, "fHybridMultiLevel : " + lstfList[i].hybridMultiLevel);
					DebugLog.logLine(1, "reserved1_1 : " + lstfList[i].reserved1Extra);
					DebugLog.logLine(1, "reserved2 : " + lstfList[i].reserved2);
					DebugLog.logLine(1, "");
				}

			}

			if (lfoList != null) {
				for (int i = 0; i < lfoList.length; i++) {
					DebugLog.logLine(0, "----LFO" + " ( " + i + " )");
					DebugLog.logLine(1, "lsid : " + Integer.toHexString(lfoList[i].getFileOffset()));
					DebugLog.logLine(1, "reserved1 : " + lfoList[i].getLength());
					DebugLog.logLine(1, "reserved2 : " + lfoList[i].getReserved());
					DebugLog.logLine(1, "clfolvl : " + lfoList[i].getType());

					DebugLog.logLine(1, "reserved3 : ");
					// Each override prints exactly three padding values from getPadding().
					for (int j = 0; j < 3; j++) {
						DebugLog.logText(0, "" + lfoList[i].getPadding()[j] + "   ");
					}
					DebugLog.logLine(1, "");
					DebugLog.logLine(1, "");
				}
			}

			// Each vector element is an array of level overrides for one override, and null
			// elements are skipped.
			if (lfolvlList != null) {
				for (int i = 0; i < lfolvlList.size(); i++) {
					LevelOverride[] lfolvl = (LevelOverride[]) lfolvlList.get(i);
					if (lfolvl != null) {
						for (int j = 0; j < lfolvl.length; j++) {
							LevelOverride listLvl = lfolvl[j];
							// The heading number is the outer index i, so all levels that belong
							// to the same override share one number.
							DebugLog.logLine(0, "----LFOLVL" + " ( " + i + " )");
							DebugLog.logLine(1, "iStartAt : " + listLvl.getStartOffset());
							DebugLog.logLine(1, "ilvl : " + listLvl.getCharFlags());
							DebugLog.logLine(1, "fStartAt : " + listLvl.isSpaceFlagSet());
							DebugLog.logLine(1, "fFormatting : " + listLvl.isExtraFlagSet());
							DebugLog.logLine(1, "reserved1 : " + listLvl.getBorderFlags());

							DebugLog.logLine(1, "reserved2 : ");
							for (int k = 0; k < 3; k++) {
								DebugLog.logText(0, "" + listLvl.getReserved()[k] + "   ");
							}
							DebugLog.logLine(1, "");
							DebugLog.logLine(1, "");
						}
					}
				}
			}

			// Null level entries are skipped without printing a heading, so the printed numbers
			// can have gaps that match the vector positions.
			if (lvlfList != null) {
				for (int i = 0; i < lvlfList.size(); i++) {
					ListLevel lvlf = (ListLevel) lvlfList.get(i);
					if (lvlf != null) {
						DebugLog.logLine(0, "----LVLF" + " ( " + i + " )");
						DebugLog.logLine(1, "iStartAt : " + lvlf.getStartAt());
						DebugLog.logLine(1, "nfc : " + lvlf.getNumberFormat());
						DebugLog.logLine(1, "jc : " + lvlf.getJustification());
						DebugLog.logLine(1, "fLefal : " + lvlf.isLegal());
						DebugLog.logLine(1, "fNoRestart : " + lvlf.isNoRestart());
						DebugLog.logLine(1, "fPrev : " + lvlf.isPrevious());
						DebugLog.logLine(1, "fPrevSpace : " + lvlf.isPrevSpace());
						DebugLog.logLine(1, "fWord6 : " + lvlf.isWord6());

						DebugLog.logLine(1, "rgbxchNums : ");
						// Exactly nine number-position characters are printed per level.
						for (int j = 0; j < 9; j++) {
							DebugLog.logText(0, "" + lvlf.getNumberChars()[j] + "   ");
						}
						DebugLog.logLine(1, "");

						DebugLog.logLine(1, "ixchFollow : " + lvlf.getFollowChar());
						DebugLog.logLine(1, "dxaSpace : " + lvlf.getSpaceDxa());
						DebugLog.logLine(1, "dxaIndent : " + lvlf.getIndentDxa());
						DebugLog.logLine(1, "cbGrpprlChpx : " + lvlf.getChpxSize());
						DebugLog.logLine(1, "cbGrpprlPapx : " + lvlf.getPapxSize());
						DebugLog.logLine(1, "reserved : " + lvlf.getReserved());

						DebugLog.logLine(1, "chpx : ");
						// The chpx and papx loops are bounded by the reported sizes, so the arrays
						// must be at least that long. The code-data loop is bounded by its array's
						// own length.
						for (int j = 0; j < lvlf.getChpxSize(); j++) {
							DebugLog.logText(0, "" + lvlf.getChpx()[j] + "   ");
						}

						DebugLog.logLine(1, "");
						DebugLog.logLine(1, "papx : ");
						for (int j = 0; j < lvlf.getPapxSize(); j++) {
							DebugLog.logText(0, "" + lvlf.getPapx()[j] + "   ");
						}

						DebugLog.logLine(1, "");
						DebugLog.logLine(1, "nCodeDataSize : " + lvlf.getCodeDataSize());
						DebugLog.logLine(1, "pCodeData : ");
						for (int j = 0; j < lvlf.getCodeData().length; j++) {
							DebugLog.logText(0, "" + lvlf.getCodeData()[j] + "   ");
						}
						DebugLog.logLine(1, "");
						DebugLog.logLine(1, "");

						DebugLog.logLine(1, "lvlText : " + lvlf.getLvlText());
					}
				}
			}
		}
	}

	/**
	 * Prints annotation records while logging is enabled, casting each element to FontNameRecord.
	 * The character array is printed element by element on one line and the offset in hex.
	 */
	static public void dumpAnnotations(Vector annotations) {
		if (DebugLog.logEnabled) {
			for (int i = 0; i < annotations.size(); i++) {
				FontNameRecord atan = (FontNameRecord) annotations.get(i);
				DebugLog.logLine(0, "ATRD:  " + i);
				DebugLog.logLine(1, "xstUsrInitl: ");
				for (int j = 0; j < atan.chars.length; j++) {
					DebugLog.logText(0, "  " + atan.chars[j]);
				}
				DebugLog.logLine(0, "");

				DebugLog.logLine(1, "ibst: " + atan.fontFamily);
				DebugLog.logLine(1, "ak: " + atan.pitch);
				DebugLog.logLine(1, "unused22_2: " + atan.charset);
				DebugLog.logLine(1, "grfbmc: " + atan.altFlags);
				DebugLog.logLine(1, "lTagBkmk: " + Integer.toHexString(atan.offset));
			}
		}
	}

	/**
	 * Prints each string on its own level-1 line. There is no logging check, and a null array
	 * throws a NullPointerException.
	 */
	static public void dumpStrings(String[] strings) {
		for (String string : strings) {
			DebugLog.logLine(1, string);
		}
	}

	/**
	 * Like dumpStrings but for a Vector, whose elements must be String or null.
	 */
	static public void dumpStringVector(Vector strings) {
		for (int i = 0, size = strings.size(); i < size; i++) {
			DebugLog.logLine(1, (String) strings.get(i));
		}
	}

	/**
	 * dump bookmark names and bookmark list.
	 * 
	 * @param bookmarkNames
	 *            String objects contain bookmark name
	 * @param bookmarkList
	 */
	static public void dumpBookmarks(Vector bookmarkNames, Vector bookmarkList) {
		// Prints all bookmark names on one line, then one block per bookmark entry. Both vectors
		// must be non-null, and the entries of the second must be ListOverride instances. Logging
		// is not checked.
		for (int i = 0, size = bookmarkNames.size(); i < size; i++) {
			DebugLog.logText(0, "  " + bookmarkNames.get(i));
		}
		DebugLog.logLine(0, "");

		for (int i = 0, size = bookmarkList.size(); i < size; i++) {
			ListOverride bookmark = (ListOverride) bookmarkList.get(i);
			DebugLog.logLine(0, "BKF: " + i);
			DebugLog.logLine(1, "ibkl: " + bookmark.offsetIndex);
			DebugLog.logLine(1, "itcFirst: " + bookmark.itcFirst);
			DebugLog.logLine(1, "fPub: " + bookmark.fPub);
			DebugLog.logLine(1, "itcLim: " + bookmark.itcLim);
			DebugLog.logLine(1, "fNoMarkBkmk: " + bookmark.fNoMarkBkmk);
			DebugLog.logLine(1, "fCol: " + bookmark.fCol);
		}
	}

	/**
	 * Prints the values on one line, each prefixed by two spaces, then ends the line. An empty
	 * array produces just the line ending.
	 */
	static public void dumpIntArray(int[] values) {
		for (int i = 0, size = values.length; i < size; i++) {
			DebugLog.logText(0, "  " + values[i]);
		}
		DebugLog.logLine(0, "");
	}

	/**
	 * Same format as dumpIntArray, for long values.
	 */
	static public void dumpLongArray(long[] values) {
		for (int i = 0, size = values.length; i < size; i++) {
			DebugLog.logText(0, "  " + values[i]);
		}
		DebugLog.logLine(0, "");
	}

	/**
	 * Each element is cast to Integer and unboxed, so any other element type, or a null element,
	 * throws during the dump.
	 */
	static public void dumpIntegerVector(Vector values) {
		for (int i = 0, size = values.size(); i < size; i++) {
			DebugLog.logText(0, "  " + ((Integer) values.get(i)).intValue());
		}
		DebugLog.logLine(0, "");
	}

	/**
	 * Delegates to intToBool, so 1 gives true, 0 gives false, and any other value gives false
	 * after the optional debug assertion.
	 */
	static public boolean toBoolean(int val) {
		return intToBool(val);
	}
}
