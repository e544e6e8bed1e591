/*
 * Collects paragraph properties in the inherited props table under short string keys. They arrive
 * one sprm at a time through applySprm, or through the setOpN methods for a piece's single-sprm
 * Prm. applySprm skips sprms of other groups, works out the operand size from the sprm's type
 * bits, and stores one of these: a number, fields split from a packed word, tab arrays, borders,
 * shading, line spacing, or a nested handler for table-style conditions. A later sprm overwrites
 * an earlier one with the same key, except for the delta sprms, which add to the stored value. The
 * getters only read keys back, giving null for anything never stored.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.ParagraphSprmHandler;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

import java.util.Hashtable;

/**
 * PAP: the paragraph properties, built by applying the paragraph sprms of a PAPX, a style or
 * a piece. A property that no sprm set is null.
 */
public class ParagraphPropertyGroup extends SprmProperties implements Cloneable {

	/** LSPD: line spacing. */
	public static class LineSpacing {
		/** dyaLine */
		public int value;
		/**
		 * Holds the same number as value; the constructor sets both from its first argument.
		 */
		public int dyaLine;
		/** fMultLinespace */
		public int multiLinespace;

		/**
		 * The arguments are the two signed shorts that sprm 0x6412 reads. For example, 360 with a
		 * flag of 1 means 1.5 lines (360 / 240), while a flag of 0 leaves 360 as a plain height.
		 */
		public LineSpacing(int dyaLine, int multiLinespace) {
			this.value = dyaLine;
			this.dyaLine = dyaLine;
			this.multiLinespace = multiLinespace;
		}

		/** True if the value is a multiple of single line spacing (in 240ths). */
		public boolean isMultiple() {
			// Any nonzero flag counts, not only 1.
			return multiLinespace != 0;
		}
	}

	/**
	 * The sgc field, bits 10 to 12 of a sprm, that marks a paragraph sprm; applySprm returns at
	 * once for any other value.
	 */
	private static final int SPRM_TYPE_PAP = 1;

	/**
	 * Only clone reads this, to build the copy with the same reader; applySprm and the getters
	 * never use it.
	 */
	private DocReader reader;

	public ParagraphPropertyGroup(DocReader reader) {
		this.reader = reader;
	}

	public Object clone() {
		ParagraphPropertyGroup copy = new ParagraphPropertyGroup(reader);
		// Hashtable.clone copies only the table, so the copy shares every stored value object with
		// this one. That is enough for the values applySprm replaces with new objects, such as
		// shading, borders, tab arrays and line spacing. The tblStylePr handler, however, is
		// reused and changed in place by sprm 0xC666, so it gets its own clone below; without
		// that, a condition applied to the copy would also change the original.
		copy.props = (Hashtable) props.clone();
		if (getTblStylePr() != null) {
			copy.props.put("tblStylePr", getTblStylePr().clone());
		}
		return copy;
	}

	public boolean isEmpty() {
		// True when nothing has been stored, which includes a group that has only seen sprms of
		// other groups.
		return props.isEmpty();
	}

	private Boolean toBoolean(String key) {
		// A missing key gives null, so callers can tell "not set" from false; any nonzero number
		// gives TRUE, so keep stored as 1 or as 255 both read as true.
		Integer value = (Integer) props.get(key);
		return value == null ? null : Boolean.valueOf(value.intValue() != 0);
	}

	/**
	 * Applies one paragraph sprm; returns the size of its operand.
	 */
	public int applySprm(int sprm, LittleEndianBuffer in, int idx) {
		// For 0x2403, (0x2403 & 0x1c00) >> 10 is 1, so it is a paragraph sprm and goes on; a sprm
		// of another group returns 0 and stores nothing.
		if (SPRM_TYPE_PAP != ((sprm & 0x1c00) >> 10)) {
			return 0;
		}
		int sprmType = (sprm & 0xe000) >> 13;
		// The spra field is bits 13 to 15. Type 6 operands have variable length: the first byte
		// gives the length of what follows, and the +1 counts that byte itself, so 0xC666 with a
		// first byte of 5 takes 6 bytes. Every other type takes the fixed size that
		// DocReader.mapSprmType gives.
		int size = sprmType != 0x6 ? DocReader.mapSprmType(sprmType) : in.readUnsignedByte(idx) + 1;
		// The returned size is fixed before the switch, except in the 0xC615 case, where the same
		// rule is applied again. An unhandled sprm therefore still reports its full operand size.
		// The variable-length cases read their data from idx + 1, past the length byte.
		switch (sprm) {
		case 0x4600: put("istd", in.readUnsignedShort(idx)); break;
		// A signed byte, so an operand of 0xFF stores -1.
		case 0x2602: put("incLvl", in.readByte(idx)); break;
		case 0x2403:
		// Both sprms store the same jc key, so whichever comes later wins.
		case 0x2461: put("jc", in.readUnsignedByte(idx)); break;
		case 0x2405: put("keep", in.readUnsignedByte(idx)); break;
		case 0x2406: put("keepFollow", in.readUnsignedByte(idx)); break;
		case 0x2407: put("pageBreakBefore", in.readUnsignedByte(idx)); break;
		case 0x2408: put("brcl", in.readUnsignedByte(idx)); break;
		case 0x2409: put("brcp", in.readUnsignedByte(idx)); break;
		case 0x260A: put("ilvl", in.readUnsignedByte(idx)); break;
		// Read as a signed short, so an operand of 0xFFFF stores -1.
		case 0x460B: put("ilfo", in.readShort(idx)); break;
		case 0x240C: put("noLnn", in.readUnsignedByte(idx)); break;
		// withClose is false because this operand has no close-distance array after the deleted
		// positions.
		case 0xC60D: readTabs(in, idx + 1, false); break;
		case 0xC615:
			// This is the length byte plus one, the same rule as for any type 6 sprm. readTabs
			// then parses the deleted stops, their close distances and the added stops.
			size = in.readUnsignedByte(idx) + 1;
			readTabs(in, idx + 1, true);
			break;
		case 0x840E: put("dxaRight80", in.readShort(idx)); break;
		case 0x840F: put("dxaLeft80", in.readShort(idx)); break;
		// A delta that adds to the stored legacy left indent, or to 0 when none is stored. With
		// dxaLeft80 at 720 and an operand of -360, the result is 360.
		case 0x4610: put("dxaLeft80", getIntValue("dxaLeft80") + in.readShort(idx)); break;
		case 0x8411: put("dxaLeft180", in.readShort(idx)); break;
		case 0x6412:
			// Two signed shorts, the height at idx and the multiple flag at idx + 2, kept together
			// as one LineSpacing object instead of going through put.
			props.put("lspd", new LineSpacing(in.readShort(idx), in.readShort(idx + 2)));
			break;
		// Space before and after are read unsigned, so they are never negative, while most other
		// distances here are signed shorts.
		case 0xA413: put("dyaBefore", in.readUnsignedShort(idx)); break;
		case 0xA414: put("dyaAfter", in.readUnsignedShort(idx)); break;
		case 0x2416: put("inTable", in.readUnsignedByte(idx)); break;
		case 0x2417: put("ttp", in.readUnsignedByte(idx)); break;
		case 0x8418: put("dxaAbs", in.readShort(idx)); break;
		case 0x8419: put("dyaAbs", in.readShort(idx)); break;
		case 0x841A: put("dxaWidth", in.readShort(idx)); break;
		// One byte packs both anchors; setPc splits it into two keys.
		case 0x261B: setPc(in.readUnsignedByte(idx)); break;
		case 0x2423: put("wr", in.readUnsignedByte(idx)); break;
		// These border sprms and the newer 0xC64E to 0xC653 ones share keys such as brcTop, so
		// whichever is read later replaces the other. The 10 variants below use keys of their own.
		case 0x6424: readBorder80("brcTop", in, idx); break;
		case 0x6425: readBorder80("brcLeft", in, idx); break;
		case 0x6426: readBorder80("brcBottom", in, idx); break;
		case 0x6427: readBorder80("brcRight", in, idx); break;
		case 0x6428: readBorder80("brcBetween", in, idx); break;
		case 0x6629: readBorder80("brcBar", in, idx); break;
		case 0x461C: readBorder10("brcTop10", in, idx); break;
		case 0x461D: readBorder10("brcLeft10", in, idx); break;
		case 0x461E: readBorder10("brcBottom10", in, idx); break;
		case 0x461F: readBorder10("brcRight10", in, idx); break;
		case 0x4620: readBorder10("brcBetween10", in, idx); break;
		case 0x4621: readBorder10("brcBar10", in, idx); break;
		case 0x242A: put("noAutoHyph", in.readUnsignedByte(idx)); break;
		case 0x442B: {
			int value = in.readUnsignedShort(idx);
			// The low 15 bits are the height and bit 15 is the minimum flag; an operand of 0x8168
			// stores dyaHeight 360 and minHeight 1.
			put("dyaHeight", value & 0x7fff);
			put("minHeight", (value >> 15) & 0x1);
			break;
		}
		case 0x442C: {
			int value = in.readUnsignedShort(idx);
			// The whole word is kept as dcs and also split: the low 3 bits are the type and bits 3
			// to 7 the line count. An operand of 26 (binary 11010) gives type 2 and 3 lines.
			put("dcs", value);
			put("dropCapType", value & 0x07);
			put("dropCapLines", (value >> 3) & 0x1f);
			break;
		}
		case 0x442D: {
			Shading shd = new Shading();
			// The legacy shading operand starts right at idx, with no length byte, unlike the
			// 0xC64D form below.
			shd.readLegacy(in, idx);
			props.put("shd", shd);
			break;
		}
		case 0x842E: put("dyaFromText", in.readShort(idx)); break;
		case 0x842F: put("dxaFromText", in.readShort(idx)); break;
		case 0x2430: put("locked", in.readUnsignedByte(idx)); break;
		case 0x2431: put("widowControl", in.readUnsignedByte(idx)); break;
		case 0x2433: put("kinsoku", in.readUnsignedByte(idx)); break;
		case 0x2434: put("wordWrap", in.readUnsignedByte(idx)); break;
		case 0x2435: put("overflowPunct", in.readUnsignedByte(idx)); break;
		case 0x2436: put("topLinePunct", in.readUnsignedByte(idx)); break;
		case 0x2437: put("autoSpaceDE", in.readUnsignedByte(idx)); break;
		case 0x2438: put("autoSpaceDN", in.readUnsignedByte(idx)); break;
		case 0x4439: put("alignFont", in.readUnsignedShort(idx)); break;
		case 0x443A: put("textFlow", in.readUnsignedShort(idx)); break;
		case 0x2640: put("outLvl", in.readUnsignedByte(idx)); break;
		case 0x2441: put("bidi", in.readUnsignedByte(idx)); break;
		case 0x2447: put("usePgsuSettings", in.readUnsignedByte(idx)); break;
		case 0x2448: put("adjustRight", in.readUnsignedByte(idx)); break;
		// readInt's result is cast to int. 0x664A then adds its operand to the stored depth,
		// starting from 0 when none is stored.
		case 0x6649: put("itap", (int) in.readInt(idx)); break;
		case 0x664A: put("itap", getIntValue("itap") + (int) in.readInt(idx)); break;
		case 0x244B: put("innerTableCell", in.readUnsignedByte(idx)); break;
		case 0x244C: put("innerTtp", in.readUnsignedByte(idx)); break;
		case 0xC64D: {
			Shading shd = new Shading();
			// Skips the length byte. This replaces any shading stored by 0x442D, since both use
			// the key shd.
			shd.read(in, idx + 1);
			props.put("shd", shd);
			break;
		}
		case 0xC64E: readBorder("brcTop", in, idx + 1); break;
		case 0xC64F: readBorder("brcLeft", in, idx + 1); break;
		case 0xC650: readBorder("brcBottom", in, idx + 1); break;
		case 0xC651: readBorder("brcRight", in, idx + 1); break;
		case 0xC652: readBorder("brcBetween", in, idx + 1); break;
		case 0xC653: readBorder("brcBar", in, idx + 1); break;
		case 0x4455: put("dxcRight", in.readShort(idx)); break;
		case 0x4456: put("dxcLeft", in.readShort(idx)); break;
		case 0x4457: put("dxcLeft1", in.readShort(idx)); break;
		case 0x4458: put("dylBefore", in.readShort(idx)); break;
		case 0x4459: put("dylAfter", in.readShort(idx)); break;
		case 0x245B: put("dyaBeforeAuto", in.readUnsignedByte(idx)); break;
		case 0x245C: put("dyaAfterAuto", in.readUnsignedByte(idx)); break;
		case 0x845D: put("dxaRight", in.readShort(idx)); break;
		case 0x845E: put("dxaLeft", in.readShort(idx)); break;
		// A delta on the newer left indent, with the same rule as 0x4610 (add to the stored value,
		// or to 0), but on the dxaLeft key.
		case 0x4A61: put("dxaLeft", getIntValue("dxaLeft") + in.readShort(idx)); break;
		case 0x8460: put("dxaLeft1", in.readShort(idx)); break;
		case 0x2462: put("noAllowOverlap", in.readUnsignedByte(idx)); break;
		case 0x246D: put("contextualSpacing", in.readUnsignedByte(idx)); break;
		case 0xC666: { // sprmPCnf: paragraph properties of a table style condition
			// cb counts the bytes after the length byte: a 2-byte value passed to the handler
			// first, then cb - 2 bytes of data starting at idx + 3. For the operand 05 01 00 03 24
			// 01, the handler gets 1 and the three bytes 03 24 01.
			int cb = in.readUnsignedByte(idx);
			ParagraphSprmHandler handler = getTblStylePr();
			// An existing handler is reused, so several 0xC666 sprms build up in one handler; that
			// reuse is why clone copies it.
			if (handler == null) {
				handler = new ParagraphSprmHandler();
			}
			handler.applySprm(in.readUnsignedShort(idx + 1), in, idx + 3, cb - 2);
			// Stored every time, so a handler created just above becomes visible to getTblStylePr.
			props.put("tblStylePr", handler);
			break;
		}
		// Accepted with no effect and no debug output; its size is still returned.
		case 0xC63E: // sprmPAnld80: Word 6 auto numbering, not used
			break;
		default:
			// This only logs, and only when verbose; the caller still gets the operand size to
			// skip it.
			if (DebugLog.verbose) {
				System.out.println("PAP sprm not handled: 0x" + Integer.toHexString(sprm));
			}
			break;
		}
		return size;
	}

	private int getIntValue(String key) {
		// The base for the delta sprms, where a missing key counts as 0.
		Integer value = (Integer) props.get(key);
		return value == null ? 0 : value.intValue();
	}

	private void setPc(int value) {
		// Bits 4 and 5 are the vertical anchor and bits 6 and 7 the horizontal one, so byte 0x60
		// gives pcVert 2 and pcHorz 1.
		put("pcVert", (value >> 4) & 0x03);
		put("pcHorz", (value >> 6) & 0x03);
	}

	private void readBorder10(String key, LittleEndianBuffer in, int idx) {
		// The 10 border operands are kept as PackedFlags read at idx, each under its own key.
		PackedFlags brc = new PackedFlags();
		brc.readPacked(in, idx);
		props.put(key, brc);
	}

	/**
	 * PChgTabsPapxOperand / PChgTabsOperand: the tab stops deleted (with their close
	 * distances for sprmPChgTabs) and added.
	 */
	private void readTabs(LittleEndianBuffer in, int idx, boolean withClose) {
		// The layout from idx is a count byte, that many signed shorts of deleted positions, and
		// the same number of close distances when withClose is set. After that come another count
		// byte, that many added positions, and one descriptor byte per added stop. With withClose
		// false, the bytes 01 D0 02 01 A0 05 00 give del [720], add [1440] and one descriptor from
		// byte 0.
		int delCount = in.readUnsignedByte(idx++);
		int[] del = new int[delCount];
		for (int i = 0; i < delCount; i++, idx += 2) {
			del[i] = in.readShort(idx);
		}
		int[] close = null;
		if (withClose) {
			close = new int[delCount];
			for (int i = 0; i < delCount; i++, idx += 2) {
				close[i] = in.readShort(idx);
			}
		}
		int addCount = in.readUnsignedByte(idx++);
		int[] add = new int[addCount];
		for (int i = 0; i < addCount; i++, idx += 2) {
			add[i] = in.readShort(idx);
		}
		// Each descriptor byte becomes a ListLevel2, in the same order as the added positions.
		ListLevel2[] tbd = new ListLevel2[addCount];
		for (int i = 0; i < addCount; i++) {
			tbd[i] = new ListLevel2(in.readUnsignedByte(idx++));
		}
		// Each call replaces the earlier tab arrays instead of merging with them. rgdxaClose is
		// only written when withClose is set, so one stored by an earlier 0xC615 stays.
		put("itbdDelMax", delCount);
		props.put("rgdxaDel", del);
		if (close != null) {
			props.put("rgdxaClose", close);
		}
		put("itbdAddMax", addCount);
		props.put("rgdxaAdd", add);
		props.put("rgtbdAdd", tbd);
	}

	/* ------- properties ------ */

	public Integer getDxaRight() {
		// Prefers the newer dxaRight key, falls back to dxaRight80, and gives null when neither is
		// stored.
		Integer value = getRightIndent();
		return value != null ? value : getLegacyRightIndent();
	}

	public Integer getDxaLeft() {
		// The same fallback as getDxaRight, from dxaLeft to dxaLeft80.
		Integer value = getLeftIndent();
		return value != null ? value : getLegacyLeftIndent();
	}

	public Integer getDxaLeft1() {
		// The same fallback, from dxaLeft1 to dxaLeft180.
		Integer value = getFirstLineIndent();
		return value != null ? value : getLegacyFirstLineIndent();
	}

	/** itap: the table depth; a paragraph marked in table without it is at depth 1. */
	public Integer getTableDepth() {
		// A stored itap wins, even when it is 0. Without it, an inTable flag that isOn accepts
		// gives depth 1, and otherwise the result is null.
		Integer itap = (Integer) props.get("itap");
		if (itap == null && isOn("inTable")) {
			return new Integer(1);
		}
		return itap;
	}

	public boolean hasBorders() {
		// Covers the newer keys, which the 80 sprms share, and the 10 keys; the inherited hasAny
		// decides whether any of them is stored.
		String[] keys = { "brcTop", "brcLeft", "brcBottom", "brcRight", "brcBetween", "brcBar",
			"brcTop10", "brcLeft10", "brcBottom10", "brcRight10", "brcBetween10", "brcBar10" };
		return hasAny(keys);
	}

	/** True if the paragraph is in a frame (drop cap, wrapping, position or size). */
	public boolean hasCharacterProperties() {
		// Checks only whether the frame keys are stored, not what values they hold.
		String[] keys = { "dcs", "wr", "dxaAbs", "dyaAbs", "dxaWidth", "dyaHeight", "pcVert",
			"dyaFromText", "dxaFromText" };
		return hasAny(keys);
	}

	public boolean hasListProperties() {
		// Either key on its own is enough.
		return props.containsKey("ilfo") || props.containsKey("ilvl");
	}

	public void setBorders(PageBorders borders) {
		// This is the only place the borders key is stored; getBorders and getPhe both read it
		// back.
		props.put("borders", borders);
	}

	/* ------- single sprms of a piece (isprm of a Prm) ------ */

	public void setOp4(int value) { put("istd", value); }
	/**
	 * Each setOpN stores a Prm's single value under the key applySprm uses for the same property,
	 * so piece values and PAPX values overwrite one another. setOp6 writes sideBySide, which no
	 * case in applySprm stores.
	 */
	public void setOp5(int value) { put("jc", value); }
	public void setOp6(int value) { put("sideBySide", value); }
	public void setOp7(int value) { put("keep", value); }
	public void setOp8(int value) { put("keepFollow", value); }
	public void setOp9(int value) { put("pageBreakBefore", value); }
	public void setOp10(int value) { put("brcl", value); }
	public void setOp11(int value) { put("brcp", value); }
	public void setOp12(int value) { put("ilvl", value); }
	public void setOp14(int value) { put("noLnn", value); }
	public void setOp24(int value) { put("inTable", value); }
	public void setOp25(int value) { put("ttp", value); }
	/**
	 * Split into pcVert and pcHorz, just as for sprm 0x261B.
	 */
	public void setOp29(int value) { setPc(value); }
	public void setOp37(int value) { put("wr", value); }
	public void setOp44(int value) { put("noAutoHyph", value); }
	public void setOp50(int value) { put("locked", value); }
	public void setOp51(int value) { put("widowControl", value); }
	public void setOp53(int value) { put("kinsoku", value); }
	public void setOp54(int value) { put("wordWrap", value); }
	public void setOp55(int value) { put("overflowPunct", value); }
	public void setOp56(int value) { put("topLinePunct", value); }
	public void setOp57(int value) { put("autoSpaceDE", value); }
	public void setOp58(int value) { put("autoSpaceDN", value); }
	public void setOp120(int value) { put("outLvl", value); }

	public Integer getIstd() {
		// getIstd, getStyleIndex and getParagraphIstd all read istd; the other getter groups below
		// likewise share one key under several names.
		return (Integer) props.get("istd");
	}

	public Integer getStyleIndex() {
		return (Integer) props.get("istd");
	}

	public Integer getParagraphIstd() {
		return (Integer) props.get("istd");
	}

	public Integer getJc() {
		return (Integer) props.get("jc");
	}

	public Integer getJustification() {
		return (Integer) props.get("jc");
	}

	public Integer getJustificationSprm() {
		return (Integer) props.get("jc");
	}

	public Integer getSideBySide() {
		return (Integer) props.get("sideBySide");
	}

	public Integer getKeepLinesSprm() {
		return (Integer) props.get("keep");
	}

	public Integer getKeepNextSprm() {
		return (Integer) props.get("keepFollow");
	}

	public Integer getPageBreakBeforeSprm() {
		return (Integer) props.get("pageBreakBefore");
	}

	public Integer getBrcl() {
		return (Integer) props.get("brcl");
	}

	public Integer getBrcp() {
		return (Integer) props.get("brcp");
	}

	public Integer getBrLnAbove() {
		return (Integer) props.get("brLnAbove");
	}

	public Integer getBrLnBelow() {
		return (Integer) props.get("brLnBelow");
	}

	public Integer getUnused() {
		return (Integer) props.get("unused");
	}

	public Integer getIlvl() {
		return (Integer) props.get("ilvl");
	}

	public Integer getListLevel() {
		return (Integer) props.get("ilvl");
	}

	public Integer getIlfo() {
		return (Integer) props.get("ilfo");
	}

	public Integer getListId() {
		return (Integer) props.get("ilfo");
	}

	public Integer getSuppressLineNumbersSprm() {
		return (Integer) props.get("noLnn");
	}

	public Integer getInTable() {
		return (Integer) props.get("inTable");
	}

	public Integer getNestedInfo() {
		return (Integer) props.get("inTable");
	}

	public Integer getIncludeTable() {
		return (Integer) props.get("inTable");
	}

	public Integer getTtp() {
		return (Integer) props.get("ttp");
	}

	public Integer getRowEnd() {
		return (Integer) props.get("ttp");
	}

	public Integer getEndRow() {
		return (Integer) props.get("ttp");
	}

	public Integer getInnerRowEnd() {
		return (Integer) props.get("innerTtp");
	}

	public Integer getDxaAbs() {
		return (Integer) props.get("dxaAbs");
	}

	public Integer getFrameX() {
		return (Integer) props.get("dxaAbs");
	}

	public Integer getDyaAbs() {
		return (Integer) props.get("dyaAbs");
	}

	public Integer getFrameY() {
		return (Integer) props.get("dyaAbs");
	}

	public Integer getDxaWidth() {
		return (Integer) props.get("dxaWidth");
	}

	public Integer getFrameWidth() {
		return (Integer) props.get("dxaWidth");
	}

	public Integer getPcVert() {
		return (Integer) props.get("pcVert");
	}

	public Integer getPcHorz() {
		return (Integer) props.get("pcHorz");
	}

	public Integer getVerticalAnchorSprm() {
		return (Integer) props.get("pcVert");
	}

	public Integer getHorizontalAnchorSprm() {
		return (Integer) props.get("pcHorz");
	}

	public Integer getVerticalAnchor() {
		return (Integer) props.get("pcVert");
	}

	public Integer getHorizontalAnchor() {
		return (Integer) props.get("pcHorz");
	}

	public Integer getWr() {
		return (Integer) props.get("wr");
	}

	public Integer getFrameWrap() {
		return (Integer) props.get("wr");
	}

	public Integer getSuppressAutoHyphensSprm() {
		return (Integer) props.get("noAutoHyph");
	}

	public Integer getDyaHeight() {
		return (Integer) props.get("dyaHeight");
	}

	public Integer getFrameHeight() {
		return (Integer) props.get("dyaHeight");
	}

	public Integer getMinHeight() {
		return (Integer) props.get("minHeight");
	}

	public Integer getFrameHeightRuleSprm() {
		return (Integer) props.get("minHeight");
	}

	public Integer getDropCapSprm() {
		return (Integer) props.get("dcs");
	}

	public Integer getDropCapType() {
		return (Integer) props.get("dropCapType");
	}

	public Integer getDropCapLines() {
		return (Integer) props.get("dropCapLines");
	}

	public Integer getDyaFromText() {
		return (Integer) props.get("dyaFromText");
	}

	public Integer getFrameVerticalSpace() {
		return (Integer) props.get("dyaFromText");
	}

	public Integer getDxaFromText() {
		return (Integer) props.get("dxaFromText");
	}

	public Integer getFrameHorizontalSpace() {
		return (Integer) props.get("dxaFromText");
	}

	public Integer getLocked() {
		return (Integer) props.get("locked");
	}

	public Integer getAnchorLockSprm() {
		return (Integer) props.get("locked");
	}

	public Integer getWidowControlSprm() {
		return (Integer) props.get("widowControl");
	}

	public Integer getKinsokuSprm() {
		return (Integer) props.get("kinsoku");
	}

	public Integer getWordWrapSprm() {
		return (Integer) props.get("wordWrap");
	}

	public Integer getOverflowPunctuationSprm() {
		return (Integer) props.get("overflowPunct");
	}

	public Integer getTopLinePunctuationSprm() {
		return (Integer) props.get("topLinePunct");
	}

	public Integer getAutoSpaceDESprm() {
		return (Integer) props.get("autoSpaceDE");
	}

	public Integer getAutoSpaceDNSprm() {
		return (Integer) props.get("autoSpaceDN");
	}

	public Integer getAlignFont() {
		return (Integer) props.get("alignFont");
	}

	public Integer getTextAlignment() {
		return (Integer) props.get("alignFont");
	}

	public Integer getTextAlignmentSprm() {
		return (Integer) props.get("alignFont");
	}

	public Integer getTextDirection() {
		return (Integer) props.get("textFlow");
	}

	public Integer getTextDirectionSprm() {
		return (Integer) props.get("textFlow");
	}

	public Integer getTextDirectionFlag() {
		return (Integer) props.get("textFlow");
	}

	public Integer getOutlineLevel() {
		return (Integer) props.get("outLvl");
	}

	public Integer getBidiSprm() {
		return (Integer) props.get("bidi");
	}

	public Integer getUsePgsuSettings() {
		return (Integer) props.get("usePgsuSettings");
	}

	public Integer getSnapToGridSprm() {
		return (Integer) props.get("usePgsuSettings");
	}

	public Integer getAdjustRightIndentSprm() {
		return (Integer) props.get("adjustRight");
	}

	public Integer getTblDepth() {
		return (Integer) props.get("itap");
	}

	public Integer getTblIstd() {
		return (Integer) props.get("tblIstd");
	}

	public Integer getRightIndentChars() {
		return (Integer) props.get("dxcRight");
	}

	public Integer getLeftIndentChars() {
		return (Integer) props.get("dxcLeft");
	}

	public Integer getFirstLineIndentChars() {
		return (Integer) props.get("dxcLeft1");
	}

	public Integer getSpaceBeforeLines() {
		return (Integer) props.get("dylBefore");
	}

	public Integer getSpaceAfterLines() {
		return (Integer) props.get("dylAfter");
	}

	public Integer getBeforeAutoSpacingSprm() {
		return (Integer) props.get("dyaBeforeAuto");
	}

	public Integer getAfterAutoSpacingSprm() {
		return (Integer) props.get("dyaAfterAuto");
	}

	public Integer getSuppressOverlapSprm() {
		return (Integer) props.get("noAllowOverlap");
	}

	public Integer getContextualSpacingSprm() {
		return (Integer) props.get("contextualSpacing");
	}

	public Integer getDyaBefore() {
		return (Integer) props.get("dyaBefore");
	}

	public Integer getSpaceBefore() {
		return (Integer) props.get("dyaBefore");
	}

	public Integer getDyaAfter() {
		return (Integer) props.get("dyaAfter");
	}

	public Integer getSpaceAfter() {
		return (Integer) props.get("dyaAfter");
	}

	public Integer getRightIndent() {
		return (Integer) props.get("dxaRight");
	}

	public Integer getLeftIndent() {
		return (Integer) props.get("dxaLeft");
	}

	public Integer getFirstLineIndent() {
		return (Integer) props.get("dxaLeft1");
	}

	public Integer getLegacyRightIndent() {
		return (Integer) props.get("dxaRight80");
	}

	public Integer getLegacyLeftIndent() {
		return (Integer) props.get("dxaLeft80");
	}

	public Integer getLegacyFirstLineIndent() {
		return (Integer) props.get("dxaLeft180");
	}

	public Integer getCrLf() {
		return (Integer) props.get("crLf");
	}

	/** PHE: the paragraph height of the BX entry. */
	public PageBorders getPhe() {
		// Reads the same borders key as getBorders; only setBorders stores it.
		return (PageBorders) props.get("borders");
	}

	public Integer getBorderOffset() {
		return (Integer) props.get("borderOffset");
	}

	public Integer getDeletedTabCount() {
		return (Integer) props.get("itbdDelMax");
	}

	public Integer getAddedTabCount() {
		return (Integer) props.get("itbdAddMax");
	}

	public Integer getTabCount() {
		// The same value as getAddedTabCount, the count of stops added by the last tab sprm read.
		return (Integer) props.get("itbdAddMax");
	}

	public Boolean getKeepLines() {
		// The Boolean getters give null when the key is unset, through toBoolean, while the isX
		// methods below give a plain boolean through the inherited isOn.
		return toBoolean("keep");
	}

	public Boolean getKeepLine() {
		return toBoolean("keep");
	}

	public Boolean getKeepNext() {
		return toBoolean("keepFollow");
	}

	public Boolean getPageBreakBefore() {
		return toBoolean("pageBreakBefore");
	}

	public Boolean getWidowControl() {
		return toBoolean("widowControl");
	}

	public Boolean getWindowControl() {
		return toBoolean("widowControl");
	}

	public Boolean getSuppressLineNumbers() {
		return toBoolean("noLnn");
	}

	public Boolean getSuppressAutoHyphens() {
		return toBoolean("noAutoHyph");
	}

	public Boolean getSuppressAutoHyphen() {
		return toBoolean("noAutoHyph");
	}

	public Boolean getKinsoku() {
		return toBoolean("kinsoku");
	}

	public Boolean getWordWrap() {
		return toBoolean("wordWrap");
	}

	public Boolean getOverflowPunctuation() {
		return toBoolean("overflowPunct");
	}

	public Integer getOverflowPunct() {
		return (Integer) props.get("overflowPunct");
	}

	public Boolean getTopLinePunctuation() {
		return toBoolean("topLinePunct");
	}

	public Integer getTopLinePunct() {
		return (Integer) props.get("topLinePunct");
	}

	public Boolean getAutoSpaceDE() {
		return toBoolean("autoSpaceDE");
	}

	public Boolean getAutoSpaceDN() {
		return toBoolean("autoSpaceDN");
	}

	public Boolean getBidi() {
		return toBoolean("bidi");
	}

	public Boolean getAdjustRightIndent() {
		return toBoolean("adjustRight");
	}

	public Integer getAdjustRight() {
		return (Integer) props.get("adjustRight");
	}

	public Boolean getSnapToGrid() {
		return toBoolean("usePgsuSettings");
	}

	public Boolean getContextualSpacing() {
		return toBoolean("contextualSpacing");
	}

	public Boolean getSuppressOverlap() {
		return toBoolean("noAllowOverlap");
	}

	public Boolean getBeforeAutoSpacing() {
		return toBoolean("dyaBeforeAuto");
	}

	public Boolean getAfterAutoSpacing() {
		return toBoolean("dyaAfterAuto");
	}

	public Boolean getAnchorLock() {
		return toBoolean("locked");
	}

	/** 1: the frame height is a minimum (at least), 0: exact. */
	public Integer getFrameHeightRule() {
		// The same key and value as getMinHeight, taken from bit 15 of the 0x442B operand.
		return (Integer) props.get("minHeight");
	}

	public boolean isKeepLine() {
		return isOn("keep");
	}

	public boolean isKeepNext() {
		return isOn("keepFollow");
	}

	public boolean isPageBreakBefore() {
		return isOn("pageBreakBefore");
	}

	public boolean isSuppressLineNumbers() {
		return isOn("noLnn");
	}

	public boolean isSuppressAutoHyphen() {
		return isOn("noAutoHyph");
	}

	public boolean isWordWrap() {
		return isOn("wordWrap");
	}

	public boolean isAutoSpaceDE() {
		return isOn("autoSpaceDE");
	}

	public boolean isAutoSpaceDN() {
		return isOn("autoSpaceDN");
	}

	public boolean isWindowControl() {
		return isOn("widowControl");
	}

	public boolean isTtp() {
		return isOn("ttp");
	}

	public boolean isIncludeTable() {
		return isOn("inTable");
	}

	public boolean isEndRow() {
		// Reads the same ttp key as isTtp.
		return isOn("ttp");
	}

	public boolean isInnerCellEnd() {
		return isOn("innerTableCell");
	}

	public Shading getShading() {
		return (Shading) props.get("shd");
	}

	public BorderInfo getTopBorder() {
		return (BorderInfo) props.get("brcTop");
	}

	public BorderInfo getLeftBorder() {
		return (BorderInfo) props.get("brcLeft");
	}

	public BorderInfo getBottomBorder() {
		return (BorderInfo) props.get("brcBottom");
	}

	public BorderInfo getRightBorder() {
		return (BorderInfo) props.get("brcRight");
	}

	public BorderInfo getBetweenBorder() {
		return (BorderInfo) props.get("brcBetween");
	}

	public BorderInfo getBarBorder() {
		return (BorderInfo) props.get("brcBar");
	}

	public BorderInfo getBrcTop() {
		return (BorderInfo) props.get("brcTop");
	}

	public BorderInfo getBrcLeft() {
		return (BorderInfo) props.get("brcLeft");
	}

	public BorderInfo getBrcBottom() {
		return (BorderInfo) props.get("brcBottom");
	}

	public BorderInfo getBrcRight() {
		return (BorderInfo) props.get("brcRight");
	}

	public BorderInfo getBrcBetween() {
		return (BorderInfo) props.get("brcBetween");
	}

	public BorderInfo getBrcBar() {
		return (BorderInfo) props.get("brcBar");
	}

	public PackedFlags getLegacyTopBorder() {
		return (PackedFlags) props.get("brcTop10");
	}

	public PackedFlags getLegacyLeftBorder() {
		return (PackedFlags) props.get("brcLeft10");
	}

	public PackedFlags getLegacyBottomBorder() {
		return (PackedFlags) props.get("brcBottom10");
	}

	public PackedFlags getLegacyRightBorder() {
		return (PackedFlags) props.get("brcRight10");
	}

	public PackedFlags getLegacyBetweenBorder() {
		return (PackedFlags) props.get("brcBetween10");
	}

	public PackedFlags getLegacyBarBorder() {
		return (PackedFlags) props.get("brcBar10");
	}

	public LineSpacing getLineSpacing() {
		// Returns the stored object itself, which a clone shares with the original.
		return (LineSpacing) props.get("lspd");
	}

	public ShapeAnchor getShapeAnchor() {
		return (ShapeAnchor) props.get("shapeAnchor");
	}

	public ParagraphSprmHandler getTblStylePr() {
		// Stored by sprm 0xC666; unlike the other values, a clone holds its own copy.
		return (ParagraphSprmHandler) props.get("tblStylePr");
	}

	/** The table properties of the row, for a paragraph in a table; else null. */
	public TableProperties getTableProperties() {
		// Reads nothing of this group except inTable, and every in-table paragraph gets the same
		// object, held in the static field DocReader.tableSprms.
		return isOn("inTable") ? DocReader.tableSprms : null;
	}

	public PropertyGroupRef getTableStyleRef() {
		return (PropertyGroupRef) props.get("tableStyleRef");
	}

	public int[] getDeletedTabPositions() {
		// The arrays are returned as stored, not copied, so changing one changes this group and
		// any clone that shares it.
		return (int[]) props.get("rgdxaDel");
	}

	public int[] getDeletedTabLimits() {
		return (int[]) props.get("rgdxaClose");
	}

	public int[] getAddedTabPositions() {
		return (int[]) props.get("rgdxaAdd");
	}

	public int[] getTabPositions() {
		return (int[]) props.get("rgdxaAdd");
	}

	public ListLevel2[] getAddedTabDescriptors() {
		// One ListLevel2 per added stop, in the order of getAddedTabPositions.
		return (ListLevel2[]) props.get("rgtbdAdd");
	}

	public ListLevel2[] getTabs() {
		return (ListLevel2[]) props.get("rgtbdAdd");
	}

	public PageBorders getBorders() {
		return (PageBorders) props.get("borders");
	}
}
