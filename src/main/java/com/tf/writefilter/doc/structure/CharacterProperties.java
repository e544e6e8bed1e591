/*
 * Holds the character formatting of a run as a table of named attributes, and fills that table by
 * decoding sprm operands from a LittleEndianBuffer. A caller gives applySprm one sprm code and the
 * offset of its operand. The method picks the operation from the code, reads the operand, stores
 * the result through the typed setters, and returns how many operand bytes it covered, so the
 * caller can step to the next sprm. Getters return null for attributes that were never set. The
 * is… and get…Code methods turn raw stored numbers into booleans, Color2 constants or output
 * codes, and some of them resolve toggle values against the style through reader.clxTable.
 */
package com.tf.writefilter.doc.structure;

import java.util.Hashtable;

import com.tf.writefilter.doc.CharacterSprmHandler;
import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class CharacterProperties {

	/**
	 * Every attribute is kept here under a fixed string key such as "hps" or "fBold", either boxed
	 * as Integer or Long or stored as an object. A missing key means the attribute is not set, so
	 * most getters can return null and isEmpty is simply the emptiness of this table. Hashtable
	 * refuses null values, so passing null to an object setter such as setShd throws
	 * NullPointerException instead of clearing the entry.
	 */
	private Hashtable props = new Hashtable();

	/**
	 * Hashtable.clone copies only the table itself. The Integer and Long values and the
	 * BlockProperties, Shading, BorderInfo, char[] and TextDirectionProperties entries are
	 * therefore shared by the original and the copy. The getOrCreate helpers that applySprm uses
	 * return those stored instances and pass them to their read methods, so a copy that decodes
	 * into them works on the same objects as the original.
	 */
	public Object clone() {
		CharacterProperties characterPropertiesNew = new CharacterProperties();
		characterPropertiesNew.props = (Hashtable) this.props.clone();
		// tblStylePr is the one entry that is deep-copied. Its clone replaces the shared reference
		// that the copied table already holds under the same key.
		if (getTblStylePr() != null) {
			characterPropertiesNew.setTblStylePr((CharacterSprmHandler) getTblStylePr().clone());
		}
		return characterPropertiesNew;
	}

	/**
	 * Removes every attribute, so afterwards isEmpty returns true and every getter returns null.
	 * The is… methods that check for null then report false, except isFldVanish, which reports
	 * true. The methods that unbox without a null check throw instead.
	 */
	public void clear() {
		props.clear();
	}

	/**
	 * These are the raw underline values that op 0x3E reads and stores under "kul".
	 * getUnderlineCode translates each one into a different output number; for example KUL_SINGLE
	 * (0x02) becomes 1 and KUL_WORD (0x01) becomes 2.
	 */
	public static final int KUL_NONE = 0x00;
	public static final int KUL_WORD = 0x01;
	public static final int KUL_SINGLE = 0x02;
	public static final int KUL_DOUBLE = 0x03;
	public static final int KUL_DOTTED = 0x04;
	public static final int KUL_THICK = 0x06;
	public static final int KUL_DASH = 0x07;
	public static final int KUL_DOT_DASH = 0x09;
	public static final int KUL_DOT_DOT_DASH = 0x0A;
	public static final int KUL_WAVE = 0x0B;
	public static final int KUL_HEAVY_WAVE = 0x14;
	public static final int KUL_DASH_LONG = 0x17;
	public static final int KUL_DOUBLE_WAVE = 0x19;
	public static final int KUL_DASH_DOT_WAVE = 0x1A;
	public static final int KUL_DASH_DOT_HEAVY = 0x1B;
	public static final int KUL_DASH_LONG_HEAVY = 0x27;
	public static final int KUL_HEAVY_DOT_WAVE = 0x2B;
	public static final int KUL_WORDS_DOUBLE = 0x37;

	public static final int VALUE_MIN = 0;
	public static final int VALUE_MAX = 255;

	// ico 색상 인덱스
	public static final int ICO_AUTO = 0;
	/**
	 * These sixteen indices, 1 to 16 after ICO_AUTO, are the same values that getColor and
	 * getIcoHighlight accept. For any other stored value getColor falls back to Color2.AUTO and
	 * getIcoHighlight returns 0.
	 */
	public static final int ICO_BLACK = 1;
	public static final int ICO_BLUE = 2;
	public static final int ICO_CYAN = 3;
	public static final int ICO_GREEN = 4;
	public static final int ICO_MAGENTA = 5;
	public static final int ICO_RED = 6;
	public static final int ICO_YELLOW = 7;
	public static final int ICO_WHITE = 8;
	public static final int ICO_DARK_BLUE = 9;
	public static final int ICO_TEAL = 10;
	public static final int ICO_DARK_GREEN = 11;
	public static final int ICO_DARK_MAGENTA = 12;
	public static final int ICO_DARK_RED = 13;
	public static final int ICO_OLIVE = 14;
	public static final int ICO_GRAY = 15;
	public static final int ICO_SILVER = 16;

	// sfxtText 값
	public static final int SFXT_NONE = 0;
	/**
	 * getSfxtTextCode maps these raw sfxtText values to its own numbering; for example
	 * SFXT_SPARKLE_TEXT (3) becomes 6 and SFXT_SHIMMER (6) becomes 5.
	 */
	public static final int SFXT_LAS_VEGAS_LIGHTS = 1;
	public static final int SFXT_BLINKING_BACKGROUND = 2;
	public static final int SFXT_SPARKLE_TEXT = 3;
	public static final int SFXT_MARCHING_BLACK_ANTS = 4;
	public static final int SFXT_MARCHING_RED_ANTS = 5;
	public static final int SFXT_SHIMMER = 6;

	public static final int FLAG_ON = 1;

	// isEffectOn 에서 쓰는 값
	public static final short EFFECT_OFF = 0;
	public static final short EFFECT_ON = 1;
	/**
	 * EFFECT_STYLE and EFFECT_NOT_STYLE equal 0x80 and 0x81. For these two values the style-aware
	 * isEffectOn overloads return the style lookup's result or its negation instead of a fixed
	 * answer.
	 */
	public static final short EFFECT_STYLE = 128;
	public static final short EFFECT_NOT_STYLE = 129;

	/**
	 * These match the cases that getIdctHintName turns into "default", "fareast" and "cs". That
	 * method also treats 0x12 like the default.
	 */
	public static final int IDCT_HINT_DEFAULT = 0;
	public static final int IDCT_HINT_FAREAST = 1;
	public static final int IDCT_HINT_CS = 2;

	// br-clear 값
	public static final int BR_CLEAR_NONE = 0;
	/**
	 * getLineBreakMode2 passes these four values through unchanged and turns anything else into
	 * BR_CLEAR_NONE.
	 */
	public static final int BR_CLEAR_LEFT = 1;
	public static final int BR_CLEAR_RIGHT = 2;
	public static final int BR_CLEAR_ALL = 3;

	/**
	 * Compared against bits 10 to 12 of a sprm code. applySprm handles only codes whose group
	 * field equals 2; for all others it returns 0 at once.
	 */
	private static final int SPRM_TYPE_CHP = 2;

	/**
	 * Keeps the low nine bits of a sprm code, which is the operation number applySprm switches on.
	 * The top three bits are extracted separately into sprmType.
	 */
	private static final int SPRM_MASK = 0x01ff;

	/**
	 * Decodes the operand of one character sprm, starting at byte offset idx of in, and records it
	 * in props. The group field must be 2, or nothing is read. For fixed-size sprms the return
	 * value comes from DocReader.mapSprmType of the top three bits. For sprmType 6 it is whatever
	 * the chosen case put in size, normally the leading length byte plus one. Example: code 0x0835
	 * gives group (0x0835 & 0x1c00) >> 10 = 2, op 0x35 and sprmType 0, so the byte at idx is
	 * stored as fBold and mapSprmType(0) is returned.
	 */
	public int applySprm(int sprm, LittleEndianBuffer in, int idx) {
		// Stays 0 unless a variable-length case or the default branch sets it. It only reaches the
		// caller when sprmType is 6, so a case of that type that never sets it reports a
		// zero-length operand.
		int size = 0;
		int sprmType = 0x0;

		if (SPRM_TYPE_CHP != ((sprm & 0x1c00) >> 10)) {
			return 0; // 이 경우는 다음 sprm 으로 넘어가야한다.
		}

		// applying sprm to CHP
		int op = (sprm & SPRM_MASK);
		// These are the top three bits. The value 6 marks an operand that starts with its own
		// length byte, which is why the length-reading cases and the default branch compute size
		// themselves. For example, 0xCA47 has 0xC000 in those bits, which gives 6, and its low
		// nine bits give op 0x47.
		sprmType = ((sprm & 0xe000) >> 13);
		int value = 0;
		switch (op) {
		case 0x0:
			// Read as unsigned, so the toggle bytes 0x80 and 0x81 arrive as 128 and 129.
			// isRMarkDel hands exactly these values to isEffectOn.
			value = in.readUnsignedByte(idx);
			setRMarkDel(value);
			if (DebugLog.verbose)
				System.out.println("fRMarkDel: " + getRMarkDel().intValue());
			break;

		case 0x1:
			value = in.readByte(idx);
			setRMark(value);
			if (DebugLog.verbose)
				System.out.println("fRMark: " + getRMark().intValue());
			break;
		case 0x2:
			// Read as a signed byte, so 0x80 and 0x81 are stored as -128 and -127. These are the
			// negative cases that isFldVanish lists next to 0 and 1.
			value = in.readByte(idx);
			setFldVanish(value);
			if (DebugLog.verbose)
				System.out.println("fFldVanish: " + getFldVanish().intValue());
			break;
		case 0x3:
			// 오브젝트가 문자열에 포함되어 있음을 표시.
			long fcValue = in.readUnsignedInt(idx);
			// The same four-byte unsigned value is stored three times, under fcPic, fcObj and
			// lTagObj, and fSpec is forced to 1 whatever it held before. If op 0xE is applied
			// afterwards, it replaces only the fcObj copy.
			setFcPic(fcValue);
			setFcObj(fcValue);
			setLTagObj(fcValue);
			setSpec(1);
			// 0x1 fcPic 그림위치, 0x1 fcObj OLE2 객체위치, 0x1 lTagObj HTML  tag 위치
			if (DebugLog.verbose)
				System.out.println("PIcLocation(fcPic, fcObj, lTagObj, fSpec): "
						+ in.readUnsignedInt(idx));
			break;
		case 0x4:
			value = in.readShort(idx);
			setIbstRMark(value);
			// 0x4 ibstRMark, 0x2
			if (DebugLog.verbose)
				System.out.println("ibstRMark: " + getIbstRMark().intValue());
			break;
		case 0x5:
			// Reuses the dttmRMark block already stored, or a fresh one if there is none, lets it
			// read from idx, and then stores it. The setter is what actually puts a fresh block
			// into props.
			BlockProperties prop = getOrCreateRMark();
			prop.read(in, idx);
			setDttmRMark(prop);
			// 0x5 dttmRMark, 0x4
			if (DebugLog.verbose) {
				System.out.println("dttmRMark: ");
				System.out.println(prop.getDate().toLocaleString());
			}
			break;
		case 0x6:
			// 그림이 문자열에 포함되어 있음을 표시.
			value = in.readByte(idx);
			setData(value);
			if (DebugLog.verbose) {
				System.out.println("fData: " + getData().intValue());
			}
			break;
		case 0x7:
			value = in.readShort(idx);
			setIdslRMReason(value);
			if (DebugLog.verbose)
				System.out.println("idslRMark: " + getIdslRMReason().intValue());
			break;
		case 0x8:
			// The post-increment moves idx one byte on, so the unsigned short read next starts at
			// idx+1. Only the first byte is stored, as fChsDiff.
			value = in.readUnsignedByte(idx++);
			setFChsDiff(value);
			value = in.readUnsignedShort(idx);
			break;
		case 0x9:
			// Reads two consecutive 16-bit fields, ftcSym at idx and xchSym at idx+2. fSpec is
			// then set to 1, as op 0x3 does.
			value = in.readUnsignedShort(idx);
			setFtcSym(value);
			idx += 2;
			value = in.readUnsignedShort(idx);
			setXchSym(value);
			setSpec(1);
			// 0x9 ftcSym: 0x2, xchSym : 0x2, fSpec : 0x1, sym : 0x1
			if (DebugLog.verbose)
				System.out.println("ftcSym:  " + getFtcSym().intValue() + " xchSym"
						+ getXchSym().intValue() + "fSpec");
			break;
		case 0xA:
			value = in.readUnsignedByte(idx);
			setOle2(value);
			if (DebugLog.verbose) {
				System.out.println("fOle2:  " + getOle2().intValue());
			}
			break;
		case 0xB:
		case 0x3D:
			// 처리하지 않는다.
			break;
		case 0xC:
			value = in.readByte(idx);
			setIcoHighlight(value);
			if (DebugLog.verbose) {
				System.out.println("icoHighlight:  " + getIcoHighlightValue().intValue());
			}

			// fHighlight is only ever raised here. An index of 0 leaves whatever fHighlight
			// already held, whereas setHighlight writes 0 in that case.
			if (getIcoHighlightValue().intValue() != 0) {
				setFHighlight(1);
			}
			break;
		case 0xE:
			setFcObj(in.readInt(idx));
			// 0xE : fcPicIGrpprl, 0x4 (길이가 fcPic의 0x0이면 그림없음, 있으면 문서에
			// 이미지데이터 있음.)
			break;
		case 0x10:
			value = in.readUnsignedByte(idx);
			setFFtcAsciiSym(value);
			if (DebugLog.verbose)
				System.out.println("fFtcAsciSymb:  " + getFFtcAsciiSym().intValue());
			break;
		case 0x11:
			value = in.readUnsignedByte(idx);
			setFWebHidden(value);
			if (DebugLog.verbose)
				System.out.println("webHidden:  " + getFWebHidden().intValue());
			break;
		// Ops 0x15, 0x16 and 0x17 store nothing; under verbose logging they only dump four bytes
		// from idx. When sprmType is not 6, the size at the end still comes from mapSprmType, so
		// the caller skips their operands as usual.
		case 0x15:// 0x0 <- 0x6C00 fTypeface :0x2 (glyph set 변경)
			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, 4, "");
			}
			break;

		case 0x16:
			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, 4, "");
			}
			break;
		case 0x17:
			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, 4, "");
			}
			break;
		case 0x18:
			value = in.readUnsignedByte(idx);
			setSpecVanish(value);
			if (DebugLog.verbose)
				System.out.println("fSpecVanish" + getFSpecVanish().intValue());
			break;
		// SPRM 부분
		case 0x30:
			value = in.readShort(idx);
			setIstd(value);
			if (DebugLog.verbose)
				System.out.println("istd: " + in.readShort(idx));

			break;
		case 0x31:
			// Only the length byte is consumed. size = length + 1 also counts that byte, so a
			// length of 5 returns 6 when sprmType is 6. Nothing from the payload is stored.
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			if (DebugLog.verbose) {
				System.out.println("~~~~~~~~~~~ : " + value);
			}
			break;
		case 0x32:
			// Besides reporting length + 1, this op writes explicit zeros to the ten attributes
			// below rather than removing them. Afterwards those getters return 0, not null, and
			// isEmpty is false even if nothing else was set. Attributes outside the list, such as
			// hps or the fonts, keep their values.
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			if (DebugLog.verbose) {
				System.out.println("~~~~~~~~~~~ : " + value);
			}
			// Plain(style) 설정시 bold,italic,outline,strike,shadow,smallcaps,caps,vanish,kul,ico 초기화

			setBold(0);
			setItalic(0);
			setOutline(0);
			setStrike(0);
			setShadow(0);
			setSmallCaps(0);
			setCaps(0);
			setVanish(0);
			setKul(0);
			setIco(0);
			break;
		case 0x33:
			// The operand is read only for logging; no attribute changes.
			value = in.readUnsignedByte(idx);
			if (DebugLog.verbose)
				System.out.println("plain: " + value);
			break;
		case 0x34:
			// Stored as a signed byte. getKcd later accepts only 0 to 2 from it and turns anything
			// else into 0.
			value = in.readByte(idx);
			setKcd(value);
			if (DebugLog.verbose)
				System.out.println("kcd: " + in.readByte(idx));
			break;
		case 0x35:
			// From here through op 0x3C, each op stores one unsigned byte under its own flag key.
			// Toggle bytes therefore stay 128 or 129 rather than becoming negative.
			value = in.readUnsignedByte(idx);
			setBold(value);
			if (DebugLog.verbose)
				System.out.println("fBold: " + getBold().intValue());
			break;
		case 0x36:
			value = in.readUnsignedByte(idx);
			setItalic(value);
			if (DebugLog.verbose)
				System.out.println("fItalic: " + getItalic().intValue());
			break;
		case 0x37:
			value = in.readUnsignedByte(idx);
			setStrike(value);
			if (DebugLog.verbose)
				System.out.println("fStrike: " + getStrike().intValue());
			break;
		case 0x38:
			value = in.readUnsignedByte(idx);
			setOutline(value);
			if (DebugLog.verbose)
				System.out.println("fOutline: " + getOutline().intValue());
			break;
		case 0x39:
			value = in.readUnsignedByte(idx);
			setShadow(value);
			if (DebugLog.verbose)
				System.out.println("fShadow: " + getShadow().intValue());
			break;
		case 0x3A:
			value = in.readUnsignedByte(idx);
			setSmallCaps(value);
			if (DebugLog.verbose)
				System.out.println("fSmallCaps: " + getSmallCaps().intValue());
			break;
		case 0x3B:
			value = in.readUnsignedByte(idx);
			setCaps(value);
			if (DebugLog.verbose)
				System.out.println("fCaps: " + getCaps().intValue());
			break;
		case 0x3C:
			value = in.readUnsignedByte(idx);
			setVanish(value);
			if (DebugLog.verbose)
				System.out.println("fVanish: " + getVanish().intValue());
			break;
		case 0x3E:
			// kul is read signed, so a byte of 0x80 or above is stored as a negative number.
			// getUnderlineCode lists only non-negative codes and maps such a value to 0.
			value = in.readByte(idx);
			setKul(value);
			if (DebugLog.verbose)
				System.out.println("kul: " + in.readByte(idx));
			break;
		case 0x3F:
			// data structure (2byte)
			// 8bit - hps size
			// 1bit
			// 7bit - increment
			value = (short) in.readShort(idx);
			// The 16-bit word at idx supplies hps in its low byte. The byte right after the word,
			// at idx+2, is what finally goes into increment, replacing the value taken from bits 9
			// to 15. A zero hps and an increment of exactly 128 are skipped. Example: word 0x0018
			// followed by byte 0x80 gives hps 24 and increment 128, so hps becomes 24 and hpsPos
			// keeps its old value.
			idx += 2;

			short hps = (short) (value & 0xff);
			short dir = (short) ((value & 0x100) >> 8);
			short increment = (short) ((value & 0xfe00) >> 9);
			increment = (short) in.readUnsignedByte(idx);

			if (hps != 0) {
				setHps(hps);
			} 
			if (increment != (short) 128) {
				setHpsPos(increment);
			}
			break;
		case 0x40:
			value = in.readShort(idx);
			setDxaSpace(value);
			if (DebugLog.verbose)
				System.out.println("dxaSpace: " + in.readShort(idx));
			break;
		// ico is taken as a signed byte, so only 0 to 16 map to named colors in getColor. Op 0x70
		// can also reset ico to 0.
		case 0x42:
			if (DebugLog.verbose)
				System.out.println("ico(0): " + in.readByte(idx));
			// 0x42 ico, 0x1
			setIco(in.readByte(idx));
			break;
		case 0x43:
			// Overwrites hps outright with an unsigned 16-bit value, unlike ops 0x4A and 0x4D,
			// which adjust the current hps.
			value = in.readUnsignedShort(idx);
			setHps(value);
			if (DebugLog.verbose)
				 System.out.println("hps: " + getHpsValue().intValue());
			break;
		case 0x44: // 값은 사용하지 않는다.
			value = (short) in.readUnsignedByte(idx);

			if (DebugLog.verbose) {
				System.out.println(value);
			}
			break;
		case 0x45:
			// Stores a 16-bit hpsPos. Op 0x3F writes the same key from a single unsigned byte, so
			// whichever op comes later wins.
			value = in.readShort(idx);
			setHpsPos(value);
			if (DebugLog.verbose)
				System.out.println("hpsPos: " + in.readShort(idx));
			break;
		case 0x46: // 값은 사용하지 않는다.
			value = (short) in.readUnsignedByte(idx);

			if (DebugLog.verbose) {
				System.out.println(value);
			}
			break;
		case 0x47:
         // Reads the length byte and caps it at in.getRemaining() - idx, measured after idx has
         // moved past that byte, so a length claiming more bytes than are left is cut down. size
         // is fixed from this capped count before the loop below uses it up.
         int amount = in.readUnsignedByte(idx++);

			// 실제 size 만 알 수 있음.
         int len = in.getRemaining() - idx;
         if (amount >= len) {
            amount = len;
         }
         size = amount + 1;

			// Walks the nested sprms in the payload only to step over them; nothing is stored.
			// Each pass takes a 2-byte code and then its operand length: a length byte plus one
			// for sprmType 6 (a 16-bit length plus one for code 0xD608), otherwise mapSprmType.
			// Example: with amount 7 and a first code of type 6 whose length byte is 2, amount
			// drops to 5 and then to 2, and the loop stops because it needs more than 2 bytes
			// left.
			while (amount > 2) {
				// (지원안될 경우, size가 부족하면) 스킵하고자 하는
				// sprm을 구함.
				value = in.readShort(idx);

				int innerType = ((value & (int) 0xe000) >> 13);
				int sprmGroup = (value & (int) 0x1c00) >> 10;
				int sProp = 0;
				idx += 2; // 다음문자열로 이동
				amount -= 2; // 구한 sprm 만큼 빼기.

				if (DebugLog.verbose) {
					if (sprmGroup == SPRM_TYPE_CHP) {
						System.out.println("\t****sprms-Majority(CHP): "
								+ Integer.toHexString(value));
					} else {
						System.out.println("\t****sprms-Majority(???): "
								+ Integer.toHexString(value));
					}
				}

				if (innerType == 0x6) {
					if (value == 0xD608) {
						sProp = in.readUnsignedShort(idx) + 1;
					} else {
						sProp = in.readUnsignedByte(idx) + 1;
					}
				} else {
					sProp = DocReader.mapSprmType(innerType);
				}

				// A non-positive operand length skips nothing, but every pass has already taken 2
				// bytes for the code, so amount still shrinks and the loop ends.
				if (sProp > 0) {
					amount -= sProp;
					idx += sProp;
				}
			}
			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, amount,
						"Majority(속성 지움?)");
			}
			break;
		case 0x48:
			value = in.readByte(idx);
			setIss(value);
			if (DebugLog.verbose)
				System.out.println("iss(vertAlign): " + in.readByte(idx));
			break;
		case 0x49:
			// hps comes from the unsigned short right after the length byte, at the original
			// idx+1. Any further payload bytes are not read, but size still covers them.
			value = in.readUnsignedByte(idx++);
			size = value + 1;
			if (DebugLog.verbose)
				System.out.println("~~~~~~~~~~~ : " + value);

			setHps(in.readUnsignedShort(idx));

			break;
		case 0x4A:
			// The adjustment is the first payload byte, read unsigned and added to the current
			// hps, with 0x14 (20) assumed when hps was never set. For example, an unset hps and a
			// byte of 4 give 24. The result is then clamped to 8 to 32766, so a stored hps of 3
			// plus a byte of 2 gives 5, which becomes 8.
			value = in.readUnsignedByte(idx++);
			size = value + 1;
			if (DebugLog.verbose)
				DocumentDumper.dumpHexWithTitle(in, idx, value, "hpsInc1");

			if (value > 0) {
				if (getHpsValue() == null) {
					setHps(0x14);
				}
				int temp = 0;
				temp = getHpsValue().intValue()
						+ in.readUnsignedByte(idx);
				setHps(temp);
			}

			if (getHpsValue().intValue() < 8) {
				setHps(0x8);
			} else if (getHpsValue().intValue() > 32766) {
				setHps(32766);
			}
			break;
		case 0x4B:
			if (DebugLog.verbose)
				System.out.println("hpsKern: " + in.readShort(idx));

			setHpsKern(in.readShort(idx));
			break;
		case 0x4C:
			value = in.readUnsignedByte(idx++);
			size = value + 1;
			if (DebugLog.verbose)
				DocumentDumper.dumpHexWithTitle(in, idx, value, "Majority50");
			break;
		case 0x4D:
			// Scales the current hps by the 16-bit operand taken as a percentage, assuming 0x14
			// (20) when hps is unset: 20 * 150 / 100 = 30. Integer division truncates, so 21 * 50
			// / 100 gives 10.
			if (getHpsValue() == null) {
				setHps(0x14);
			}

			setHps(getHpsValue().intValue() * in.readShort(idx)
					/ 100);
			break;
		case 0x4E:
			value = (short) in.readShort(idx);

			if (DebugLog.verbose) {
				System.out.println(value);
			}
			break;
		case 0x4F:
			// Ops 0x4F, 0x50 and 0x51 fill ftcAscii, ftcFE and ftcOther. getFtcHAnsi reads the
			// ftcOther entry, so its result follows op 0x51.
			setFtcAscii(in.readShort(idx));
			if (DebugLog.verbose)
				System.out.println("ftcAscii: " + in.readShort(idx));
			break;
		case 0x50:
			setFtcFE(in.readShort(idx));
			if (DebugLog.verbose)
				System.out.println("ftcAscFE: " + in.readShort(idx));
			break;
		case 0x51:
			setFtcOther(in.readShort(idx));
			if (DebugLog.verbose)
				System.out.println("ftcOther: " + in.readShort(idx));
			break;
		case 0x52:
			setWCharScale(in.readUnsignedShort(idx));
			if (DebugLog.verbose)
				System.out.println("wCharScale: " + in.readUnsignedShort(idx));
			break;
		case 0x53:
			value = in.readUnsignedByte(idx);
			setDStrike(value);
			if (DebugLog.verbose)
				System.out.println("fDStrike: " + getDStrike().intValue());
			break;
		case 0x54:
			value = in.readUnsignedByte(idx);
			setImprint(value);
			if (DebugLog.verbose)
				System.out.println("fImprint: " + getImprint().intValue());
			break;
		case 0x55:
			value = in.readByte(idx);
			setSpec(value);
			if (DebugLog.verbose)
				System.out.println("fSpec: " + in.readByte(idx));
			break;
		case 0x56:
			value = in.readByte(idx);
			setObj(value);
			if (DebugLog.verbose)
				System.out.println("fObj:  " + getObj().intValue());
			break;
		case 0x57:
			// The payload after the length byte holds one byte for fPropMark, then a 16-bit
			// ibstPropRMark, then the date block read by the stored or fresh dttmPropRMark.
			// Relative to the original idx, these start at +1, +2 and +4.
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			if (DebugLog.verbose) {
				System.out.println("~~~~~~~~~~~ : " + value);
			}

			BlockProperties prop2 = getOrCreatePropRMark();
			setFPropMark(in.readByte(idx++));
			setIbstPropRMark(in.readShort(idx));
			idx += 2;
			prop2.read(in, idx);
			setDttmPropRMark(prop2);
			break;
		case 0x58:
			value = in.readUnsignedByte(idx);
			setEmboss(value);
			if (DebugLog.verbose)
				System.out.println("fEmboss: " + getEmboss().intValue());
			break;
		case 0x59:
			value = in.readByte(idx);
			setSfxtText(value);
			if (DebugLog.verbose)
				System.out.println("sfxText: " + getSfxtText().intValue());
			break;
		case 0x5A:
			value = in.readUnsignedByte(idx);
			setFBiDi(value);
			if (DebugLog.verbose)
				System.out.println("fBiDi(rtl): " + getFBiDi().intValue());
			break;
		case 0x5B:
			value = in.readByte(idx);
			setFDiacColor(value);
			if (DebugLog.verbose)
				System.out.println(Integer.toHexString(in.readByte(idx)));
			break;
		case 0x5C:
			value = in.readUnsignedByte(idx);
			setFBoldBi(value);
			if (DebugLog.verbose)
				System.out.println("fBoldBi: " + getFBoldBi().intValue());
			break;
		case 0x5D:
			value = in.readUnsignedByte(idx);
			setFItalicBi(value);
			if (DebugLog.verbose)
				System.out.println("fItalicBi: " + getFItalicBi().intValue());
			break;
		case 0x5E:
			value = in.readShort(idx);
			setFtcBi(value);
			if (DebugLog.verbose)
				System.out.println("ftcBi: "
						+ Integer.toHexString(in.readShort(idx)));
			break;
		case 0x5F:
			value = in.readShort(idx);
			setLidBi(value);
			if (DebugLog.verbose)
				System.out.println("lidBi: 0x"
						+ Integer.toHexString((in.readShort(idx))));
			break;
		case 0x60:
			value = in.readShort(idx);
			setIcoBi(value);
			if (DebugLog.verbose)
				System.out.println("icoBi: " + getIcoBi().intValue());
			break;
		case 0x61:
			setHpsBi(in.readShort(idx));
			if (DebugLog.verbose)
				System.out.println("hpsBi: " + in.readShort(idx));
			break;
		case 0x62:
			// Relative to the original idx, the payload holds the flag byte at +1,
			// ibstDispFldRMark at +2, a date block at +4 that the code steps over as four bytes,
			// and sixteen 16-bit characters from +8 to +39. The char array comes from
			// getOrCreateXst, so an array that is already stored is refilled in place and then
			// stored again.
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, value, "DispFldRMark");
			}
			BlockProperties dispFldRMarkProp = getOrCreateDispFldRMark();
			char[] xstDispFldRMark = getOrCreateXst();
			setDispFldRMark(in.readByte(idx++));
			setIbstDispFldRMark(in.readShort(idx));
			idx += 2;
			dispFldRMarkProp.read(in, idx);
			idx += 4;
			setDttmDispFldRMark(dispFldRMarkProp);
			// All sixteen characters are read whatever the length byte says; the length byte only
			// affects the returned size. Each char is the raw 16-bit value.
			for (int i = 0; i < 16; i++) {
				xstDispFldRMark[i] = (char) in.readShort(idx);
				idx += 2;
			}
			setXstDispFldRMark(xstDispFldRMark);
			break;
		case 0x63:
			value = in.readShort(idx);
			setIbstRMarkDel(value);
			if (DebugLog.verbose)
				System.out.println("ibstRMarkDel: " + getIbstRMarkDel().intValue());
			break;
		case 0x64:
			// Uses the same reuse-or-create pattern as op 0x5, for the dttmRMarkDel block.
			BlockProperties prop3 = getOrCreateRMarkDel();
			prop3.read(in, idx);
			setDttmRMarkDel(prop3);
			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, 4, "dttmRMarkDel");
				System.out.println(prop3.getDate().toLocaleString());
			}
			break;
		case 0x65:
			if (DebugLog.verbose) {
				System.out.println("Brc ");
			}
			// Op 0x65 reads a border in the legacy form directly at idx, while op 0x72 skips a
			// length byte and uses readExtended. Both update the single brc entry, so the later
			// one wins.
			BorderInfo borderInfo = getOrCreateBrc();
			borderInfo.read(in, idx);
			setBrc(borderInfo);
			break;
		case 0x66:
			// Op 0x66 reads the legacy shading form at idx, and op 0x71 reads the extended form
			// after a length byte. Both reuse and rewrite the single shd entry.
			Shading shading = getOrCreateShd();
			shading.readLegacy(in, idx);
			setShd(shading);
			if (DebugLog.verbose) {
				System.out.println("shd : ");
			}
			break;
		case 0x67:
			if (DebugLog.verbose) {
				System.out.println("??? : "
						+ in.readUnsignedShort(idx));
			}
			break;
		case 0x68:
			value = in.readByte(idx);
			setUsePgsuSettings(value);
			if (DebugLog.verbose)
				System.out.println("fUsePgsuSettings(snapToGrid) : "
						+ getUsePgsuSettings().intValue());
			break;
		case 0x6B:
			value = in.readShort(idx);
			setCpg(value);
			if (DebugLog.verbose)
				System.out.println("cpg(설정안됨) : " + getCpg().intValue());
			break;
		case 0x6D:
			// Ops 0x6D and 0x73 both write lidDefault, through readShort and readUnsignedShort
			// respectively. Ops 0x6E and 0x74 pair up the same way for lidFE. Whichever op is
			// applied last is kept.
			value = in.readShort(idx);
			setLidDefault(value);
			if (DebugLog.verbose) {
				System.out.println("lidDefault(1): 0x"
						+ Integer.toHexString(in.readShort(idx)));
			}
			break;
		case 0x6E:
			value = in.readShort(idx);
			setLidFE(value);
			if (DebugLog.verbose)
				System.out.println("lidFE(1): 0x"
						+ Integer.toHexString(in.readShort(idx)));
			break;
		case 0x6F:
			value = in.readByte(idx);
			// getIdctHintName recognizes 0, 1, 2 and 0x12 from this byte.
			setIdctHint(value);
			if (DebugLog.verbose)
				System.out.println("idctHint: "
						+ Integer.toHexString(in.readByte(idx)));
			break;
		case 0x70: // ico as RGB(3byte) text color
			value = in.readUnsignedByte(idx + 3); // 4번째 byte가 0이면 3byte RGB 색
			// 상 설정이므로 이곳에서 처리하고 아닐 경우 generator 에서 처리.
			if (value == 0x00) {
				// When the fourth byte is zero, the first three bytes become icoRGB, with the
				// first byte most significant. ico itself is not touched on this path.
				int icovalue = readThreeByteValue(in, idx);
				setIcoRGB(icovalue);
				if (DebugLog.verbose) {
					System.out.println("ico(3)  text color RGB: 0x"
							+ Integer.toHexString(getIcoRGB().intValue()));
				}
			} else {
				// Otherwise no RGB value is kept and ico is forced to 0, which getColor turns into
				// Color2.AUTO.
				setIco(0x00);
				if (DebugLog.verbose) {
					System.out.println("ico(3)  text color Index: "
							+ getIco().intValue());
				}
			}
			break;
		case 0x71:
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			Shading shading2 = getOrCreateShd();
			shading2.readExtended(in, idx);
			setShd(shading2);
			if (DebugLog.verbose) {
				System.out.println("shd(new color) : ");
			}
			break;
		case 0x72:
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			BorderInfo borderInfo2 = getOrCreateBrc();

			borderInfo2.readExtended(in, idx);
			setBrc(borderInfo2);
			break;
		case 0x73:
			value = in.readUnsignedShort(idx);
			setLidDefault(value);

			if (DebugLog.verbose)
				System.out.println("lidDefault(2): 0x"
						+ Integer.toHexString(getLidDefault().intValue()));
			break;
		case 0x74:
			setLidFE(in.readUnsignedShort(idx));
			if (DebugLog.verbose)
				System.out.println("lidFE(2): 0x"
						+ Integer.toHexString(getLidFE().intValue()));
			break;
		case 0x75:
			value = in.readUnsignedByte(idx);
			setFNoProof(value);
			if (DebugLog.verbose)
				System.out.println("fNoProof:  " + getFNoProof().intValue());
			break;
		case 0x76: // Text Fitting
			// The payload after the length byte holds two 4-byte fields, stored as fitText_val and
			// fitText_id. Relative to the original idx, they start at +1 and +5.
			value = in.readUnsignedByte(idx++);
			size = value + 1;

			DocumentDumper.dumpHexWithTitle(in, idx, value, "");
			setFitTextVal((int) in.readInt(idx));
			idx += 4;
			setFitTextId((int) in.readInt(idx));

			if (DebugLog.verbose) {
				System.out.println("fitText  val: " + getFitTextVal().intValue()
						+ "  id: " + in.readInt(idx));
			}
			break;
		case 0x77:
			// Unlike op 0x70, there is no check of a fourth byte; the three bytes at idx always
			// become underlineColor.
			int iValue = readThreeByteValue(in, idx);
			setUnderlineColor(iValue);
			if (DebugLog.verbose)
				System.out.println("underline RGB:  0x"
						+ Integer.toHexString(getUnderlineColor().intValue()));
			break;
		case 0x78:
			value = in.readUnsignedByte(idx++);
			size = value + 1;
			// A new TextDirectionProperties is created each time. Unlike the brc and shd cases, a
			// previous asianLayout is replaced rather than read into again.
			TextDirectionProperties asianLayout = new TextDirectionProperties();
			asianLayout.read(in, idx);
			setAsianLayout(asianLayout);

			if (DebugLog.verbose) {
				TextDirectionProperties asian = getAsianLayout();
				System.out.println("asianLayout: ");
				System.out.println("\tvert: " + asian.fitText
						+ "  combine: " + asian.verticalText
						+ "  vertCompress: " + asian.vertCompress
						+ "  combineBrackets: " + asian.combineBrackets);
				System.out.println("\tid: " + asian.lengthValue);
			}
			break;
		case 0x79:
			value = in.readUnsignedByte(idx);
			setLineBreakMode(value);
			if (DebugLog.verbose) {
				System.out.println("br-clear: " + getLineBreakMode().intValue());
			}
			break;
		case 0x82:
			value = in.readUnsignedByte(idx);
			setComplexScript(value);
			if (DebugLog.verbose)
				System.out.println("fComplexScript:  " + getComplexScript().intValue());
			break;
		case 0x83:
			value = in.readUnsignedByte(idx);
			if (DebugLog.verbose)
				System.out.println("fComplexScript(anootation property 시작?): "
						+ value);
			break;
		case 0x85:
			value = in.readUnsignedByte(idx++);
			size = value + 1;
			if (DebugLog.verbose) {
				System.out.println("tblStylePr의 run 속성들~~~~~~~~~~~ : "
						+ value);

				// type 분석
				System.out
						.println("type : " + Integer.toHexString(in.readShort(idx)));
			}

			// Successive 0x85 sprms are all applied to the handler already stored under
			// tblStylePr. The setter below stores a new handler only the first time.
			CharacterSprmHandler chp = getOrCreateTblStylePr();
			// The payload begins with a 16-bit sprm code at the original idx+1, and that code's
			// operand follows at idx+3. The nested handler gets the length minus 2 as the bytes
			// left after the code. With a length byte of 4, the code occupies idx+1 and idx+2, and
			// 2 bytes remain for its operand.
			chp.applySprm(in.readUnsignedShort(idx), in, idx + 2, value - 2);

			setTblStylePr(chp);
			break;
		case 0x86:
			if (DebugLog.verbose) {
				System.out.println(Integer.toHexString(in.readUnsignedByte(idx)));
			}
			break;
		case 0x87:
			// The unsigned 32-bit value is narrowed to int, so ids above Integer.MAX_VALUE become
			// negative.
			setLvlPicBulletId((int) in.readUnsignedInt(idx));
			if (DebugLog.verbose)
				System.out.println("lvlPicBulletId: " + getLvlPicBulletId().intValue());
			break;
		case 0x88:
         // isLvlPicBulletOn needs both this flag and the lvlPicBulletId from op 0x87 before it
         // looks at the flag.
         setFLvlPicBulletId(in.readUnsignedShort(idx));
			if (DebugLog.verbose)
				System.out.println("fLvlPicBulletId: " + getFLvlPicBulletId().intValue());
			break;
		case 0x89:
			value = in.readUnsignedByte(idx++);
			size = value + 1;
			if (DebugLog.verbose) {
				DocumentDumper.dumpHexWithTitle(in, idx, value, "");
			}
			break;

		default:
			if (DebugLog.enabled) {
				DebugLog.log("Character의 새로운 속성이 있네요.------------------------------------------------------------------------------------");
			}

			// Unknown ops are not stored. For sprmType 6 the length byte plus one is returned, so
			// the caller can still skip them. For the other types the size comes from mapSprmType
			// below.
			if (sprmType == 0x6) {
				size = in.readUnsignedByte(idx) + 1;
			}
			break;
		}
		// Makes the final choice of the returned size. For types other than 6, any size set by a
		// case is ignored; for example, op 0x31 encoded with sprmType 2 returns mapSprmType(2),
		// not its length + 1.
		size = sprmType != 0x6 ? DocReader.mapSprmType(sprmType) : size;

		return size;
	}

	/**
	 * Builds a 24-bit value from three consecutive bytes with the first byte most significant, so
	 * bytes 0x12, 0x34, 0x56 at idx give 0x123456. The result is at most 0xFFFFFF, so it is never
	 * negative.
	 */
	private int readThreeByteValue(LittleEndianBuffer in, int idx) {
		int iValue = in.readUnsignedByte(idx);
		idx++;
		iValue = ((iValue << 8) | in.readUnsignedByte(idx));
		idx++;
		iValue = ((iValue << 8) | in.readUnsignedByte(idx));
		return iValue;
	}

	/**
	 * idctHint must have been set, because switching on a null Integer throws
	 * NullPointerException. 0x12 is treated like 0. Any unlisted value is logged when DebugLog is
	 * enabled and is also answered with "default".
	 */
	public String getIdctHintName() {
		switch (this.getIdctHint()) {
		case 0:
		case 0x12:
			// 기본 텍스트 스타일
			return "default";
		case 1:
			// East Asian 문자set 우선
			return "fareast";
		case 2:
			// Complex script 문자set 우선
			return "cs";
		default:
			if (DebugLog.enabled)
				DebugLog.check(false, "Invalid Value -- _idctHint : "
						+ getIdctHint().intValue(), true);

			return "default";
		}
	}

	/**
	 * A missing fSpec counts as off. Otherwise the stored number goes to DocumentDumper.intToBool,
	 * as in the other flag checks below.
	 */
	public boolean isSpecOn() {
		if (getSpec() == null) {
			return false;
		}
		return DocumentDumper.intToBool(getSpec().intValue());
	}

	/**
	 * sprm fFldVanish
	 */
	public boolean isFldVanish() {
		// Unlike the neighbouring checks, a missing fFldVanish counts as true. Only 0 and -128
		// give false; 1, -127 and every other value give true.
		if (getFldVanish() == null) {
			return true;
		}
		switch (getFldVanish().intValue()) {
		case 0:
		case -128:
			return false;
		case 1:
		case -127:
			return true;
		default:
			return true;
		}
	}

	/**
	 * data sprm가 있는지여부
	 */
	public boolean isDataOn() {
		// Follows the same null-means-false pattern as isSpecOn. isOle2On and isObjOn below do the
		// same for fOle2 and fObj.
		if (getData() == null) {
			return false;
		}
		return DocumentDumper.intToBool(getData().intValue());
	}

	/**
	 * ole2 sprm이 있는지여부
	 */
	public boolean isOle2On() {
		if (getOle2() == null) {
			return false;
		}
		return DocumentDumper.intToBool(getOle2().intValue());
	}

	/**
	 * obj sprm이 있는지여부
	 */
	public boolean isObjOn() {
		if (getObj() == null) {
			return false;
		}
		return DocumentDumper.intToBool(getObj().intValue());
	}

	/**
	 * Values 0 to 2 pass through. Anything else, such as a negative byte stored by op 0x34,
	 * becomes 0, with a log entry when DebugLog is enabled. kcd must be set, or the first intValue
	 * call throws NullPointerException.
	 */
	public int getKcd() {
		if (getKcdValue().intValue() >= 0 && getKcdValue().intValue() <= 2) {
			return getKcdValue().intValue();
		}
		if (DebugLog.enabled)
			DebugLog.check(false, "Invalid Value", true);

		return 0;
	}

	/**
	 * sprm iss vertical alignment
	 * 
	 * @return chp._iss
	 */
	public int getIss() {
		// The 0-to-2 range check runs only when DebugLog is enabled and does not change the
		// result. The raw iss is returned either way, so callers must accept other values. Throws
		// NullPointerException when iss is unset.
		if (DebugLog.enabled) {
			switch (this.getIssValue().intValue()) {
			case 0:
			case 1:
			case 2:
				break;
			default:
				DebugLog.check(false, "Invalid Value: chp._iss", true);
				break;
			}
		}
		return getIssValue().intValue();
	}

	/**
	 * sprm hps
	 * 
	 * @return chp._hps
	 */
	public int getHps() {

		// Follows the same pattern as getIss: a negative hps is only reported under DebugLog, and
		// the stored value is returned as is. Callers that may face an unset hps should use
		// getHpsValue, which returns null instead of throwing.
		if (DebugLog.enabled) {
			DebugLog.check(getHpsValue().intValue() >= 0,
					"Invalid Value: chp._hps", true);
		}
		return getHpsValue().intValue();

	}

	/**
	 * sprm fVanish
	 */
	public boolean isVanishIn(DocReader reader) {
		// Resolves fVanish through the table-aware isEffectOn, passing the fixed inr 12 and
		// DocReader's static table, paragraph and character sprm holders. fVanish must be set.
		// Because op 0x3C stores an unsigned byte, toggle bytes reach isEffectOn as 0x80 and 0x81.
		return isEffectOn(getVanish().intValue(), 12, DocReader.tableSprms,
				DocReader.paragraphSprms, DocReader.characterSprms, reader);
	}

	/*
	 * rev history 인지 체크
	 */
	public boolean isRMarkDel() {
		// Uses the style-free isEffectOn, so 0x80 reads as false and 0x81 as true without
		// consulting any style. An unset fRMarkDel gives false.
		if (getRMarkDel() != null) {
			return isEffectOn(getRMarkDel().intValue());
		}
		return false;
	}

	/**
	 * 값이 0x80 이면 false, 0x81 이면 true
	 * 
	 * @param value
	 */
	public boolean isEffectOn(int value) {
		// Gives fixed answers only: 0 and 0x80 are false, while 1, 2 and 0x81 are true. Any other
		// value is logged when DebugLog is enabled and treated as false.
		switch (value) {
		case 0x0:
			return false;
		case 0x1:
		case 0x2:
			return true;
		case 0x80:
			return false;
		case 0x81:
			return true;
		}
		if (DebugLog.enabled)
			DebugLog.check(false,
					"Invalid Value - EffectEtc: " + value,
					true);

		return false;
	}

	/**
	 * 스타일 여부에 따라 반환값이 달라진다.
	 * 
	 * @param value
	 * @param inr
	 * @param be
	 * @param reader
	 */
	public boolean isEffectOn(int value, int inr, BodyElement be,
			DocReader reader) {
		// For 0x80 the answer is whatever reader.clxTable.matchesStyle returns for inr and be, and
		// for 0x81 it is the negation. The values 0, 1 and 2 bypass the lookup, so reader is
		// dereferenced only for 0x80 and 0x81.
		switch (value) {
		case 0x0:
			return false;
		case 0x1:
		case 0x2:
			return true;
		case 0x80:
			return reader.clxTable.matchesStyle(inr, be, reader);
		case 0x81:
			return !reader.clxTable.matchesStyle(inr, be, reader);
		}
		if (DebugLog.enabled)
			DebugLog.check(false,
					"Invalid Value - EffectEtc: " + value,
					true);

		return false;
	}

	/**
	 * 테이블값을 참조할 때 사용.
	 * 
	 * @param tblProp
	 * @param prop
	 * @param charProp
	 * @param reader
	 */
	public boolean isEffectOn(int value, int inr, TableProperties tblProp,
			ParagraphPropertyGroup prop, CharacterProperties charProp,
			DocReader reader) {
		// Works like the BodyElement overload, except that the table, paragraph and character
		// properties go to matchesStyle and the value 2 is not accepted. Here 2 is logged and
		// returns false, while the other two overloads return true for it.
		switch (value) {
		case 0x0:
			return false;
		case 0x1:
			return true;
		case 0x80:
			return reader.clxTable.matchesStyle(inr, tblProp, prop, charProp, reader);
		case 0x81:
			return !reader.clxTable.matchesStyle(inr, tblProp, prop, charProp, reader);

		}
		if (DebugLog.enabled)
			DebugLog.check(false, "Invalid Value", true);

		return false;
	}

	/**
	 * kul must be set, because the switch unboxes it. Each known raw code maps to a distinct
	 * output number; for example 0x0B gives 15 and 0x37 gives 10. An unknown code is logged under
	 * DebugLog and returns 0, the same as KUL_NONE.
	 */
	public int getUnderlineCode() {
		int kulCode = 0;
		switch (getKul()) {
		case 0x01:
			kulCode = 2;
			break;
		case 0x02:
			kulCode = 1;
			break;
		case 0x03:
			kulCode = 3;
			break;
		case 0x04:
			kulCode = 5;
			break;
		case 0x06:
			kulCode = 4;
			break;
		case 0x07:
			kulCode = 7;
			break;
		case 0x09:
			kulCode = 11;
			break;
		case 0x0A:
			kulCode = 13;
			break;
		case 0x0B:
			kulCode = 15;
			break;
		case 0x14:
			kulCode = 6;
			break;
		case 0x17:
			kulCode = 8;
			break;
		case 0x19:
			kulCode = 12;
			break;
		case 0x1A:
			kulCode = 14;
			break;
		case 0x1B:
			kulCode = 16;
			break;
		case 0x27:
			kulCode = 9;
			break;
		case 0x2B:
			kulCode = 17;
			break;
		case 0x37:
			kulCode = 10;
			break;
		case 0x00:
			kulCode = 0;
			break;
		default:
			if (DebugLog.enabled)
				DebugLog.check(false, "Invalid Value", true);
		}
		return kulCode;
	}

	/**
	 * sprm sfxtText 코드 변환
	 */
	public int getSfxtTextCode() {
		// sfxtText must be set. The values 0 to 6 are remapped: 1 and 2 swap, and 3, 4, 5, 6
		// become 6, 3, 4, 5. Anything else gives 0, with a log entry when DebugLog is enabled.
		int sfxText = 0;
		switch (getSfxtText()) {
		case 0x01:
			sfxText = 2;
			break;
		case 0x02:
			sfxText = 1;
			break;
		case 0x03:
			sfxText = 6;
			break;
		case 0x04:
			sfxText = 3;
			break;
		case 0x05:
			sfxText = 4;
			break;
		case 0x00:
			sfxText = 0;
			break;
		case 0x06:
			sfxText = 5;
			break;
		default:
			if (DebugLog.enabled)
				DebugLog.check(false, "Invalid Value", true);

			break;
		}
		return sfxText;
	}

	/**
	 * Use Grid Properties of the containing section if there is a grid specified
	 */
	public boolean isUsePgsuSettings() {
		// There is no null check here or in isNoProof and isSpecVanish. The attribute must have
		// been set, or the unboxing throws NullPointerException.
		return DocumentDumper.intToBool(getUsePgsuSettings().intValue());
	}

	public boolean isNoProof () {  
	    return (DocumentDumper.intToBool(getFNoProof().intValue()));
	}
 
	/**
	 * sprm fSpecVanish
	 */
	public boolean isSpecVanish() {
		return DocumentDumper.intToBool(getFSpecVanish().intValue());
	}

	/**
	 * 색상 파싱 작업.
	 */
	public Color2 getColor() {
		// ico must be set. Values 0 to 16 each select one Color2 constant, in the same order as
		// the ICO_ constants. Other values call DebugLog.check and yield Color2.AUTO. The icoRGB
		// value from op 0x70 is not consulted.
		switch (this.getIco().intValue()) {
		case 0x0:
			return Color2.AUTO;
		case 0x1:
			return Color2.BLACK;
		case 0x02:
			return Color2.BLUE;
		case 0x03:
			return Color2.CYAN;
		case 0x04:
			return Color2.GREEN;
		case 0x05:
			return Color2.MAGENTA;
		case 0x06:
			return Color2.RED;
		case 0x07:
			return Color2.YELLOW;
		case 0x08:
			return Color2.WHITE;
		case 0x09:
			return Color2.DARK_BLUE;
		case 0x0A:
			return Color2.TEAL;
		case 0x0B:
			return Color2.DARK_GREEN;
		case 0x0C:
			return Color2.DARK_MAGENTA;
		case 0x0D:
			return Color2.DARK_RED;
		case 0x0E:
			return Color2.OLIVE;
		case 0x0F:
			return Color2.GRAY;
		case 0x10:
			return Color2.SILVER;
		}
		DebugLog.check(false, "Invalid Value", true);
		return Color2.AUTO;
	}

	/**
	 * 배경 색상 코드 값.
	 */
	public int getIcoHighlight() {
		// Passes 0 to 16 through unchanged, so 5 gives 5. Any other index, such as 17 or a
		// negative byte stored by op 0xC, becomes 0. icoHighlight must be set.
		switch (this.getIcoHighlightValue().intValue()) {
		case 0x1:
			return 1;
		case 0x2:
			return 2;
		case 0x3:
			return 3;
		case 0x4:
			return 4;
		case 0x5:
			return 5;
		case 0x6:
			return 6;
		case 0x7:
			return 7;
		case 0x8:
			return 8;
		case 0x9:
			return 9;
		case 0xA:
			return 10;
		case 0xB:
			return 11;
		case 0xC:
			return 12;
		case 0xD:
			return 13;
		case 0xE:
			return 14;
		case 0xF:
			return 15;
		case 0x10:
			return 16;
		case 0x0:
			return 0;
		}
		DebugLog.check(false, "Invalid Value", true);
		return 0;
	}

	/**
	 * 언어 설정이 있는지 여부.
	 */
	public boolean hasLid() {
		// Returns true as soon as any one of lidDefault, lidFE or lidBi is present, whatever its
		// value, including 0.
		if (getLidDefault() == null && getLidFE() == null
				&& getLidBi() == null) {
			return false;
		}
		return true;
	}

	/**
	 * Both lvlPicBulletId and its flag must be present, otherwise the result is false. The id's
	 * value itself is never examined.
	 */
	public boolean isLvlPicBulletOn() {
		if (getLvlPicBulletId() == null || getFLvlPicBulletId() == null) {
			return false;
		}
		return DocumentDumper.intToBool(getFLvlPicBulletId()
				.intValue());
	}

	/**
	 * 줄바꿈 모드값(br-clear).
	 */
	public int getLineBreakMode2() {
		// lineBreakMode must be set. The values 0 to 3 pass through, so 2 stays 2; anything else
		// is logged under DebugLog and becomes 0.
		switch (this.getLineBreakMode().intValue()) {
		case 0x0000:
			return 0;
		case 0x0001:
			return 1;
		case 0x0002:
			return 2;
		case 0x0003:
			return 3;
		}
		if (DebugLog.enabled)
			DebugLog.check(
					false,
					"Invalid Value: line break mode: "
							+ getLineBreakMode().intValue(), true);

		return 0;
	}

	/**
	 * True only while no key has been written. Setting an attribute to 0, as op 0x32 does, still
	 * makes the table non-empty.
	 */
	public boolean isEmpty() {
		return props.isEmpty();
	}

	/**
	 * These helpers return the stored object or, when it is absent, a new one that is not yet in
	 * props. The caller must store the object with the matching setter, as each applySprm case
	 * does after reading into it.
	 */
	private BlockProperties getOrCreateRMark() {
		return nonNullRMark(getDttmRMark());
	}

	private BlockProperties getOrCreateRMarkDel() {
		return nonNullRMark(getDttmRMarkDel());
	}

	private BlockProperties getOrCreatePropRMark() {
		return nonNullRMark(getDttmPropRMark());
	}

	private BlockProperties getOrCreateDispFldRMark() {
		return nonNullRMark(getDttmDispFldRMark());
	}

	/**
	 * Shared null fallback for the four date-block helpers above.
	 */
	private BlockProperties nonNullRMark(BlockProperties in) {
		if (in == null) {
			return new BlockProperties();
		}
		return in;
	}

	/**
	 * A fresh array has exactly 16 chars, the number op 0x62 reads into it. A stored array is
	 * returned as is, so it is reused in place.
	 */
	private char[] getOrCreateXst() {
		char[] xstDispFldRMark = getXstDispFldRMark();
		if (xstDispFldRMark == null) {
			return new char[16];
		}
		return xstDispFldRMark;
	}

	private Shading getOrCreateShd() {
		Shading in = getShd();
		if (in == null) {
			return new Shading();
		}
		return in;
	}

	private BorderInfo getOrCreateBrc() {
		BorderInfo in = getBrc();
		if (in == null) {
			return new BorderInfo();
		}
		return in;
	}

	/**
	 * Returns the stored handler, so successive 0x85 sprms are applied to the same object. clone
	 * gives each copy its own handler through this entry.
	 */
	private CharacterSprmHandler getOrCreateTblStylePr() {
		CharacterSprmHandler in = getTblStylePr();
		if (in == null) {
			return new CharacterSprmHandler();
		}
		return in;
	}

	/* ------- sprm attribute ------ */
	// 1 byte-length sprm attributes

	public Integer getBold() {
		// Every getter below casts the raw table entry and returns null when the key is absent.
		// Every setter boxes its argument and replaces any earlier value. Keys are fixed strings,
		// so two methods using the same key, such as getFtcOther and getFtcHAnsi, read the same
		// value.
		return (Integer) props.get("fBold");
	}

	public void setBold(int fBold) {
		props.put("fBold", new Integer(fBold));
	}

	public Integer getItalic() {
		return (Integer) props.get("fItalic");
	}

	public void setItalic(int fItalic) {
		props.put("fItalic", new Integer(fItalic));
	}

	public Integer getRMarkDel() {
		return (Integer) props.get("fRMarkDel");
	}

	public void setRMarkDel(int fRMarkDel) {
		props.put("fRMarkDel", new Integer(fRMarkDel));
	}

	public Integer getOutline() {
		return (Integer) props.get("fOutline");
	}

	public void setOutline(int fOutline) {
		props.put("fOutline", new Integer(fOutline));
	}

	public Integer getFldVanish() {
		return (Integer) props.get("fFldVanish");
	}

	public void setFldVanish(int fFldVanish) {
		props.put("fFldVanish", new Integer(fFldVanish));
	}

	public Integer getSmallCaps() {
		return (Integer) props.get("fSmallCaps");
	}

	public void setSmallCaps(int fSmallCaps) {
		props.put("fSmallCaps", new Integer(fSmallCaps));
	}

	public Integer getCaps() {
		return (Integer) props.get("fCaps");
	}

	public void setCaps(int fCaps) {
		props.put("fCaps", new Integer(fCaps));
	}

	public Integer getVanish() {
		return (Integer) props.get("fVanish");
	}

	public void setVanish(int fVanish) {
		props.put("fVanish", new Integer(fVanish));
	}

	public Integer getRMark() {
		return (Integer) props.get("fRMark");
	}

	public void setRMark(int fRMark) {
		props.put("fRMark", new Integer(fRMark));
	}

	public Integer getSpec() {
		return (Integer) props.get("fSpec");
	}

	public void setSpec(int fSpec) {
		props.put("fSpec", new Integer(fSpec));
	}

	public Integer getStrike() {
		return (Integer) props.get("fStrike");
	}

	public void setStrike(int fStrike) {
		props.put("fStrike", new Integer(fStrike));
	}

	public Integer getObj() {
		return (Integer) props.get("fObj");
	}

	public void setObj(int fObj) {
		props.put("fObj", new Integer(fObj));
	}

	public Integer getShadow() {
		return (Integer) props.get("fShadow");
	}

	public void setShadow(int fShadow) {
		props.put("fShadow", new Integer(fShadow));
	}

	public Integer getLowerCase() {
		return (Integer) props.get("fLowerCase");
	}

	public void setLowerCase(int fLowerCase) {
		props.put("fLowerCase", new Integer(fLowerCase));
	}

	public Integer getData() {
		return (Integer) props.get("fData");
	}

	public void setData(int fData) {
		props.put("fData", new Integer(fData));
	}

	public Integer getOle2() {
		return (Integer) props.get("fOle2");
	}

	public void setOle2(int fOle2) {
		props.put("fOle2", new Integer(fOle2));
	}

	public Integer getEmboss() {
		return (Integer) props.get("fEmboss");
	}

	public void setEmboss(int fEmboss) {
		props.put("fEmboss", new Integer(fEmboss));
	}

	public Integer getImprint() {
		return (Integer) props.get("fImprint");
	}

	public void setImprint(int fImprint) {
		props.put("fImprint", new Integer(fImprint));
	}

	public Integer getDStrike() {
		return (Integer) props.get("fDStrike");
	}

	public void setDStrike(int fDStrike) {
		props.put("fDStrike", new Integer(fDStrike));
	}

	public Integer getUsePgsuSettings() {
		return (Integer) props.get("fUsePgsuSettings");
	}

	public void setUsePgsuSettings(int fUsePgsuSettings) {
		props.put("fUsePgsuSettings", new Integer(fUsePgsuSettings));
	}

	public Integer getComplexScript() {
		return (Integer) props.get("fComplexScript");
	}

	public void setComplexScript(int fComplexScript) {
		props.put("fComplexScript", new Integer(fComplexScript));
	}

	// 2byte-length sprm attributes

	public Integer getFtc() {
		return (Integer) props.get("ftc");
	}

	public void setFtc(int ftc) {
		props.put("ftc", new Integer(ftc));
	}

	public Integer getFtcAscii() {
		return (Integer) props.get("ftcAscii");
	}

	public void setFtcAscii(int ftcAscii) {
		props.put("ftcAscii", new Integer(ftcAscii));
	}

	public Integer getFtcFE() {
		return (Integer) props.get("ftcFE");
	}

	public void setFtcFE(int ftcFE) {
		props.put("ftcFE", new Integer(ftcFE));
	}

	public Integer getFtcOther() {
		return (Integer) props.get("ftcOther");
	}

	public void setFtcOther(int ftcOther) {
		props.put("ftcOther", new Integer(ftcOther));
	}

	/**
	 * This is the raw hps, possibly null. getHps unboxes it and throws when it is missing, which
	 * is why the arithmetic cases in applySprm check this getter first.
	 */
	public Integer getHpsValue() {
		return (Integer) props.get("hps");
	}

	public void setHps(int hps) {
		props.put("hps", new Integer(hps));
	}

	public Integer getDxaSpace() {
		return (Integer) props.get("dxaSpace");
	}

	public void setDxaSpace(int dxaSpace) {
		props.put("dxaSpace", new Integer(dxaSpace));
	}

	public Integer getIssValue() {
		return (Integer) props.get("iss");
	}

	public void setIss(int iss) {
		props.put("iss", new Integer(iss));
	}

	public Integer getKul() {
		return (Integer) props.get("kul");
	}

	public void setKul(int kul) {
		props.put("kul", new Integer(kul));
	}

	public Integer getFSpecSymbol() {
		return (Integer) props.get("fSpecSymbol");
	}

	public void setFSpecSymbol(int fSpecSymbol) {
		props.put("fSpecSymbol", new Integer(fSpecSymbol));
	}

	public Integer getIco() {
		return (Integer) props.get("ico");
	}

	public void setIco(int ico) {
		props.put("ico", new Integer(ico));
	}

	public Integer getSysVanish() {
		return (Integer) props.get("fSysVanish");
	}

	public void setSysVanish(int fSysVanish) {
		props.put("fSysVanish", new Integer(fSysVanish));
	}

	public Integer getHpsPos() {
		return (Integer) props.get("hpsPos");
	}

	public void setHpsPos(int hpsPos) {
		props.put("hpsPos", new Integer(hpsPos));
	}

	public Integer getLid() {
		return (Integer) props.get("lid");
	}

	public void setLid(int lid) {
		props.put("lid", new Integer(lid));
	}

	public Integer getLidDefault() {
		return (Integer) props.get("lidDefault");
	}

	public void setLidDefault(int lidDefault) {
		props.put("lidDefault", new Integer(lidDefault));
	}

	public Integer getLidFE() {
		return (Integer) props.get("lidFE");
	}

	public void setLidFE(int lidFE) {
		props.put("lidFE", new Integer(lidFE));
	}

	public Integer getIdct() {
		return (Integer) props.get("idct");
	}

	public void setIdct(int idct) {
		props.put("idct", new Integer(idct));
	}

	public Integer getIdctHint() {
		return (Integer) props.get("idctHint");
	}

	public void setIdctHint(int idctHint) {
		props.put("idctHint", new Integer(idctHint));
	}

	public Integer getWCharScale() {
		return (Integer) props.get("wCharScale");
	}

	public void setWCharScale(int wCharScale) {
		props.put("wCharScale", new Integer(wCharScale));
	}

	// 4byte-length sprm attributes

	public Long getFcPic() {
		return (Long) props.get("fcPic");
	}

	public void setFcPic(long fcPic) {
		props.put("fcPic", new Long(fcPic));
	}

	public Long getFcObj() {
		return (Long) props.get("fcObj");
	}

	/**
	 * Stores a Long, so the entry must be read through getFcObj and never cast to Integer. Ops 0x3
	 * and 0xE both write it.
	 */
	public void setFcObj(long fcObj) {
		props.put("fcObj", new Long(fcObj));
	}

	public Long getLTagObj() {
		return (Long) props.get("lTagObj");
	}

	public void setLTagObj(long lTagObj) {
		props.put("lTagObj", new Long(lTagObj));
	}

	// etc

	public Integer getIbstRMark() {
		return (Integer) props.get("ibstRMark");
	}

	public void setIbstRMark(int ibstRMark) {
		props.put("ibstRMark", new Integer(ibstRMark));
	}

	public Integer getIbstRMarkDel() {
		return (Integer) props.get("ibstRMarkDel");
	}

	public void setIbstRMarkDel(int ibstRMarkDel) {
		props.put("ibstRMarkDel", new Integer(ibstRMarkDel));
	}

	public BlockProperties getDttmRMark() {
		return (BlockProperties) props.get("dttmRMark");
	}

	public void setDttmRMark(BlockProperties dttmRMark) {
		props.put("dttmRMark", dttmRMark);
	}

	public BlockProperties getDttmRMarkDel() {
		return (BlockProperties) props.get("dttmRMarkDel");
	}

	public void setDttmRMarkDel(BlockProperties dttmRMarkDel) {
		props.put("dttmRMarkDel", dttmRMarkDel);
	}

	public Integer getIstd() {
		return (Integer) props.get("istd");
	}

	public void setIstd(int istd) {
		props.put("istd", new Integer(istd));
	}

	public Integer getFtcSym() {
		return (Integer) props.get("ftcSym");
	}

	public void setFtcSym(int ftcSym) {
		props.put("ftcSym", new Integer(ftcSym));
	}

	public Integer getXchSym() {
		return (Integer) props.get("xchSym");
	}

	public void setXchSym(int xchSym) {
		props.put("xchSym", new Integer(xchSym));
	}

	public Integer getIdslRMReason() {
		return (Integer) props.get("idslRMReason");
	}

	public void setIdslRMReason(int idslRMReason) {
		props.put("idslRMReason", new Integer(idslRMReason));
	}

	public Integer getIdslReasonDel() {
		return (Integer) props.get("idslReasonDel");
	}

	public void setIdslReasonDel(int idslReasonDel) {
		props.put("idslReasonDel", new Integer(idslReasonDel));
	}

	public Integer getYsr() {
		return (Integer) props.get("ysr");
	}

	public void setYsr(int ysr) {
		props.put("ysr", new Integer(ysr));
	}

	public Integer getChYsr() {
		return (Integer) props.get("chYsr");
	}

	public void setChYsr(int chYsr) {
		props.put("chYsr", new Integer(chYsr));
	}

	public Integer getCpg() {
		return (Integer) props.get("cpg");
	}

	public void setCpg(int cpg) {
		props.put("cpg", new Integer(cpg));
	}

	public Integer getHpsKern() {
		return (Integer) props.get("hpsKern");
	}

	public void setHpsKern(int hpsKern) {
		props.put("hpsKern", new Integer(hpsKern));
	}

	public Integer getIcoHighlightValue() {
		return (Integer) props.get("icoHighlight");
	}

	public void setIcoHighlight(int icoHighlight) {
		props.put("icoHighlight", new Integer(icoHighlight));
	}

	public Integer getFHighlight() {
		return (Integer) props.get("fHighlight");
	}

	public void setFHighlight(int fHighlight) {
		props.put("fHighlight", new Integer(fHighlight));
	}

	public Integer getKcdValue() {
		return (Integer) props.get("kcd");
	}

	public void setKcd(int kcd) {
		props.put("kcd", new Integer(kcd));
	}

	public Integer getFNavHighlight() {
		return (Integer) props.get("fNavHighlight");
	}

	public void setFNavHighlight(int fNavHighlight) {
		props.put("fNavHighlight", new Integer(fNavHighlight));
	}

	public Integer getFChsDiff() {
		return (Integer) props.get("fChsDiff");
	}

	public void setFChsDiff(int fChsDiff) {
		props.put("fChsDiff", new Integer(fChsDiff));
	}

	public Integer getFMacChs() {
		return (Integer) props.get("fMacChs");
	}

	public void setFMacChs(int fMacChs) {
		props.put("fMacChs", new Integer(fMacChs));
	}

	public Integer getFFtcAsciiSym() {
		return (Integer) props.get("fFtcAsciiSym");
	}

	public void setFFtcAsciiSym(int fFtcAsciiSym) {
		props.put("fFtcAsciiSym", new Integer(fFtcAsciiSym));
	}

	public Integer getFPropMark() {
		return (Integer) props.get("fPropMark");
	}

	public void setFPropMark(int fPropMark) {
		props.put("fPropMark", new Integer(fPropMark));
	}

	public Integer getIbstPropRMark() {
		return (Integer) props.get("ibstPropRMark");
	}

	public void setIbstPropRMark(int ibstPropRMark) {
		props.put("ibstPropRMark", new Integer(ibstPropRMark));
	}

	public BlockProperties getDttmPropRMark() {
		return (BlockProperties) props.get("dttmPropRMark");
	}

	public void setDttmPropRMark(BlockProperties dttmPropRMark) {
		props.put("dttmPropRMark", dttmPropRMark);
	}

	public Integer getSfxtText() {
		return (Integer) props.get("sfxtText");
	}

	public void setSfxtText(int sfxtText) {
		props.put("sfxtText", new Integer(sfxtText));
	}

	public Integer getFDispFldRMark() {
		return (Integer) props.get("fDispFldRMark");
	}

	public void setDispFldRMark(int fDispFldRMark) {
		props.put("fDispFldRMark", new Integer(fDispFldRMark));
	}

	public Integer getIbstDispFldRMark() {
		return (Integer) props.get("ibstDispFldRMark");
	}

	public void setIbstDispFldRMark(int ibstDispFldRMark) {
		props.put("ibstDispFldRMark", new Integer(ibstDispFldRMark));
	}

	public BlockProperties getDttmDispFldRMark() {
		return (BlockProperties) props.get("dttmDispFldRMark");
	}

	public void setDttmDispFldRMark(BlockProperties dttmDispFldRMark) {
		props.put("dttmDispFldRMark", dttmDispFldRMark);
	}

	public char[] getXstDispFldRMark() {
		return (char[]) props.get("xstDispFldRMark");
	}

	public void setXstDispFldRMark(char[] xstDispFldRMark) {
		props.put("xstDispFldRMark", xstDispFldRMark);
	}

	public Shading getShd() {
		return (Shading) props.get("shd");
	}

	public void setShd(Shading shd) {
		props.put("shd", shd);
	}

	public BorderInfo getBrc() {
		return (BorderInfo) props.get("brc");
	}

	public void setBrc(BorderInfo brc) {
		props.put("brc", brc);
	}

	public Integer getIcoRGB() {
		return (Integer) props.get("icoRGB");
	}

	public void setIcoRGB(int icoRGB) {
		props.put("icoRGB", new Integer(icoRGB));
	}

	public Integer getUnderlineColor() {
		return (Integer) props.get("underlineColor");
	}

	public void setUnderlineColor(int icoRGB) {
		props.put("underlineColor", new Integer(icoRGB));
	}

	public Integer getFBiDi() {
		return (Integer) props.get("fBiDi");
	}

	public void setFBiDi(int fBiDi) {
		props.put("fBiDi", new Integer(fBiDi));
	}

	public Integer getFDiacColor() {
		return (Integer) props.get("fDiacColor");
	}

	public void setFDiacColor(int fDiacColor) {
		props.put("fDiacColor", new Integer(fDiacColor));
	}

	public Integer getFBoldBi() {
		return (Integer) props.get("fBoldBi");
	}

	public void setFBoldBi(int fBoldBi) {
		props.put("fBoldBi", new Integer(fBoldBi));
	}

	public Integer getFItalicBi() {
		return (Integer) props.get("fItalicBi");
	}

	public void setFItalicBi(int fItalicBi) {
		props.put("fItalicBi", new Integer(fItalicBi));
	}

	public Integer getFtcBi() {
		return (Integer) props.get("ftcBi");
	}

	public void setFtcBi(int ftcBi) {
		props.put("ftcBi", new Integer(ftcBi));
	}

	public Integer getLidBi() {
		return (Integer) props.get("lidBi");
	}

	public void setLidBi(int lidBi) {
		props.put("lidBi", new Integer(lidBi));
	}

	public Integer getIcoBi() {
		return (Integer) props.get("icoBi");
	}

	public void setIcoBi(int icoBi) {
		props.put("icoBi", new Integer(icoBi));
	}

	public Integer getHpsBi() {
		return (Integer) props.get("hpsBi");
	}

	public void setHpsBi(int hpsBi) {
		props.put("hpsBi", new Integer(hpsBi));
	}

	public TextDirectionProperties getAsianLayout() {
		return (TextDirectionProperties) props.get("asianLayout");
	}

	public void setAsianLayout(TextDirectionProperties asianLayout) {
		props.put("asianLayout", asianLayout);
	}

	public Integer getFitTextVal() {
		return (Integer) props.get("fitText_val");
	}

	public void setFitTextVal(int fitTextVal) {
		props.put("fitText_val", new Integer(fitTextVal));
	}

	public Integer getFitTextId() {
		return (Integer) props.get("fitText_id");
	}

	public void setFitTextId(int fitTextId) {
		props.put("fitText_id", new Integer(fitTextId));
	}

	public CharacterSprmHandler getTblStylePr() {
		return (CharacterSprmHandler) props.get("tblStylePr");
	}

	public void setTblStylePr(CharacterSprmHandler tblStylePr) {
		props.put("tblStylePr", tblStylePr);
	}

	public Integer getFNoProof() {
		return (Integer) props.get("fNoProof");
	}

	public void setFNoProof(int fNoProof) {
		props.put("fNoProof", new Integer(fNoProof));
	}

	public Integer getFWebHidden() {
		return (Integer) props.get("fWebHidden");
	}

	public void setFWebHidden(int fWebHidden) {
		props.put("fWebHidden", new Integer(fWebHidden));
	}

	public Integer getLvlPicBulletId() {
		return (Integer) props.get("lvlPicBulletId");
	}

	public void setLvlPicBulletId(int _lvlPicBulletId) {
		props.put("lvlPicBulletId", new Integer(_lvlPicBulletId));
	}

	public Integer getFLvlPicBulletId() {
		return (Integer) props.get("fLvlPicBulletId");
	}

	public void setFLvlPicBulletId(int _fLvlPicBulletId) {
		props.put("fLvlPicBulletId", new Integer(_fLvlPicBulletId));
	}

	public Integer getLineBreakMode() {
		return (Integer) props.get("lineBreakMode");
	}

	public void setLineBreakMode(int lineBreakMode) {
		props.put("lineBreakMode", new Integer(lineBreakMode));
	}

	public Integer getFSpecVanish() {
		return (Integer) props.get("fSpecVanish");
	}

	public void setSpecVanish(int fSpecVanish) {
		props.put("fSpecVanish", new Integer(fSpecVanish));
	}

	/* ------- single sprms of a piece (isprm of a Prm) ------ */

	public void setOp65(int value) {
		// Each setOpNN forwards its value to one of the setters above, so it writes the same key
		// that applySprm writes, and whichever runs last is kept. The numbers in these names are
		// not applySprm's op codes: for example, setOp92 and op 0x3C both write fVanish.
		setRMarkDel(value);
	}

	public void setOp66(int value) {
		setRMark(value);
	}

	public void setOp67(int value) {
		setFldVanish(value);
	}

	public void setOp71(int value) {
		setData(value);
	}

	public void setOp75(int value) {
		setOle2(value);
	}

	public void setOp78(int value) {
		setEmboss(value);
	}

	public void setOp79(int value) {
		setSfxtText(value);
	}

	public void setOp87(int value) {
		setStrike(value);
	}

	public void setOp88(int value) {
		setOutline(value);
	}

	public void setOp89(int value) {
		setShadow(value);
	}

	public void setOp90(int value) {
		setSmallCaps(value);
	}

	public void setOp91(int value) {
		setCaps(value);
	}

	public void setOp92(int value) {
		setVanish(value);
	}

	public void setOp102(int value) {
		setHpsPos(value);
	}

	public void setOp104(int value) {
		setIss(value);
	}

	public void setOp115(int value) {
		setDStrike(value);
	}

	public void setOp116(int value) {
		setImprint(value);
	}

	public void setOp117(int value) {
		setSpec(value);
	}

	public void setOp118(int value) {
		setObj(value);
	}

	/** sprmCHighlight: the highlight color index; 0 turns highlighting off. */
	public void setHighlight(int ico) {
		// Unlike op 0xC, this also writes an fHighlight of 0 for index 0, so the two entries never
		// disagree after this call.
		setIcoHighlight(ico);
		setFHighlight(ico != 0 ? 1 : 0);
	}

	public void setUnderline(int kul) {
		setKul(kul);
	}

	/** sprmCHpsInc: raises (or lowers) the font size by the signed operand. */
	public void setOp100(int value) {
		// Defaults to 20 when hps is unset. The cast to byte keeps only the low eight bits as a
		// signed step: 0xFE adds -2, giving 18 from the default, and 0x102 adds 2. No clamping is
		// done here, unlike op 0x4A.
		int hps = getHpsValue() != null ? getHpsValue().intValue() : 20;
		setHps(hps + (byte) value);
	}

	/** The font of high ANSI characters (ftc of sprmCRgFtc2). */
	public Integer getFtcHAnsi() {
		// Reads the ftcOther key itself, so setting ftcOther through op 0x51 or setFtcOther also
		// changes this result. There is no separate entry for this font.
		return getFtcOther();
	}
}
