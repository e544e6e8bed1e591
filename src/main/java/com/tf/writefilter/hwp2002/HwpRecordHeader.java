/*
 * Eight-byte little-endian record: an unsigned 32-bit position at offset 0 and an id at offset 4,
 * both read and written through the inherited buffer accessors. The id is handled as a char-shape
 * id. It is mapped through the document's id mapping on every read or write and counted in the
 * SharedTables.current() reference table.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;

public class HwpRecordHeader extends LittleEndianBuffer
{
    public static final int POS_OFFSET = 0;
    public static final int ID_OFFSET = 4;
    public static final int SIZE = 8;

    public HwpRecordHeader()
    {
    }

    public HwpRecordHeader(byte buffer[])
    {
        super(buffer);
    }

    public HwpRecordHeader(byte buffer[], int offset)
    {
        super(buffer, offset);
    }

    public final long getPos()
    {
        return readUnsignedInt(0);
    }

    public final long getId()
    {
        return readUnsignedInt(4);
    }

    public final void setPos(long value)
    {
        putInt(0, value);
    }

    public final void setId(long value)
    {
        putInt(4, value);
    }

    public final void reset()
    {
        putInt(0, 0L);
        putInt(4, 0L);
    }

    /**
     * The cast keeps the low 32 bits, so an id above Integer.MAX_VALUE reaches the table as a
     * negative number, e.g. 0x80000000 becomes -2147483648.
     */
    public final void registerId()
    {
        SharedTables.current().addRef((int)getId());
    }

    public final void unregisterId()
    {
        SharedTables.current().release((int)getId());
    }

    /**
     * Works both ways on the stream. When writing, it emits the position and the id mapped through
     * getCharShape. When reading, it maps the read id with lookupCharShape, adds a reference to it
     * itself, and then stores both values, so a registerId call after it would count the id twice.
     */
    public final void readFrom(DataStream stream)
        throws IOException, XmlModelException
    {
        HwpIdMapping mapping = stream.getDocument().getContext();
        if(stream.isWriting())
        {
            long pos = getPos();
            long id = mapping.getCharShape(getId());
            stream.writeDword(pos);
            stream.writeDword(id);
        } else
        {
            long pos = stream.readDword();
            long id = stream.readDword();
            id = mapping.lookupCharShape(id);
            SharedTables.current().addRef((int)id);
            setPos(pos);
            setId(id);
            if(DebugLog.traceEnabled)
                dumpPosition();
        }
    }

    public final void dumpPosition()
    {
        if(DebugLog.traceEnabled && DebugLog.isVerbose())
            DebugLog.print(0, (new StringBuffer()).append("<Pos=").append(Long.toString(getPos())).append(",ID=").append(Long.toString(getId())).append("> \r\n").toString());
    }

    /**
     * Delegates to readFrom, so it reads or writes according to the stream's mode.
     */
    public final void serialize(DataStream stream)
        throws IOException, XmlModelException
    {
        readFrom(stream);
    }

    public final long getCharShapeId()
    {
        return getId();
    }
}
