/*
 * Collects section properties in the name-keyed table it inherits. readFrom walks a run of sprms,
 * and applySprm works out each operand's size and stores the decoded values of section-group sprms
 * under property names. setColumn builds the array of column widths and spacings. The getters read
 * those entries back, either as stored or mapped to other codes; absent properties give null from
 * most of them and 0 or false from some. copyFrom replaces this table with a copy of another
 * section's table.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Hashtable;

/**
 * SEP: the section properties, built by applying the section sprms of a SEPX. A property that
 * no sprm set is null.
 */
public class Section extends SprmProperties {

	/**
	 * This is the value of a sprm's group bits (10-12) that marks a section sprm; applySprm does
	 * not apply sprms of any other group.
	 */
	private static final int SPRM_TYPE_SEP = 4;
	/** the most columns a section has */
	private static final int MAX_COLUMNS = 45;

	/**
	 * Hashtable.clone copies the table but not its values. The column array is cloned separately
	 * because setColumn writes into it in place, which would otherwise change the other section
	 * too. Integer and BorderInfo entries stay shared, and the sprm code replaces them with new
	 * objects rather than changing them.
	 */
	public void copyFrom(Section other) {
		props = (Hashtable) other.props.clone();
		int[] widths = (int[]) props.get("rgdxaColWidthSpacing");
		if (widths != null) {
			props.put("rgdxaColWidthSpacing", widths.clone());
		}
	}

	/** Applies the grpprl of a SEPX (its cb bytes of sprms). */
	public void readFrom(LittleEndianBuffer in, int cb) {
		// Offsets are counted from the start of the buffer, so in must begin at the first sprm of
		// the grpprl.
		int offset = 0;
		// Each pass needs two bytes for the sprm code, so a single trailing byte is ignored. For
		// 0xD234 with length byte 8, applySprm returns 9 and offset moves from 0 to 2 to 11.
		while (cb - offset >= 2) {
			int sprm = in.readUnsignedShort(offset);
			offset += 2;
			int size = applySprm(sprm, in, offset);
			// A negative size stops the walk, and the properties read so far are kept.
			if (size < 0) {
				break;
			}
			offset += size;
		}
	}

	/**
	 * Applies one sprm; returns the size of its operand.
	 */
	public int applySprm(int sprm, LittleEndianBuffer in, int idx) {
		// Bits 13-15 give the operand's size class. Class 6 is variable: its first byte is a
		// length, and the size counts that byte too, so a length byte of 8 gives 9.
		int sprmType = (sprm & 0xe000) >> 13;
		int size = sprmType != 0x6 ? DocReader.mapSprmType(sprmType) : in.readUnsignedByte(idx) + 1;
		// Sprms of other groups are not stored, but their size is still returned so that readFrom
		// can step past them.
		if (SPRM_TYPE_SEP != ((sprm & 0x1c00) >> 10)) {
			return size;
		}
		switch (sprm) {
		case 0x3000: put("cnsPgn", in.readUnsignedByte(idx)); break;
		case 0x3001: put("iHeadingPgn", in.readUnsignedByte(idx)); break;
		// The column sprms carry a one-byte column index and then a signed 16-bit value at idx+1.
		// 0xF203 sets the column's width and 0xF204 sets its spacing.
		case 0xF203: setColumn(in.readUnsignedByte(idx), 0, in.readShort(idx + 1)); break;
		case 0xF204: setColumn(in.readUnsignedByte(idx), 1, in.readShort(idx + 1)); break;
		case 0x3005: put("fEvenlySpaced", in.readUnsignedByte(idx)); break;
		case 0x3006: put("fUnlocked", in.readUnsignedByte(idx)); break;
		case 0x5007: put("dmBinFirst", in.readUnsignedShort(idx)); break;
		case 0x5008: put("dmBinOther", in.readUnsignedShort(idx)); break;
		case 0x3009: put("bkc", in.readUnsignedByte(idx)); break;
		case 0x300A: put("fTitlePage", in.readUnsignedByte(idx)); break;
		case 0x500B: put("ccolM1", in.readShort(idx)); break;
		case 0x900C: put("dxaColumns", in.readShort(idx)); break;
		case 0x300E: put("nfcPgn", in.readUnsignedByte(idx)); break;
		case 0x3011: put("fPgnRestart", in.readUnsignedByte(idx)); break;
		case 0x3012: put("fEndnote", in.readUnsignedByte(idx)); break;
		case 0x3013: put("lnc", in.readUnsignedByte(idx)); break;
		case 0x3014: put("grpfIhdt", in.readUnsignedByte(idx)); break;
		case 0x5015: put("nLnnMod", in.readUnsignedShort(idx)); break;
		case 0x9016: put("dxaLnn", in.readShort(idx)); break;
		case 0xB017: put("dyaHdrTop", in.readUnsignedShort(idx)); break;
		case 0xB018: put("dyaHdrBottom", in.readUnsignedShort(idx)); break;
		case 0x3019: put("fLBetween", in.readUnsignedByte(idx)); break;
		case 0x301A: put("vjc", in.readUnsignedByte(idx)); break;
		case 0x501B: put("lnnMin", in.readUnsignedShort(idx)); break;
		case 0x501C: put("pgnStart", in.readUnsignedShort(idx)); break;
		// This 4-byte form stores under the same key as 0x501C, so whichever comes later in the
		// grpprl wins.
		case 0x7044: put("pgnStart", (int) in.readInt(idx)); break;
		case 0x301D: put("dmOrientPage", in.readUnsignedByte(idx)); break;
		case 0xB01F: put("xaPage", in.readUnsignedShort(idx)); break;
		case 0xB020: put("yaPage", in.readUnsignedShort(idx)); break;
		case 0xB021: put("dxaLeft", in.readUnsignedShort(idx)); break;
		case 0xB022: put("dxaRight", in.readUnsignedShort(idx)); break;
		// dyaTop and dyaBottom are read signed, while dxaLeft and dxaRight are read unsigned. An
		// operand of 0xFFFF therefore gives -1 for the first pair and 65535 for the second.
		case 0x9023: put("dyaTop", in.readShort(idx)); break;
		case 0x9024: put("dyaBottom", in.readShort(idx)); break;
		case 0xB025: put("dzaGutter", in.readUnsignedShort(idx)); break;
		case 0x5026: put("dmPaperReq", in.readUnsignedShort(idx)); break;
		case 0x3228: put("fBiDi", in.readUnsignedByte(idx)); break;
		case 0x322A: put("fRTLGutter", in.readUnsignedByte(idx)); break;
		// Sprms 0x702B-0x702E read a border right at idx. Sprms 0xD234-0xD237 are variable-length
		// and skip their length byte. Both store under the same keys, so the later sprm replaces
		// the earlier border.
		case 0x702B: readBorder80("brcTop", in, idx); break;
		case 0x702C: readBorder80("brcLeft", in, idx); break;
		case 0x702D: readBorder80("brcBottom", in, idx); break;
		case 0x702E: readBorder80("brcRight", in, idx); break;
		// The word is stored whole and also split: bits 0-2 give pgbApplyTo, bits 3-4 give
		// pgbPageDepth and bits 5-7 give pgbOffsetFrom. For example, 0x0021 gives 1, 0 and 1.
		case 0x522F: {
			int value = in.readUnsignedShort(idx);
			put("pgbProp", value);
			put("pgbApplyTo", value & 0x07);
			put("pgbPageDepth", (value >> 3) & 0x03);
			put("pgbOffsetFrom", (value >> 5) & 0x07);
			break;
		}
		case 0x7030: put("dxtCharSpace", (int) in.readInt(idx)); break;
		case 0x9031: put("dyaLinePitch", in.readShort(idx)); break;
		case 0x5032: put("clm", in.readUnsignedShort(idx)); break;
		case 0x5033: put("wTextFlow", in.readUnsignedShort(idx)); break;
		case 0xD234: readBorder("brcTop", in, idx + 1); break;
		case 0xD235: readBorder("brcLeft", in, idx + 1); break;
		case 0xD236: readBorder("brcBottom", in, idx + 1); break;
		case 0xD237: readBorder("brcRight", in, idx + 1); break;
		case 0x303B: put("fpc", in.readUnsignedByte(idx)); break;
		case 0x303C: put("rncFtn", in.readUnsignedByte(idx)); break;
		case 0x303E: put("rncEdn", in.readUnsignedByte(idx)); break;
		case 0x503F: put("nFtn", in.readUnsignedShort(idx)); break;
		case 0x5040: put("nfcFtnRef", in.readUnsignedShort(idx)); break;
		case 0x5041: put("nEdn", in.readUnsignedShort(idx)); break;
		case 0x5042: put("nfcEdnRef", in.readUnsignedShort(idx)); break;
		default:
			// An unhandled section sprm is only logged, and only when verbose is set. Its size is
			// still returned, so reading goes on.
			if (DebugLog.verbose) {
				System.out.println("SEP sprm not handled: 0x" + Integer.toHexString(sprm));
			}
			break;
		}
		return size;
	}

	/** Column widths and spacings, in pairs (width, space) per column. */
	private void setColumn(int index, int which, int value) {
		// Indexes outside 0-44 are dropped without any change.
		if (index < 0 || index >= MAX_COLUMNS) {
			return;
		}
		int[] widths = (int[]) props.get("rgdxaColWidthSpacing");
		// The array grows to exactly (index+1)*2 ints and keeps its earlier entries. Setting index
		// 2 on a 2-int array makes 6 ints, with the width at 4 and the spacing at 5; any gaps stay
		// 0.
		if (widths == null || widths.length < (index + 1) * 2) {
			int[] grown = new int[(index + 1) * 2];
			if (widths != null) {
				System.arraycopy(widths, 0, grown, 0, widths.length);
			}
			widths = grown;
			props.put("rgdxaColWidthSpacing", widths);
		}
		widths[index * 2 + which] = value;
	}

	/* ------- properties ------ */

	/** w:orient: 0 portrait, 1 landscape (dmOrientPage 1 portrait, 2 landscape). */
	public int getOrientationConverted() {
		// isOn guards the cast, so an absent or zero dmOrientPage gives 0; only the value 2 maps
		// to 1.
		return isOn("dmOrientPage") && ((Integer) props.get("dmOrientPage")).intValue() == 2 ? 1 : 0;
	}

	/** w:docGrid type from clm (0 none, 1 chars and lines, 2 lines only, 3 snap to chars). */
	public int getGridTypeConverted() {
		Integer clm = (Integer) props.get("clm");
		// An absent clm counts as 0. Values 1 and 2 swap: clm 1 returns 2 and clm 2 returns 1. A
		// clm of 3 returns 3, and any other value returns 0.
		switch (clm == null ? 0 : clm.intValue()) {
		case 1: return 2;
		case 2: return 1;
		case 3: return 3;
		default: return 0;
		}
	}

	/** Footnote properties (hasHeaders) and endnote properties (hasFooters). */
	public boolean hasHeaders() {
		// Like the other has* methods, this tests only whether a key is present, not its value, so
		// a stored 0 still counts.
		return hasAny(new String[] { "nfcFtnRef", "rncFtn", "nFtn", "fpc" });
	}

	public boolean hasFooters() {
		return hasAny(new String[] { "nfcEdnRef", "rncEdn", "nEdn" });
	}

	public boolean hasPaperSource() {
		return hasAny(new String[] { "dmBinFirst", "dmBinOther" });
	}

	public boolean hasPageBorders() {
		return hasAny(new String[] { "brcTop", "brcLeft", "brcBottom", "brcRight" });
	}

	public boolean hasDocGrid() {
		return hasAny(new String[] { "clm", "dyaLinePitch", "dxtCharSpace" });
	}

	public boolean hasPageNumberFormat() {
		return hasAny(new String[] { "nfcPgn", "iHeadingPgn", "pgnStart" });
	}

	/**
	 * This returns the same raw bkc as getSectionStart, or null when it is absent.
	 */
	public Integer getBreakCode() {
		return (Integer) props.get("bkc");
	}

	public Integer getSectionStart() {
		return (Integer) props.get("bkc");
	}

	/** The w:type code of bkc (0 continuous, 1 new column, 2 new page, 3 even, 4 odd page). */
	public Integer getSectionStartConverted() {
		Integer bkc = (Integer) props.get("bkc");
		if (bkc == null) {
			return null;
		}
		switch (bkc.intValue()) {
		case 0: return new Integer(2);
		case 1: return new Integer(1);
		case 3: return new Integer(3);
		case 4: return new Integer(4);
		default: return new Integer(0);
		}
	}

	/**
	 * Getter pairs such as getWidth and getPageWidth read the same key and return the stored
	 * Integer unchanged, or null when no sprm set it.
	 */
	public Integer getWidth() {
		return (Integer) props.get("xaPage");
	}

	public Integer getPageWidth() {
		return (Integer) props.get("xaPage");
	}

	public Integer getHeight() {
		return (Integer) props.get("yaPage");
	}

	public Integer getPageHeight() {
		return (Integer) props.get("yaPage");
	}

	public Integer getOrientation() {
		return (Integer) props.get("dmOrientPage");
	}

	public Integer getCode() {
		return (Integer) props.get("dmPaperReq");
	}

	public Integer getPaperCode() {
		return (Integer) props.get("dmPaperReq");
	}

	/**
	 * Despite the Converted suffix, this returns dmPaperReq as stored, exactly as getPaperCode
	 * does.
	 */
	public Integer getPaperCodeConverted() {
		return (Integer) props.get("dmPaperReq");
	}

	public Integer getTop() {
		return (Integer) props.get("dyaTop");
	}

	public Integer getTopMargin() {
		return (Integer) props.get("dyaTop");
	}

	public Integer getBottom() {
		return (Integer) props.get("dyaBottom");
	}

	public Integer getBottomMargin() {
		return (Integer) props.get("dyaBottom");
	}

	public Integer getLeft() {
		return (Integer) props.get("dxaLeft");
	}

	public Integer getLeftMargin() {
		return (Integer) props.get("dxaLeft");
	}

	public Integer getRight() {
		return (Integer) props.get("dxaRight");
	}

	public Integer getRightMargin() {
		return (Integer) props.get("dxaRight");
	}

	public Integer getHeader() {
		return (Integer) props.get("dyaHdrTop");
	}

	public Integer getHeaderMargin() {
		return (Integer) props.get("dyaHdrTop");
	}

	public Integer getFooter() {
		return (Integer) props.get("dyaHdrBottom");
	}

	public Integer getFooterMargin() {
		return (Integer) props.get("dyaHdrBottom");
	}

	public Integer getGutter() {
		return (Integer) props.get("dzaGutter");
	}

	public Integer getGutterMargin() {
		return (Integer) props.get("dzaGutter");
	}

	/**
	 * This returns ccolM1 as stored, without adding one, so it gives the same value as
	 * getColumnCountMinusOne.
	 */
	public Integer getColumnCount() {
		return (Integer) props.get("ccolM1");
	}

	public Integer getColumnCountMinusOne() {
		return (Integer) props.get("ccolM1");
	}

	public Integer getSpace() {
		return (Integer) props.get("dxaColumns");
	}

	public Integer getColumnSpace() {
		return (Integer) props.get("dxaColumns");
	}

	public Integer getSeparator() {
		return (Integer) props.get("fLBetween");
	}

	public Integer getLineBetween() {
		return (Integer) props.get("fLBetween");
	}

	public Integer getEqualWidth() {
		return (Integer) props.get("fEvenlySpaced");
	}

	public Integer getDefaultColumnWidth() {
		return (Integer) props.get("defaultColumnWidth");
	}

	public Integer getLinePitch() {
		return (Integer) props.get("dyaLinePitch");
	}

	public Integer getCharSpace() {
		return (Integer) props.get("dxtCharSpace");
	}

	public Integer getGridType() {
		return (Integer) props.get("clm");
	}

	public Integer getDisplay() {
		return (Integer) props.get("pgbApplyTo");
	}

	public Integer getPageBorderDisplay() {
		return (Integer) props.get("pgbApplyTo");
	}

	public Integer getOffsetFrom() {
		return (Integer) props.get("pgbOffsetFrom");
	}

	public Integer getPageBorderOffsetFrom() {
		return (Integer) props.get("pgbOffsetFrom");
	}

	public Integer getPageBorderZOrder() {
		return (Integer) props.get("pgbPageDepth");
	}

	public Integer getPageBorderOptions() {
		return (Integer) props.get("pgbProp");
	}

	/** The section's vertical alignment (vjc), as the writer's w:vAlign takes it. */
	public Integer getPageBorderSetting() {
		return (Integer) props.get("vjc");
	}

	public Integer getPageBorderSettingConverted() {
		return (Integer) props.get("vjc");
	}

	public Integer getHeaderFooterFlags() {
		return (Integer) props.get("grpfIhdt");
	}

	public Integer getFootnoteNumberStyle() {
		return (Integer) props.get("nfcFtnRef");
	}

	public Integer getFootnoteCharSpaceWidth() {
		return (Integer) props.get("rncFtn");
	}

	public Integer getFootnoteLineNumberStep() {
		return (Integer) props.get("nFtn");
	}

	public Integer getFootnotePosition() {
		return (Integer) props.get("fpc");
	}

	public Integer getEndnoteNumberStyle() {
		return (Integer) props.get("nfcEdnRef");
	}

	public Integer getEndnoteCharSpaceWidth() {
		return (Integer) props.get("rncEdn");
	}

	public Integer getEndnoteLineNumberStep() {
		return (Integer) props.get("nEdn");
	}

	public Integer getEndnotePosition() {
		return (Integer) props.get("fpcEdn");
	}

	public Integer getFirstPageTray() {
		return (Integer) props.get("dmBinFirst");
	}

	public Integer getOtherPagesTray() {
		return (Integer) props.get("dmBinOther");
	}

	public Integer getLineNumberCountBy() {
		return (Integer) props.get("nLnnMod");
	}

	public Integer getLineNumberStart() {
		return (Integer) props.get("lnnMin");
	}

	public Integer getLineNumberDistance() {
		return (Integer) props.get("dxaLnn");
	}

	public Integer getLineNumberRestart() {
		return (Integer) props.get("lnc");
	}

	public Integer getLineNumberRestartConverted() {
		return (Integer) props.get("lnc");
	}

	public Integer getVerticalJustification() {
		return (Integer) props.get("vjc");
	}

	public Integer getVerticalJustificationConverted() {
		return (Integer) props.get("vjc");
	}

	public Integer getTextFlow() {
		return (Integer) props.get("wTextFlow");
	}

	/** The w:textFlow code of wTextFlow (0 lr-tb, 1 tb-rl, 3 bt-lr, 4 lr-tb-v, 5 tb-rl-v). */
	public Integer getTextFlowConverted() {
		Integer flow = (Integer) props.get("wTextFlow");
		if (flow == null) {
			return null;
		}
		switch (flow.intValue()) {
		case 1: return new Integer(1);
		case 3: return new Integer(2);
		case 4: return new Integer(3);
		case 5: return new Integer(4);
		default: return new Integer(0);
		}
	}

	public Integer getBidi() {
		return (Integer) props.get("fBiDi");
	}

	public Integer getRtlGutter() {
		return (Integer) props.get("fRTLGutter");
	}

	public Integer getFormProtection() {
		return (Integer) props.get("fUnlocked");
	}

	/** The text flow (wTextFlow), as the writer's w:textFlow takes it. */
	public Integer getSectionTitle() {
		return (Integer) props.get("wTextFlow");
	}

	/**
	 * Like the other is* methods, this is true only when the key is present and non-zero.
	 */
	public boolean isTitlePage() {
		return isOn("fTitlePage");
	}

	/**
	 * This reuses getTextFlowConverted's mapping, so it gives null when wTextFlow is absent.
	 */
	public Integer getSectionTitleConverted() {
		return getTextFlowConverted();
	}

	public Integer getPageNumberFormat() {
		return (Integer) props.get("nfcPgn");
	}

	public Integer getPageNumberFormatConverted() {
		return (Integer) props.get("nfcPgn");
	}

	public Integer getPageNumberStart() {
		return (Integer) props.get("pgnStart");
	}

	public Integer getChapterStyle() {
		return (Integer) props.get("iHeadingPgn");
	}

	public boolean isBidi() {
		return isOn("fBiDi");
	}

	public boolean isEqualWidth() {
		return isOn("fEvenlySpaced");
	}

	public boolean isLineBetween() {
		return isOn("fLBetween");
	}

	public boolean isRtlGutter() {
		return isOn("fRTLGutter");
	}

	public boolean isFormProtection() {
		return isOn("fUnlocked");
	}

	public boolean isPageNumberRestart() {
		return isOn("fPgnRestart");
	}

	/**
	 * The border comes from whichever of that side's BRC80 or BRC sprms was applied last.
	 */
	public BorderInfo getBorderTop() {
		return (BorderInfo) props.get("brcTop");
	}

	public BorderInfo getTopBorder() {
		return (BorderInfo) props.get("brcTop");
	}

	public BorderInfo getBorderLeft() {
		return (BorderInfo) props.get("brcLeft");
	}

	public BorderInfo getLeftBorder() {
		return (BorderInfo) props.get("brcLeft");
	}

	public BorderInfo getBorderBottom() {
		return (BorderInfo) props.get("brcBottom");
	}

	public BorderInfo getBottomBorder() {
		return (BorderInfo) props.get("brcBottom");
	}

	public BorderInfo getBorderRight() {
		return (BorderInfo) props.get("brcRight");
	}

	public BorderInfo getRightBorder() {
		return (BorderInfo) props.get("brcRight");
	}

	/**
	 * The stored array itself is returned, with column i's width at 2*i and its spacing at 2*i+1,
	 * so writing into it changes this section.
	 */
	public int[] getColumnWidths() {
		return (int[]) props.get("rgdxaColWidthSpacing");
	}

	public int[] getColumnWidthSpacing() {
		return (int[]) props.get("rgdxaColWidthSpacing");
	}
}
