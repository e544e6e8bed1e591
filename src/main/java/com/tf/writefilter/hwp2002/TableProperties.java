/*
 * Fixed record of nine 32-bit words held in a byte buffer: eight value slots at offsets 0 to 28
 * and a flag word at 32. The accessors read and write these slots in place. Each flag setter reads
 * the whole flag word, changes one bit and writes the word back, so the other bits survive.
 * readWrite moves the nine words in offset order between the buffer and a DataStream, so the
 * stream layout mirrors the buffer layout.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;
import java.io.IOException;

/**
 * Fixed-size record of eight 32-bit fields followed by a flag word.
 */


public class TableProperties extends LittleEndianBuffer
{
    /**
     * 0x24 = 36 bytes, that is, nine 4-byte words at offsets 0, 4, ..., 32.
     */
    public static final int RECORD_SIZE = 0x24;
    /**
     * The accessors pair widths with offsets by use, not by letter order: BIT_WIDTH_B goes with
     * bit 1 (BIT_OFFSET_0 + 1), and BIT_WIDTH_D goes with bit 31. Every width is 1, so each flag
     * is a single bit.
     */
    public static final int BIT_WIDTH_A = 0x01;
    public static final int BIT_OFFSET_0 = 0;
    public static final int BIT_WIDTH_B = 0x01;
    public static final int BIT_WIDTH_C = 0x01;
    public static final int BIT_WIDTH_D = 0x01;
    public static final int BIT_OFFSET_16 = 16;
    public static final int BIT_WIDTH_E = 0x01;
    public static final int BIT_OFFSET_17 = 17;
    public static final int BIT_WIDTH_F = 0x01;
    public static final int BIT_OFFSET_18 = 18;
    public static final int BIT_WIDTH_G = 0x01;
    public static final int BIT_OFFSET_19 = 19;
    public static final int BIT_WIDTH_H = 0x01;
    public static final int BIT_OFFSET_20 = 20;
    public static final int BIT_WIDTH_I = 0x01;
    public static final int BIT_OFFSET_21 = 21;
    public static final int BIT_WIDTH_J = 0x01;
    public static final int BIT_OFFSET_31 = 31;
    /**
     * Byte offsets of the nine words; FIELD_OFFSET_32 holds the flag word used by every flag
     * accessor.
     */
    public static final int FIELD_OFFSET_0 = 0;
    public static final int FIELD_OFFSET_4 = 4;
    public static final int FIELD_OFFSET_8 = 8;
    public static final int FIELD_OFFSET_12 = 12;
    public static final int FIELD_OFFSET_16 = 16;
    public static final int FIELD_OFFSET_20 = 20;
    public static final int FIELD_OFFSET_24 = 24;
    public static final int FIELD_OFFSET_28 = 28;
    public static final int FIELD_OFFSET_32 = 32;

    public
    TableProperties()
    {
        super();
    }

    /**
     * The accessors touch bytes up to offset 35, so a wrapped array needs at least RECORD_SIZE
     * bytes.
     */
    public
    TableProperties(byte[] bytes)
    {
        super(bytes);
    }

    public
    TableProperties(byte[] bytes, int bufLen)
    {
        super(bytes, bufLen);
    }

    /**
     * Slot 0 is read unsigned into a long, so bits 0xFFFFFFFF come back as 4294967295. The same
     * bits in slots 4 to 28 read as -1.
     */
    public final long getSlot0()
    {
        return readUnsignedInt(FIELD_OFFSET_0);
    }

    public final void setSlot0(long i)
    {
        putInt(FIELD_OFFSET_0, i);
    }

    public final int getSlot4()
    {
        return (int)readInt(FIELD_OFFSET_4);
    }

    /**
     * The (int) cast keeps only the low 32 bits, so 0x100000005L is stored as 5. Values from
     * 0x80000000L upward read back negative.
     */
    public final void setSlot4(long i)
    {
        writeInt(FIELD_OFFSET_4, (int)i);
    }

    public final int getSlot8()
    {
        return (int)readInt(FIELD_OFFSET_8);
    }

    public final void setSlot8(long i)
    {
        writeInt(FIELD_OFFSET_8, (int)i);
    }

    public final int getSlot12()
    {
        return (int)readInt(FIELD_OFFSET_12);
    }

    public final void setSlot12(long i)
    {
        writeInt(FIELD_OFFSET_12, (int)i);
    }

    public final int getSlot16()
    {
        return (int)readInt(FIELD_OFFSET_16);
    }

    public final void setSlot16(long i)
    {
        writeInt(FIELD_OFFSET_16, (int)i);
    }

    public final int getSlot20()
    {
        return (int)readInt(FIELD_OFFSET_20);
    }

    public final void setSlot20(long i)
    {
        writeInt(FIELD_OFFSET_20, (int)i);
    }

    public final int getSlot24()
    {
        return (int)readInt(FIELD_OFFSET_24);
    }

    public final void setSlot24(long i)
    {
        writeInt(FIELD_OFFSET_24, (int)i);
    }

    public final int getSlot28()
    {
        return (int)readInt(FIELD_OFFSET_28);
    }

    public final void setSlot28(long i)
    {
        writeInt(FIELD_OFFSET_28, (int)i);
    }

    /**
     * Extracts bit 0 of the flag word, giving 0 or 1.
     */
    public final long getFlag0()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_0, BIT_WIDTH_A);
    }

    /**
     * Read-modify-write of the flag word. For example, word 0x00010000 with setFlag0(1) becomes
     * 0x00010001, and bit 16 is kept.
     */
    public final void setFlag0(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_0, BIT_WIDTH_A, (int)value));
    }

    /**
     * Bit 1 of the flag word, addressed as BIT_OFFSET_0 + 1.
     */
    public final long getFlag1()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_0 + 1, BIT_WIDTH_B);
    }

    public final void setFlag1(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_0 + 1, BIT_WIDTH_B, (int)value));
    }

    public final long getFlag16()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_16, BIT_WIDTH_E);
    }

    public final void setFlag16(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_16, BIT_WIDTH_E, (int)value));
    }

    public final long getFlag17()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_17, BIT_WIDTH_F);
    }

    public final void setFlag17(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_17, BIT_WIDTH_F, (int)value));
    }

    public final long getFlag18()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_18, BIT_WIDTH_G);
    }

    public final void setFlag18(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_18, BIT_WIDTH_G, (int)value));
    }

    public final long getFlag19()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_19, BIT_WIDTH_H);
    }

    public final void setFlag19(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_19, BIT_WIDTH_H, (int)value));
    }

    public final long getFlag20()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_20, BIT_WIDTH_I);
    }

    public final void setFlag20(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_20, BIT_WIDTH_I, (int)value));
    }

    public final long getFlag21()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_21, BIT_WIDTH_J);
    }

    public final void setFlag21(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_21, BIT_WIDTH_J, (int)value));
    }

    /**
     * The flag word is read unsigned, so a set bit 31 yields 1 instead of a sign bit.
     */
    public final long getFlag31()
    {
        return BitUtil.getBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_31, BIT_WIDTH_D);
    }

    public final void setFlag31(long value)
    {
        putInt(FIELD_OFFSET_32, BitUtil.setBits(readUnsignedInt(FIELD_OFFSET_32), BIT_OFFSET_31, BIT_WIDTH_D, (int)value));
    }

    /**
     * Nine words in offset order 0 to 32. Slot 0 and the flag word travel as unsigned 32-bit
     * values, the other seven as signed. Both branches must keep this exact sequence.
     */
    void
    readWrite(DataStream stream) throws IOException, XmlModelException
    {
        if(stream.isWriting())
        {
            stream.writeUInt32(readUnsignedInt(FIELD_OFFSET_0));
            stream.writeInt32(readInt(FIELD_OFFSET_4));
            stream.writeInt32(readInt(FIELD_OFFSET_8));
            stream.writeInt32(readInt(FIELD_OFFSET_12));
            stream.writeInt32(readInt(FIELD_OFFSET_16));
            stream.writeInt32(readInt(FIELD_OFFSET_20));
            stream.writeInt32(readInt(FIELD_OFFSET_24));
            stream.writeInt32(readInt(FIELD_OFFSET_28));
            stream.writeUInt32(readUnsignedInt(FIELD_OFFSET_32));
        }
        else
        {
            // The read branch mirrors the write order word for word, then dumps the fields when
            // verbose logging is on.
            putInt(FIELD_OFFSET_0, stream.readUInt32());
            writeInt(FIELD_OFFSET_4, (int)stream.readInt32());
            writeInt(FIELD_OFFSET_8, (int)stream.readInt32());
            writeInt(FIELD_OFFSET_12, (int)stream.readInt32());
            writeInt(FIELD_OFFSET_16, (int)stream.readInt32());
            writeInt(FIELD_OFFSET_20, (int)stream.readInt32());
            writeInt(FIELD_OFFSET_24, (int)stream.readInt32());
            writeInt(FIELD_OFFSET_28, (int)stream.readInt32());
            putInt(FIELD_OFFSET_32, stream.readUInt32());
            if(DebugLog.verbose)
            {
                dumpFields();
            }
        }
    }

    public void dumpFields()
    {
        if(DebugLog.verbose)
        {
            DebugLog.log(0, "<TP=" + Long.toString(0L)
                        + ",VP=" + Long.toString(readUnsignedInt(FIELD_OFFSET_4))
                        + ",VS=" + Long.toString(readInt(FIELD_OFFSET_8))
                        + ",TH=" + Long.toString(readInt(FIELD_OFFSET_12))
                        + ",BL=" + Long.toString(readInt(FIELD_OFFSET_16))
                        + ",SP=" + Long.toString(readInt(FIELD_OFFSET_20))
                        + ",HP=" + Long.toString(readInt(FIELD_OFFSET_24))
                        + ",HS=" + Long.toString(readInt(FIELD_OFFSET_28))
                        + ",FL=0x" + Long.toHexString(readUnsignedInt(FIELD_OFFSET_32))
                        + "> ");
       }
    }

    /**
     * Clears all flag bits at once and leaves the eight value slots untouched.
     */
    public final void clearFlags()
    {
        putInt(FIELD_OFFSET_32, 0L);
    }
}
