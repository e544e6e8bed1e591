/*
 * Holds one border-and-fill record. It has four edges, each with a line type, a width index and a
 * color, plus a separate diagonal with the same three values. A packed flags int holds the
 * three-D, shadow and diagonal attributes, and a FillInfo holds the fill. serialize moves these
 * fields to or from a DataStream record in a fixed order, then lets the fill serialize inside the
 * same record. The writeXml methods convert the stored width indexes and line types through two
 * lookup helpers and set the results on border edges for table cells, generic borders or paragraph
 * boxes; cell shading comes from the fill.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.Measure;
import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.Color2;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.BorderEdge;
import com.tf.writefilter.xmlmodel.wordml.ParagraphBorders;
import com.tf.writefilter.xmlmodel.wordml.TableCellBorders;
import com.tf.writefilter.xmlmodel.wordml.Shading;
import com.tf.writefilter.xmlmodel.wordxml.Borders;

import java.io.IOException;

public class BorderFill extends BaseRecord {
	/**
	 * Offset and width of each field packed into flags. The accessors below pass the same
	 * positions as literals, so these constants and those literals must change together.
	 */
	public static final int SHADOW_OFFSET = 1;
	public static final int THREE_D_WIDTH = 1;
	public static final int THREE_D_OFFSET = 0;
	public static final int SHADOW_WIDTH = 1;

	public static final int BACK_SLASH_OFFSET = 5;
	public static final int SLASH_WIDTH = 3;
	public static final int SLASH_OFFSET = 2;
	public static final int BACK_SLASH_WIDTH = 3;

	public static final int CROOKED_SLASH_OFFSET = 8;
	public static final int CROOKED_SLASH_WIDTH = 2;

	/**
	 * All five attribute fields live in this one int, which serialize writes and reads as a whole
	 * and equals compares as a whole.
	 */
	private int flags;
	/**
	 * Indexed 0 left, 1 right, 2 top, 3 bottom, the order the dump labels and every writeXml
	 * method follow; the diagonal keeps its own scalar fields instead of a fifth slot.
	 */
	private short[] borderTypes;
	private short diagonalType;
	private short[] borderWidths;
	private short diagonalWidth;
	/**
	 * Held as long because each color is read as an unsigned 32-bit value; the XML writers cast it
	 * back to int before splitting it into red, green and blue with ObjectKinds.
	 */
	private long[] borderColors;
	private long diagonalColor;

	/**
	 * Fill part of the record; it is serialized after the border fields and is used by apply,
	 * reset, applyFill and the shading step of writeXml.
	 */
	public FillInfo base;

	public BorderFill() {
		base = new FillInfo();
		borderTypes = new short[4];
		borderWidths = new short[4];
		borderColors = new long[4];
	}

	public boolean isValid() {
		return true;
	}

	/**
	 * Copies every border field, then the fill; the returned value is only the result of the fill
	 * copy, since the border assignments cannot fail.
	 */
	public boolean copyFrom(BorderFill borderfill) {
		flags = borderfill.flags;
		for (int i = 0; i < 4; i++) {
			borderTypes[i] = borderfill.borderTypes[i];
			borderWidths[i] = borderfill.borderWidths[i];
			borderColors[i] = borderfill.borderColors[i];
		}

		diagonalType = borderfill.diagonalType;
		diagonalWidth = borderfill.diagonalWidth;
		diagonalColor = borderfill.diagonalColor;
		return base.copyFrom(borderfill.base);
	}

	/**
	 * Compares flags, all four edges, the diagonal and then the fill, in that order, returning
	 * false at the first difference.
	 */
	public boolean equals(Object obj) {
		BorderFill borderfill = (BorderFill) obj;
		if (flags != borderfill.flags) {
			return false;
		}
		for (int i = 0; i < 4; i++)
			if (borderTypes[i] != borderfill.borderTypes[i]
					|| borderWidths[i] != borderfill.borderWidths[i]
					|| borderColors[i] != borderfill.borderColors[i])
				return false;

		if (diagonalType != borderfill.diagonalType
				|| diagonalWidth != borderfill.diagonalWidth
				|| diagonalColor != borderfill.diagonalColor)
			return false;
		return base.equals(borderfill.base);
	}

	/**
	 * Reads or writes the same layout depending on the stream's direction: the flags int, then for
	 * each edge a short type, a short width and an unsigned color (interleaved edge by edge, not
	 * grouped by property), then the diagonal in the same three-value form, then the fill. The
	 * read and write branches must keep the same order or the fields will be read from the wrong
	 * positions.
	 */
	public void serialize(DataStream datastream, int itemIndex)
			throws IOException, XmlModelException {
		if (datastream.isWriting()) {
			// This record tag must match the one passed to beginReadRecord below.
			datastream.beginWriteRecord(20L);

			datastream.writeInt(flags);
			for (int i = 0; i < 4; i++) {
				datastream.writeShort(borderTypes[i]);
				datastream.writeShort(borderWidths[i]);
				datastream.writeUInt(borderColors[i]);
			}

			datastream.writeShort(diagonalType);
			datastream.writeShort(diagonalWidth);
			datastream.writeUInt(diagonalColor);
		} else {
			datastream.beginReadRecord(20L);

			flags = datastream.readInt();
			for (int i = 0; i < 4; i++) {
				borderTypes[i] = datastream.readShort();
				borderWidths[i] = datastream.readShort();
				borderColors[i] = datastream.readUInt();
			}

			diagonalType = datastream.readShort();
			diagonalWidth = datastream.readShort();
			diagonalColor = datastream.readUInt();
		}
		// Fill logging is suspended here; the fill's fields are still printed inside this record's
		// section when dump calls base.dump.
		DebugLog.suspend();
		base.serialize(datastream);
		DebugLog.resume();
		if (DebugLog.dumpEnabled && !datastream.isWriting()) {
			dump(itemIndex);
		}
		// Closed only after the fill has been serialized, so the fill data belongs to this record.
		datastream.endRecord();
	}

	public void apply(HwpDocumentWriter hwpdocumentwriter) {
		base.apply(hwpdocumentwriter);
	}

	/**
	 * Only the fill is affected: it clears whichever fill bits getValue currently reports, while
	 * borders and flags keep their values.
	 */
	public void reset() {
		base.clearFlags(base.getValue());
	}

	/**
	 * Prints the attributes, the four edges in left, right, top, bottom order, the diagonal and
	 * then the fill, all inside one section; it does nothing unless dumping is enabled.
	 */
	public void dump(int itemIndex) {
		if (DebugLog.dumpEnabled) {
			DebugLog.beginSection(
					1,
					(new StringBuffer()).append("[BorderFill ITEM = ")
							.append(itemIndex).append("]").toString());
			DebugLog.print(
					0,
					(new StringBuffer())
							.append("<Attribute> ThreeD=")
							.append(Long.toString(isThreeDOn() ? 1L : 0L))
							.append(", Shadow=")
							.append(Long.toString(isShadowOn() ? 1L : 0L))
							.append(", Slash=").append(getSlashValue())
							.append(", BackSlash=").append(getBackSlashValue())
							.append(", CrookedSlash=")
							.append(getCrookedSlashValue()).append("\r\n")
							.toString());
			DebugLog.print(
					0,
					(new StringBuffer()).append("<Border LEFT> Type=")
							.append(borderTypes[0]).append(", Width=")
							.append(borderWidths[0]).append(", Color=0x")
							.append(borderColors[0]).append("\r\n")
							.toString());
			DebugLog.print(
					0,
					(new StringBuffer()).append("<Border RIGHT> Type=")
							.append(borderTypes[1]).append(", Width=")
							.append(borderWidths[1]).append(", Color=0x")
							.append(borderColors[1]).append("\r\n")
							.toString());
			DebugLog.print(
					0,
					(new StringBuffer()).append("<Border TOP> Type=")
							.append(borderTypes[2]).append(", Width=")
							.append(borderWidths[2]).append(", Color=0x")
							.append(borderColors[2]).append("\r\n")
							.toString());
			DebugLog.print(
					0,
					(new StringBuffer()).append("<Border BOTTOM> Type=")
							.append(borderTypes[3]).append(", Width=")
							.append(borderWidths[3]).append(", Color=0x")
							.append(borderColors[3]).append("\r\n")
							.toString());
			DebugLog.print(
					0,
					(new StringBuffer()).append("<Diagonal> Type=")
							.append(diagonalType).append(", Width=")
							.append(diagonalWidth).append(", Color=0x")
							.append(diagonalColor).append("\r\n").toString());
			base.dump();
			DebugLog.endSection(-1);
		}
	}

	/**
	 * Each accessor pair below reads or writes one field through BitUtil with an offset and a
	 * width: three-D (0, 1), shadow (1, 1), slash (2, 3), back slash (5, 3) and crooked slash (8,
	 * 2). The ...On and ...Value methods are plain aliases used by dump and writeXml.
	 */
	public final boolean isThreeD() {
		return BitUtil.getBits(flags, 0, 1) != 0L;
	}

	/**
	 * The result of setBits is cast back to int, so only the low 32 bits are kept in flags.
	 */
	public final void setThreeD(int newValue) {
		flags = (int) BitUtil.setBits(flags, 0, 1, newValue);
	}

	public final boolean isThreeDOn() {
		return isThreeD();
	}

	public final boolean isShadow() {
		return BitUtil.getBits(flags, 1, 1) != 0L;
	}

	public final void setShadow(int newValue) {
		flags = (int) BitUtil.setBits(flags, 1, 1, newValue);
	}

	public final boolean isShadowOn() {
		return isShadow();
	}

	public final long getSlash() {
		return BitUtil.getBits(flags, 2, 3);
	}

	public final void setSlash(int newValue) {
		flags = (int) BitUtil.setBits(flags, 2, 3, newValue);
	}

	public final long getSlashValue() {
		return getSlash();
	}

	public final long getBackSlash() {
		return BitUtil.getBits(flags, 5, 3);
	}

	public final void setBackSlash(int newValue) {
		flags = (int) BitUtil.setBits(flags, 5, 3, newValue);
	}

	public final long getBackSlashValue() {
		return getBackSlash();
	}

	public final long getCrookedSlash() {
		return BitUtil.getBits(flags, 8, 2);
	}

	public final void setCrookedSlash(int newValue) {
		flags = (int) BitUtil.setBits(flags, 8, 2, newValue);
	}

	public final long getCrookedSlashValue() {
		return getCrookedSlash();
	}

	public final long getDiagonalType() {
		return diagonalType;
	}

	/**
	 * Narrowed through int to short, so values outside the short range wrap: 70000 becomes 4464
	 * (70000 − 65536).
	 */
	public final void setDiagonalType(long newValue) {
		diagonalType = (short) (int) newValue;
	}

	public final long getDiagonalTypeValue() {
		return getDiagonalType();
	}

	public final long getDiagonalWidth() {
		return diagonalWidth;
	}

	/**
	 * Same narrowing as setDiagonalType; for example 32768 becomes -32768.
	 */
	public final void setDiagonalWidth(long newValue) {
		diagonalWidth = (short) (int) newValue;
	}

	public final long getDiagonalWidthValue() {
		return getDiagonalWidth();
	}

	public final long getDiagonalColor() {
		return diagonalColor;
	}

	/**
	 * Stored unchanged; serialize later writes it with writeUInt.
	 */
	public final void setDiagonalColor(long newValue) {
		diagonalColor = newValue;
	}

	public final long getDiagonalColorValue() {
		return getDiagonalColor();
	}

	/**
	 * Any negative direction selects the diagonal; 0 to 3 select left, right, top or bottom, and 4
	 * or more throws ArrayIndexOutOfBoundsException. The width, color and setter methods below
	 * follow the same rule.
	 */
	public final long getBorderType(int borderDirection) {
		if (borderDirection < 0) {
			return diagonalType;
		}
		return borderTypes[borderDirection];
	}

	public final long getBorderWidth(int borderDirection) {
		if (borderDirection < 0) {
			return diagonalWidth;
		}
		return borderWidths[borderDirection];
	}

	public final long getBorderColor(int borderDirection) {
		if (borderDirection < 0) {
			return diagonalColor;
		}
		return borderColors[borderDirection];
	}

	/**
	 * Narrows to short in the same way as setDiagonalType, applied to whichever slot the direction
	 * selects.
	 */
	public final void setBorderType(int borderDirection, long newValue) {
		if (borderDirection < 0)
			diagonalType = (short) (int) newValue;
		else
			borderTypes[borderDirection] = (short) (int) newValue;
	}

	public final void setBorderWidth(int borderDirection, long newValue) {
		if (borderDirection < 0)
			diagonalWidth = (short) (int) newValue;
		else
			borderWidths[borderDirection] = (short) (int) newValue;
	}

	public final void setBorderColor(int borderDirection, long newValue) {
		if (borderDirection < 0)
			diagonalColor = newValue;
		else
			borderColors[borderDirection] = newValue;
	}

	public final long getFillValue() {
		return base.getValue();
	}

	/**
	 * Delegates to the fill and passes the target's own fillMode as the mode.
	 */
	public final boolean applyFill(FillTarget target) {
		return base.applyTo(target, target.fillMode);
	}

	public final boolean applyFill(FillHolder holder) {
		return base.applyTo(holder);
	}

	public final boolean applyFill(FillOwner owner) {
		return base.applyTo(owner);
	}

	/**
	 * Maps a stored width index to a size from a fixed table of sixteen steps, from 0.1 at index 0
	 * to 5 at index 15, each passed through Measure.convert with the same unit arguments 6 and 2.
	 * For example, index 10 gives Measure.convert(6, 1.0F, 2). Any other index, including a
	 * negative one, trips the assert check when assertions are enabled and returns 0.
	 */
	private float getBorderWidthForIndex(int borderId) {
		float f = 0;
		switch (borderId) {
		case 0:
			f = Measure.convert(6, 0.1F, 2);
			break;

		case 1:
			f = Measure.convert(6, 0.12F, 2);
			break;

		case 2:
			f = Measure.convert(6, 0.15F, 2);
			break;

		case 3:
			f = Measure.convert(6, 0.2F, 2);
			break;

		case 4:
			f = Measure.convert(6, 0.25F, 2);
			break;

		case 5:
			f = Measure.convert(6, 0.3F, 2);
			break;

		case 6:
			f = Measure.convert(6, 0.4F, 2);
			break;

		case 7:
			f = Measure.convert(6, 0.5F, 2);
			break;

		case 8:
			f = Measure.convert(6, 0.6F, 2);
			break;

		case 9:
			f = Measure.convert(6, 0.7F, 2);
			break;

		case 10:
			f = Measure.convert(6, 1.0F, 2);
			break;

		case 11:
			f = Measure.convert(6, 1.5F, 2);
			break;

		case 12:
			f = Measure.convert(6, 2.0F, 2);
			break;

		case 13:
			f = Measure.convert(6, 3F, 2);
			break;

		case 14:
			f = Measure.convert(6, 4F, 2);
			break;

		case 15:
			f = Measure.convert(6, 5F, 2);
			break;

		default:
			if (DebugLog.assertEnabled)
				DebugLog.check(false, "Out of range", true);
			break;
		}
		return f;
	}

	/**
	 * Translates a stored line style into the style code set on a BorderEdge. Several styles share
	 * a code: 3 and 7 both give 4, 4 and 6 both give 6, and 14 through 18 give 1, the same as
	 * style 1. Style 0 gives 0, which the writers treat as no border; unknown styles also give 0
	 * after the assert check.
	 */
	private int getBorderStyleCode(int lineStyle) {
		switch (lineStyle) {
		case 0:
			return 0;
		case 1:
			return 1;
		case 2:
			return 5;

		case 3:
			return 4;

		case 4:
			return 6;

		case 5:
			return 7;
		case 6:
			return 6;
		case 7:
			return 4;
		case 8:
			return 3;
		case 9:
			return 12;

		case 10:
			return 13;

		case 11:
			return 14;
		case 12:
			return 18;
		case 13:
			return 19;
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			return 1;
		default:
			if (DebugLog.assertEnabled) {
				DebugLog.check(false, true);
			}
			return 0;
		}
	}

	/**
	 * Fills in a table cell's borders and shading. Unlike the other two writers, this one touches
	 * every edge: an edge whose type is 0 is explicitly set to value 0, which clears any border
	 * the cell already had. For a set edge, the width index, style and color are converted with
	 * the helpers above.
	 */
	public void writeXml(HwpToXmlConverter paramConverter, TableCellBorders cellBorders,
			Shading cellProperties) {
		BorderEdge w1 = cellBorders.getLeft();
		if (this.borderTypes[0] != 0) {
			float f2 = getBorderWidthForIndex(this.borderWidths[0]);
			w1.setValue(getBorderStyleCode(this.borderTypes[0]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[0]),
					ObjectKinds.getGreen((int) this.borderColors[0]),
					ObjectKinds.getBlue((int) this.borderColors[0])));
		} else {
			w1.setValue(0);
		}
		BorderEdge w2 = cellBorders.getRight();

		if (this.borderTypes[1] != 0) {

			float f2 = getBorderWidthForIndex(this.borderWidths[1]);
			w2.setValue(getBorderStyleCode(this.borderTypes[1]));
			w2.setWidth(f2);
			w2.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[1]),
					ObjectKinds.getGreen((int) this.borderColors[1]),
					ObjectKinds.getBlue((int) this.borderColors[1])));
		} else {
			w2.setValue(0);
		}
		BorderEdge w3 = cellBorders.getTop();
		if (this.borderTypes[2] != 0) {

			float f2 = getBorderWidthForIndex(this.borderWidths[2]);
			w3.setValue(getBorderStyleCode(this.borderTypes[2]));
			w3.setWidth(f2);
			w3.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[2]),
					ObjectKinds.getGreen((int) this.borderColors[2]),
					ObjectKinds.getBlue((int) this.borderColors[2])));
		} else {
			w3.setValue(0);
		}
		BorderEdge w4 = cellBorders.getBottom();
		if (this.borderTypes[3] != 0) {

			float f2 = getBorderWidthForIndex(this.borderWidths[3]);
			w4.setValue(getBorderStyleCode(this.borderTypes[3]));
			w4.setWidth(f2);
			w4.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[3]),
					ObjectKinds.getGreen((int) this.borderColors[3]),
					ObjectKinds.getBlue((int) this.borderColors[3])));
		} else {
			w4.setValue(0);
		}
		// Both diagonal edges are created even when they are off. The top-right-to-bottom-left
		// edge follows the slash field and the top-left-to-bottom-right edge follows the back
		// slash field. Each needs a nonzero diagonal type, and both draw with the same diagonal
		// type, width and color; the crooked slash field is not consulted.
		BorderEdge w5 = cellBorders.ensureTr2bl();
		if ((getSlashValue() != 0L) && (this.diagonalType != 0)) {

			float f2 = getBorderWidthForIndex(this.diagonalWidth);
			w5.setValue(getBorderStyleCode(this.diagonalType));
			w5.setWidth(f2);
			w5.setColor(new Color2(ObjectKinds.getRed((int) this.diagonalColor),
					ObjectKinds.getGreen((int) this.diagonalColor),
					ObjectKinds.getBlue((int) this.diagonalColor)));
		} else {
			w5.setValue(0);
		}
		BorderEdge w6 = cellBorders.ensureTl2br();
		if ((getBackSlashValue() != 0L) && (this.diagonalType != 0)) {

			float f2 = getBorderWidthForIndex(this.diagonalWidth);
			w6.setValue(getBorderStyleCode(this.diagonalType));
			w6.setWidth(f2);
			w6.setColor(new Color2(ObjectKinds.getRed((int) this.diagonalColor),
					ObjectKinds.getGreen((int) this.diagonalColor),
					ObjectKinds.getBlue((int) this.diagonalColor)));
		} else {
			w6.setValue(0);
		}

		// Shading comes from the fill and is written after all the borders.
		this.base.applyShading(paramConverter, cellProperties);
	}

	/**
	 * Writes only edges whose type is nonzero, creating each one on demand with ensure...;
	 * zero-type edges are left untouched rather than cleared, and neither diagonals nor the fill
	 * are written.
	 */
	public void writeXmlBorders(HwpToXmlConverter paramConverter,
			Borders auxBorders) {
		if (this.borderTypes[0] != 0) {
			BorderEdge w1 = auxBorders.ensureLeft();

			float f2 = getBorderWidthForIndex(this.borderWidths[0]);
			w1.setValue(getBorderStyleCode(this.borderTypes[0]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[0]),
					ObjectKinds.getGreen((int) this.borderColors[0]),
					ObjectKinds.getBlue((int) this.borderColors[0])));
		}
		if (this.borderTypes[1] != 0) {
			BorderEdge w1 = auxBorders.ensureRight();

			float f2 = getBorderWidthForIndex(this.borderWidths[1]);
			w1.setValue(getBorderStyleCode(this.borderTypes[1]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[1]),
					ObjectKinds.getGreen((int) this.borderColors[1]),
					ObjectKinds.getBlue((int) this.borderColors[1])));
		}
		if (this.borderTypes[2] != 0) {
			BorderEdge w1 = auxBorders.ensureTop();
			float f2 = getBorderWidthForIndex(this.borderWidths[2]);
			w1.setValue(getBorderStyleCode(this.borderTypes[2]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[2]),
					ObjectKinds.getGreen((int) this.borderColors[2]),
					ObjectKinds.getBlue((int) this.borderColors[2])));
		}

		if (this.borderTypes[3] != 0) {
			BorderEdge w1 = auxBorders.ensureBottom();
			float f2 = getBorderWidthForIndex(this.borderWidths[3]);
			w1.setValue(getBorderStyleCode(this.borderTypes[3]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[3]),
					ObjectKinds.getGreen((int) this.borderColors[3]),
					ObjectKinds.getBlue((int) this.borderColors[3])));
		}
	}

	/**
	 * Follows the same rule as writeXmlBorders, but fetches the edges from the paragraph borders
	 * with get...; nothing is written for zero-type edges, diagonals or the fill.
	 */
	public void writeXmlBoxBorders(HwpToXmlConverter paramConverter,
			ParagraphBorders boxBorders) {
		if (this.borderTypes[0] != 0) {
			BorderEdge w1 = boxBorders.getLeft();
			float f2 = getBorderWidthForIndex(this.borderWidths[0]);
			w1.setValue(getBorderStyleCode(this.borderTypes[0]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[0]),
					ObjectKinds.getGreen((int) this.borderColors[0]),
					ObjectKinds.getBlue((int) this.borderColors[0])));
		}
		if (this.borderTypes[1] != 0) {
			BorderEdge w1 = boxBorders.getRight();
			float f2 = getBorderWidthForIndex(this.borderWidths[1]);
			w1.setValue(getBorderStyleCode(this.borderTypes[1]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[1]),
					ObjectKinds.getGreen((int) this.borderColors[1]),
					ObjectKinds.getBlue((int) this.borderColors[1])));
		}
		if (this.borderTypes[2] != 0) {
			BorderEdge w1 = boxBorders.getTop();
			float f2 = getBorderWidthForIndex(this.borderWidths[2]);
			w1.setValue(getBorderStyleCode(this.borderTypes[2]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[2]),
					ObjectKinds.getGreen((int) this.borderColors[2]),
					ObjectKinds.getBlue((int) this.borderColors[2])));
		}

		if (this.borderTypes[3] != 0) {
			BorderEdge w1 = boxBorders.getBottom();
			float f2 = getBorderWidthForIndex(this.borderWidths[3]);
			w1.setValue(getBorderStyleCode(this.borderTypes[3]));
			w1.setWidth(f2);
			w1.setColor(new Color2(ObjectKinds.getRed((int) this.borderColors[3]),
					ObjectKinds.getGreen((int) this.borderColors[3]),
					ObjectKinds.getBlue((int) this.borderColors[3])));
		}
	}
}
