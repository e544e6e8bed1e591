/*
 * Holds one character-formatting record: seven per-face slots (face id, width ratio, spacing,
 * relative size, vertical offset), a base height, a packed flags word whose bit fields are named
 * by the OFFSET/WIDTH constants, four colours and a shadow offset pair. serialize picks
 * writeFields or readFields from the stream's direction. Both walk the same field order inside one
 * record and translate face ids through the document's HwpIdMapping, so the two must be changed
 * together. equals compares faces by their font-table row in the current DocumentContext and every
 * other field by value. copyFrom duplicates all fields into this object's own arrays.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.Extent;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

//____________________________________________________________________

public class CharShape extends BaseRecord
{
    /**
     * Each flag field is a (WIDTH, OFFSET) pair handed to BitUtil. The pairs sit end to end in
     * flags without overlap, from italic at bit 0 to hidden at bit 30: UNDERLINE covers bits 2-3,
     * UNDERLINE_SHAPE bits 4-7, OUTLINE bits 8-10 and ALIGN bits 21-24.
     */
    public static final int     ITALIC_WIDTH    = 1;
    public static final int     ITALIC_OFFSET   = 0;

    public static final int     BOLD_WIDTH      = 1;
    public static final int     BOLD_OFFSET     = 1;

    public static final int     UNDERLINE_WIDTH = 2;
    public static final int     UNDERLINE_OFFSET= 2;

    public static final int     UNDERLINE_SHAPE_WIDTH   = 4;
    public static final int     UNDERLINE_SHAPE_OFFSET  = 4;

    public static final int     OUTLINE_WIDTH   = 3;
    public static final int     OUTLINE_OFFSET  = 8;

    public static final int     SHADOW_WIDTH    = 2;
    public static final int     SHADOW_OFFSET   = 11;

    public static final int     EMBOSS_WIDTH    = 1;
    public static final int     EMBOSS_OFFSET   = 13;

    public static final int     ENGRAVE_WIDTH   = 1;
    public static final int     ENGRAVE_OFFSET  = 14;

    public static final int     SUPERSCRIPT_WIDTH   = 1;
    public static final int     SUPERSCRIPT_OFFSET  = 15;

    public static final int     SUBSCRIPT_WIDTH = 1;
    public static final int     SUBSCRIPT_OFFSET= 16;

    public static final int     STRIKE_WIDTH    = 1;
    public static final int     STRIKE_OFFSET   = 17;

    public static final int     EMPHASIS_WIDTH  = 3;
    public static final int     EMPHASIS_OFFSET = 18;

    public static final int     ALIGN_WIDTH     = 4;
    public static final int     ALIGN_OFFSET    = 21;

    public static final int     KERNING_WIDTH   = 1;
    public static final int     KERNING_OFFSET  = 25;

    public static final int     SPACING_WIDTH   = 4;
    public static final int     SPACING_OFFSET  = 26;

    public static final int     HIDDEN_WIDTH    = 1;
    public static final int     HIDDEN_OFFSET   = 30;

    /**
     * Index 0 to 6 selects a face. writeFields, readFields, equals and isValid loop exactly seven
     * times, so all per-face arrays must keep length 7.
     */
    private int[]   faceIds     = new int[7];
    private short[] ratios      = new short[7];
    private byte[]  spacings    = new byte[7];
    private short[] sizes       = new short[7];
    private byte[]  offsets     = new byte[7];
    /**
     * Signed bytes: the setters narrow an int with a (byte) cast, so setShadowOffsetX(200) stores
     * -56 and getShadowOffsetX then returns -56.
     */
    private byte    shadowOffsetX;
    private byte    shadowOffsetY;
    private short[] extraValues = new short[2];
    /**
     * Read from the stream as an unsigned 32-bit value and narrowed to int. getScaledSize and
     * getScaledOffset scale this base by the per-face percentages.
     */
    private int     height;
    /**
     * Packed bit fields described by the constants above; moved whole with readLong and writeLong.
     */
    private long    flags;
    /**
     * Colours are held in longs so that the unsigned 32-bit values from readUInt keep their full
     * range without going negative.
     */
    private long    textColor;
    private long    underlineColor;
    private long    shadeColor;
    private long    shadowColor;
    /**
     * Set to -1 by the default constructor and by copyFrom whenever the contents are replaced.
     */
    private int     cachedIndex;

    //______________________________________________________________________
    //	Constructors
    //______________________________________________________________________

    public CharShape()
    {
        // Only shade colour, shadow colour and shadow offsets get non-zero starting values here.
        // Height and the per-face sizes and ratios stay 0 until isValid or readFields sets them.
        shadeColor  = 0xFFFFFF;
        shadowColor = 0xC0C0C0;
        shadowOffsetX = 10;
        shadowOffsetY = 10;
        cachedIndex = -1;
    }

    public CharShape(CharShape other)
    {
        // Nothing is copied; all fields keep their initial values.
    }

    //______________________________________________________________________
    //	Defaults
    //______________________________________________________________________

    // Resets height, per-face size/ratio and shadow settings to their defaults.
    public boolean isValid()
    {
        // The height comes from converting 10 points with ObjectKinds.pointsToUnits, so its number
        // depends on that unit.
        setHeight(ObjectKinds.pointsToUnits(10));

        // Every face gets 100 percent size and ratio, which makes getScaledSize return the height
        // unchanged.
        for (int i = 0; i < 7; i++)
        {
            setSize(i, 100L);
            setRatio(i, 100L);
        }

        // After this call shadowColor is 0xB2B2B2, not the 0xC0C0C0 the constructor sets.
        setShadowColor(0xB2B2B2);
        setShadowOffsetX(10);
        setShadowOffsetY(10);
        // Always returns true. Because it overwrites state, calling it after readFields replaces
        // the height, sizes, ratios and shadow values that were read.
        return true;
    }

    //______________________________________________________________________
    //	Methods
    //______________________________________________________________________

    public final boolean copyFrom(CharShape other)
    {
        // Copies element by element into this object's own arrays, so the two shapes never share
        // an array and later edits to other do not show here. other must not be null.
        for (int i = 0; i < faceIds.length; i++)
            faceIds[i] = other.faceIds[i];
        for (int i = 0; i < ratios.length; i++)
            ratios[i] = other.ratios[i];
        for (int i = 0; i < spacings.length; i++)
            spacings[i] = other.spacings[i];
        for (int i = 0; i < sizes.length; i++)
            sizes[i] = other.sizes[i];
        for (int i = 0; i < offsets.length; i++)
            offsets[i] = other.offsets[i];
        shadowOffsetX = other.shadowOffsetX;
        shadowOffsetY = other.shadowOffsetY;
        for (int i = 0; i < extraValues.length; i++)
            extraValues[i] = other.extraValues[i];
        height = other.height;
        flags = other.flags;
        textColor = other.textColor;
        underlineColor = other.underlineColor;
        shadeColor = other.shadeColor;
        shadowColor = other.shadowColor;
        // cachedIndex is not taken from other; it goes back to -1, as in the default constructor.
        cachedIndex = -1;
        return true;
    }

    public boolean equals(Object obj)
    {
        // obj must be a non-null CharShape. The cast has no type check, so any other type raises
        // ClassCastException.
        final CharShape cs = (CharShape) obj;

        // Faces compare by the row their ids resolve to in the current document's font table, so
        // two different ids that map to the same row count as equal. DocumentContext.current()
        // must be set whenever equals runs.
        FontTable fontTable = DocumentContext.current().getFontTable();
        for (int i = 0; i < 7; i++)
        {
            ItemKey e1 = fontTable.getEntry(i, faceIds[i]);
            ItemKey e2 = fontTable.getEntry(i, cs.faceIds[i]);
            if (e1.row != e2.row)
                return false;
        }

        // The remaining fields compare exactly, and the first difference returns false.
        for (int i = 0; i < ratios.length; i++)
            if (ratios[i] != cs.ratios[i])
                return false;
        for (int i = 0; i < spacings.length; i++)
            if (spacings[i] != cs.spacings[i])
                return false;
        for (int i = 0; i < sizes.length; i++)
            if (sizes[i] != cs.sizes[i])
                return false;
        for (int i = 0; i < offsets.length; i++)
            if (offsets[i] != cs.offsets[i])
                return false;
        if (shadowOffsetX != cs.shadowOffsetX)
            return false;
        if (shadowOffsetY != cs.shadowOffsetY)
            return false;
        for (int i = 0; i < extraValues.length; i++)
            if (extraValues[i] != cs.extraValues[i])
                return false;
        if (height != cs.height)
            return false;
        if (flags != cs.flags)
            return false;
        if (textColor != cs.textColor)
            return false;
        if (underlineColor != cs.underlineColor)
            return false;
        if (shadeColor != cs.shadeColor)
            return false;
        if (shadowColor != cs.shadowColor)
            return false;
        return true;
    }

    /**
     * One entry point both reads and writes. id is used only on the read path, where it labels the
     * debug dump.
     */
    public void serialize(DataStream out, int id)
            throws IOException, XmlModelException
    {
        if (out.isWriting()) writeFields(out);
        else readFields(out, id);
    }

    /**
     * The write order is the record layout: faces, ratios, spacings, sizes, offsets, then height,
     * flags, the shadow offsets and the four colours. readFields reads in exactly this order, so
     * any change must be made in both.
     */
    void writeFields(final DataStream out) throws IOException, XmlModelException
    {
        HwpIdMapping ids = out.getDocument().getContext();

        // Opens the record with the same value, 21, that readFields passes to beginRead; endRecord
        // at the end closes it.
        out.beginWrite(21L);

        // Internal face ids are turned into the ids stored in the file through the document's
        // HwpIdMapping, one lookup per face slot.
        for (int i = 0; i < 7; i++)
            out.writeInt((int) ids.getFaceName(i, faceIds[i]));

        for (int i = 0; i < 7; i++)
            out.writeShort(ratios[i]);
        for (int i = 0; i < 7; i++)
            out.writeByte(spacings[i]);
        for (int i = 0; i < 7; i++)
            out.writeShort(sizes[i]);
        for (int i = 0; i < 7; i++)
            out.writeByte(offsets[i]);

        // Height goes out as unsigned 32 bits; readFields narrows it back to int.
        out.writeUInt(height);
        out.writeLong(flags);
        out.writeByte(shadowOffsetX);
        out.writeByte(shadowOffsetY);
        out.writeUInt(textColor);
        out.writeUInt(underlineColor);
        out.writeUInt(shadeColor);
        out.writeUInt(shadowColor);

        out.endRecord();
    }

    void readFields(final DataStream in, int id)
    throws IOException, XmlModelException
    {
        HwpIdMapping ids = in.getDocument().getContext();

        in.beginRead(21L);

        for (int i = 0; i < 7; i++)
        {
            // The stored value is the file-side face id. lookupFaceName maps it back to an
            // internal id for slot i, the reverse of getFaceName in writeFields.
            int hint = in.readInt();
            faceIds[i] = (int) ids.lookupFaceName(i, hint);
        }

        for (int i = 0; i < 7; i++)
            ratios[i] = in.readShort();
        for (int i = 0; i < 7; i++)
            spacings[i] = in.readByte();
        for (int i = 0; i < 7; i++)
            sizes[i] = in.readShort();
        for (int i = 0; i < 7; i++)
            offsets[i] = in.readByte();

        // Unsigned values above Integer.MAX_VALUE become negative after the int cast.
        height = (int) in.readUInt();
        flags = in.readLong();
        shadowOffsetX = in.readByte();
        shadowOffsetY = in.readByte();
        textColor = in.readUInt();
        underlineColor = in.readUInt();
        shadeColor = in.readUInt();
        shadowColor = in.readUInt();

        // The dump runs before endRecord, while the record is still open.
        if (DebugLog.DUMP_ENABLED) dumpFields(id);

        in.endRecord();
    }

    /**
     * Prints one line per face, then one attribute line. Nothing is printed unless
     * DebugLog.DUMP_ENABLED is set.
     */
    void dumpFields(int id)
    {
        if (DebugLog.DUMP_ENABLED)
        {
            DebugLog.printSection(1, new StringBuffer().append("[CharShape ID =").append(id).append("]").toString());

            for (int i = 0; i < 7; i++)
            {
                DebugLog.print(0, new StringBuffer("<FACE ").append(Integer.toString(i)).append("> ID=").append(Integer.toString(faceIds[i]))
                                  .append(", Ratio=").append(Integer.toString(ratios[i])).append(", Spacing=").append(Integer.toString(spacings[i]))
                                  .append(", Size=").append(Integer.toString(sizes[i])).append(", Offset=").append(Integer.toString(offsets[i]))
                                  .append("\r\n").toString());
            }

            // attr stays null until the first set attribute, which prepends a single comma. Later
            // attributes are appended with no separator, so italic plus bold gives ",ITALICBOLD".
            // If no attribute is set, StringBuffer.append(String) writes the word null into the
            // line.
            String attr = null;
            if (isItalic())
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("ITALIC").toString();
            }

            if (isBold())
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("BOLD").toString();
            }

            // Underline, outline and shadow are multi-bit types, so each is shown only when
            // non-zero, together with its value.
            if (getUnderlineType() != 0)
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("<UNDERLINE Type=").append(Long.toString(getUnderlineType())).append(", Shape=")
                           .append(Long.toString(getUnderlineShape())).append(", Color=0x").append(Long.toHexString(underlineColor))
                           .append(">").toString();
            }

            if (getOutlineType() != 0)
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("<OUTLINE Type=").append(Long.toString(getOutlineType())).append(">").toString();
            }

            if (getShadowType() != 0)
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("<SHADOW Type=%u").append(Long.toString(getShadowType()))
                           .append(", Color=0x%x").append(Long.toString(shadowColor))
                           .append(", OffsetX=%d").append(Short.toString((short) shadowOffsetX))
                           .append(", OffsetY=%d").append(Short.toString((short) shadowOffsetY))
                           .append(">").toString();
            }

            if (isEmboss())
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("EMBOSS").toString();
            }

            if (isEngrave())
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("ENGRAVE").toString();
            }

            if (isSuperscript())
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("SUPERSCRIPT").toString();
            }

            if (isSubscript())
            {
                if (attr == null) attr = new String(",");
                attr = new StringBuffer(attr).append("SUBSCRIPT").toString();
            }

            DebugLog.print(0, new StringBuffer().append("<Attribute> Height=").append(Long.toString(height)).append(", TextColor=0x").append(Long.toHexString(textColor)).append(", ShadeColor=0x").append(Long.toHexString(shadeColor)).append(" ").append(attr).append("\r\n").toString());

            DebugLog.indent(-1);
        }
    }

    //______________________________________________________________________
    //	Get/Set Methods
    //______________________________________________________________________

    public final boolean isItalicBit()
    {
        // Italic is bit 0 of flags; any non-zero field value reads as true.
        return BitUtil.getBits(flags, ITALIC_OFFSET, ITALIC_WIDTH) != 0;
    }

    public final void setItalicBit(int bit)
    {
        // Only the bits named by ITALIC_OFFSET and ITALIC_WIDTH are replaced; the rest of flags is
        // passed through to setBits unchanged.
        flags = BitUtil.setBits(flags, ITALIC_OFFSET, ITALIC_WIDTH, bit);
    }

    /**
     * Plain alias of isItalicBit, the form dumpFields calls; the other is/get wrappers below
     * follow the same pattern.
     */
    public final boolean isItalic()
    {
        return isItalicBit();
    }

    public final boolean isBoldBit()
    {
        return BitUtil.getBits(flags, BOLD_OFFSET, BOLD_WIDTH) != 0;
    }

    public final void setBoldBit(int bit)
    {
        flags = BitUtil.setBits(flags, BOLD_OFFSET, BOLD_WIDTH, bit);
    }

    public final boolean isBold()
    {
        return isBoldBit();
    }

    public final long getUnderlineTypeBits()
    {
        // Two bits (2 and 3), so the type ranges from 0 to 3. dumpFields treats 0 as no underline.
        return BitUtil.getBits(flags, UNDERLINE_OFFSET, UNDERLINE_WIDTH);
    }

    public final void setUnderlineTypeBits(int bits)
    {
        flags = BitUtil.setBits(flags, UNDERLINE_OFFSET, UNDERLINE_WIDTH, bits);
    }

    public final long getUnderlineType()
    {
        return getUnderlineTypeBits();
    }

    public final long getUnderlineShapeBits()
    {
        // Four bits (4 to 7), so the shape ranges from 0 to 15.
        return BitUtil.getBits(flags, UNDERLINE_SHAPE_OFFSET, UNDERLINE_SHAPE_WIDTH);
    }

    public final void setUnderlineShapeBits(int bits)
    {
        flags = BitUtil.setBits(flags, UNDERLINE_SHAPE_OFFSET, UNDERLINE_SHAPE_WIDTH, bits);
    }

    public final long getUnderlineShape()
    {
        return getUnderlineShapeBits();
    }

    public final long getOutlineBits()
    {
        // Three bits (8 to 10), values 0 to 7. dumpFields treats 0 as no outline.
        return BitUtil.getBits(flags, OUTLINE_OFFSET, OUTLINE_WIDTH);
    }

    public final void setOutlineBits(int bits)
    {
        flags = BitUtil.setBits(flags, OUTLINE_OFFSET, OUTLINE_WIDTH, bits);
    }

    public final long getOutlineType()
    {
        return getOutlineBits();
    }

    public final long getShadowBits()
    {
        // Two bits (11 and 12), values 0 to 3. dumpFields prints the shadow only when this is
        // non-zero.
        return BitUtil.getBits(flags, SHADOW_OFFSET, SHADOW_WIDTH);
    }

    public final void setShadowBits(int bits)
    {
        flags = BitUtil.setBits(flags, SHADOW_OFFSET, SHADOW_WIDTH, bits);
    }

    public final long getShadowType()
    {
        return getShadowBits();
    }

    public final boolean isEmbossBit()
    {
        // Emboss is bit 13 and engrave bit 14. They are separate bits, so both can be set at once.
        return BitUtil.getBits(flags, EMBOSS_OFFSET, EMBOSS_WIDTH) != 0;
    }

    public final void setEmbossBit(int bit)
    {
        flags = BitUtil.setBits(flags, EMBOSS_OFFSET, EMBOSS_WIDTH, bit);
    }

    public final boolean isEmboss()
    {
        return isEmbossBit();
    }

    public final boolean isEngraveBit()
    {
        return BitUtil.getBits(flags, ENGRAVE_OFFSET, ENGRAVE_WIDTH) != 0;
    }

    public final void setEngraveBit(int bit)
    {
        flags = BitUtil.setBits(flags, ENGRAVE_OFFSET, ENGRAVE_WIDTH, bit);
    }

    public final boolean isEngrave()
    {
        return isEngraveBit();
    }

    public final boolean isSuperscriptBit()
    {
        // Superscript is bit 15 and subscript bit 16, again separate bits that can both be set.
        return BitUtil.getBits(flags, SUPERSCRIPT_OFFSET, SUPERSCRIPT_WIDTH) != 0;
    }

    public final void setSuperscriptBit(int bit)
    {
        flags = BitUtil.setBits(flags, SUPERSCRIPT_OFFSET, SUPERSCRIPT_WIDTH, bit);
    }

    public final boolean isSuperscript()
    {
        return isSuperscriptBit();
    }

    public final boolean isSubscriptBit()
    {
        return BitUtil.getBits(flags, SUBSCRIPT_OFFSET, SUBSCRIPT_WIDTH) != 0;
    }

    public final void setSubscriptBit(int bit)
    {
        flags = BitUtil.setBits(flags, SUBSCRIPT_OFFSET, SUBSCRIPT_WIDTH, bit);
    }

    public final boolean isSubscript()
    {
        return isSubscriptBit();
    }

    public final boolean isStrikeBit()
    {
        // Strike is bit 17.
        return BitUtil.getBits(flags, STRIKE_OFFSET, STRIKE_WIDTH) != 0;
    }

    public final void setStrikeBit(int bit)
    {
        flags = BitUtil.setBits(flags, STRIKE_OFFSET, STRIKE_WIDTH, bit);
    }

    public final boolean isStrike()
    {
        return isStrikeBit();
    }

    public final long getEmphasisBits()
    {
        // Three bits (18 to 20), values 0 to 7.
        return BitUtil.getBits(flags, EMPHASIS_OFFSET, EMPHASIS_WIDTH);
    }

    public final void setEmphasisBits(int bits)
    {
        flags = BitUtil.setBits(flags, EMPHASIS_OFFSET, EMPHASIS_WIDTH, bits);
    }

    public final long getEmphasis()
    {
        return getEmphasisBits();
    }

    public final long getAlignBits()
    {
        // Four bits (21 to 24), values 0 to 15.
        return BitUtil.getBits(flags, ALIGN_OFFSET, ALIGN_WIDTH);
    }

    public final void setAlignBits(int bits)
    {
        flags = BitUtil.setBits(flags, ALIGN_OFFSET, ALIGN_WIDTH, bits);
    }

    public final long getAlign()
    {
        return getAlignBits();
    }

    public final boolean isKerningBit()
    {
        // Kerning is bit 25.
        return BitUtil.getBits(flags, KERNING_OFFSET, KERNING_WIDTH) != 0;
    }

    public final void setKerningBit(int bit)
    {
        flags = BitUtil.setBits(flags, KERNING_OFFSET, KERNING_WIDTH, bit);
    }

    public final boolean isKerning()
    {
        return isKerningBit();
    }

    public final long getSpacingBits()
    {
        // Four bits (26 to 29) of flags, independent of the per-face spacings array.
        return BitUtil.getBits(flags, SPACING_OFFSET, SPACING_WIDTH);
    }

    public final void setSpacingBits(int bits)
    {
        flags = BitUtil.setBits(flags, SPACING_OFFSET, SPACING_WIDTH, bits);
    }

    public final long getSpacingType()
    {
        return getSpacingBits();
    }

    public final boolean isHiddenBit()
    {
        // Hidden is bit 30, the highest field; no accessor covers bit 31 or above of flags.
        return BitUtil.getBits(flags, HIDDEN_OFFSET, HIDDEN_WIDTH) != 0;
    }

    public final void setHiddenBit(int bit)
    {
        flags = BitUtil.setBits(flags, HIDDEN_OFFSET, HIDDEN_WIDTH, bit);
    }

    public final boolean isHidden()
    {
        return isHiddenBit();
    }

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * Same value as getHeight. Each ...Value getter below likewise returns its plain getter's
     * result.
     */
    public final int getHeightValue()
    {
        return getHeight();
    }

    public final long getUnderlineColor()
    {
        return underlineColor;
    }

    public final void setUnderlineColor(long bgr)
    {
        // Stored unchanged with no range check; writeFields writes it with writeUInt.
        underlineColor = bgr;
    }

    public final long getUnderlineColorValue()
    {
        return getUnderlineColor();
    }

    public final long getShadowColor()
    {
        return shadowColor;
    }

    public final void setShadowColor(long bgr)
    {
        shadowColor = bgr;
    }

    public final long getShadowColorValue()
    {
        return getShadowColor();
    }

    public final int getShadowOffsetX()
    {
        return shadowOffsetX;
    }

    public final void setShadowOffsetX(int x)
    {
        shadowOffsetX = (byte) x;
    }

    public final int getShadowOffsetXValue()
    {
        return getShadowOffsetX();
    }

    public final int getShadowOffsetY()
    {
        return shadowOffsetY;
    }

    public final void setShadowOffsetY(int y)
    {
        shadowOffsetY = (byte) y;
    }

    public final int getShadowOffsetYValue()
    {
        return getShadowOffsetY();
    }

    public final long getShadeColor()
    {
        return shadeColor;
    }

    public final void setShadeColor(long bgr)
    {
        shadeColor = bgr;
    }

    public final long getShadeColorValue()
    {
        return getShadeColor();
    }

    public final long getTextColor()
    {
        return textColor;
    }

    public final void setTextColor(long bgr)
    {
        textColor = bgr;
    }

    public final long getTextColorValue()
    {
        return getTextColor();
    }

    //______________________________________________________________________
    //	FACE get/set Methods
    //______________________________________________________________________

    public final String getFaceName(int face)
    {
        return getFontEntry(face).id.key;
    }

    public final short getFaceCode(int face)
    {
        return (short) getFontEntry(face).row;
    }

    public final long getFaceId(int face)
    {
        // The range check runs only when DebugLog.ASSERT_ENABLED is set. Otherwise a face outside
        // 0 to 6 fails with ArrayIndexOutOfBoundsException on the array access; the getters and
        // setters below follow the same rule.
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }
        // The stored int widens to long.
        return faceIds[face];
    }

    public final long getSize(int face)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }
        return sizes[face];
    }

    public final long getRatio(int face)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }
        return ratios[face];
    }

    public final int getSpacing(int face)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }
        return spacings[face];
    }

    public final int getOffset(int face)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }
        return offsets[face];
    }

    public final void setFaceId(int face, long id)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }
        // The id is narrowed to int, so only values within int range come back unchanged from
        // getFaceId.
        faceIds[face] = (int) id;
    }

    public final void setSize(int face, long percent)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }

        if (DebugLog.ASSERT_ENABLED)
        {
            // Size is a percentage checked to 10..250 only under assertions. It is stored as a
            // short, so 150 means one and a half times the height in getScaledSize.
            DebugLog.verify(percent >= 10L && percent <= 250L);
        }
        sizes[face] = (short) percent;
    }

    public final void setRatio(int face, long percent)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }

        if (DebugLog.ASSERT_ENABLED)
        {
            // Ratio must be 50 to 200 percent, again checked only when assertions are on.
            DebugLog.verify(percent >= 50L && percent <= 200L);
        }
        ratios[face] = (short) percent;
    }

    public final void setSpacing(int face, int percent)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }

        if (DebugLog.ASSERT_ENABLED)
        {
            // Spacing of -50 to 50 percent fits in the signed byte it is stored in.
            DebugLog.verify(percent >= -50 && percent <= 50);
        }
        spacings[face] = (byte) percent;
    }

    public final void setOffset(int face, int percent)
    {
        if (DebugLog.ASSERT_ENABLED)
        {
            DebugLog.verify(face >= 0 && face < 7);
        }

        if (DebugLog.ASSERT_ENABLED)
        {
            // An offset of -100 to 100 percent also fits a signed byte; larger values wrap in the
            // cast.
            DebugLog.verify(percent >= -100 && percent <= 100);
        }
        offsets[face] = (byte) percent;
    }

    //______________________________________________________________________
    //	Other Methods
    //______________________________________________________________________

    public final int getScaledSize(int face)
    {
        // Scales the base height by the face's size percentage: height 1000 with size 150 gives
        // 1000 * 150 / 100 = 1500.
        return scale(height, (int) getSize(face));
    }

    public final int getScaledOffset(int face)
    {
        // Integer arithmetic truncates toward zero: height 1005 with offset 3 gives 3015 / 100 =
        // 30, and height 1000 with offset -15 gives -150. The product is an int, so it wraps when
        // height times offset exceeds int range.
        return (height * getOffset(face)) / 100;
    }

    public final Extent getFontInfo(int face)
    {
        if (DebugLog.ASSERT_ENABLED) DebugLog.report(false, "not yet");
        return null;
    }

    public final ItemKey getFontEntry(int face)
    {
        if (DebugLog.ASSERT_ENABLED) DebugLog.report(false, "not yet");
        return null;
    }

    public final boolean setFace(int face, String faceName, long faceCode)
    {
        if (DebugLog.ASSERT_ENABLED) DebugLog.report(false, "not yet");

        long faceId = -1;
        if ((int) faceId == -1)
            return false;

        setFaceId(face, faceId);
        return true;
    }

    private static int scale(int len, int scale)
    {
        // A 100 percent scale returns len unchanged, with no multiply. Otherwise len * scale is
        // computed in int before dividing; for example, scale(1000, 80) is 800.
        return (scale == 100) ? len : (len * scale / 100);
    }

}
