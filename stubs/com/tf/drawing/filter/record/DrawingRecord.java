/*
 * Stand-in for the maker's com.tf.drawing library (not available): one Office Drawing record ([MS-ODRAW] OfficeArtRecordHeader: recVer 4 bits, recInstance 12 bits, recType 16 bits, recLen 32 bits, then recLen bytes); a container (recVer 0xF) holds records in its data.
 */
package com.tf.drawing.filter.record;

import java.util.ArrayList;
import java.util.List;

public class DrawingRecord {

    /** Size of the record header. */
    public static final int HEADER_SIZE = 8;

    public int version;
    public int instance;
    public int type;
    /** The record's body (recLen bytes, cut short where the buffer ends). */
    public byte[] data;

    public DrawingRecord() {
    }

    protected DrawingRecord(DrawingRecord header) {
        this.version = header.version;
        this.instance = header.instance;
        this.type = header.type;
        this.data = header.data;
    }

    /** Reads the record that starts at the offset. */
    public static DrawingRecord read(byte[] buf, int offset) {
        DrawingRecord r = new DrawingRecord();
        int verInst = readUShort(buf, offset);
        r.version = verInst & 0x000F;
        r.instance = verInst >>> 4;
        r.type = readUShort(buf, offset + 2);
        long len = readUInt(buf, offset + 4);
        int start = offset + HEADER_SIZE;
        int available = Math.max(0, buf.length - start);
        int n = (int) Math.min(len, available);
        r.data = new byte[n];
        System.arraycopy(buf, start, r.data, 0, n);
        return r;
    }

    /** Size of the whole record, header included. */
    public int getTotalSize() {
        return HEADER_SIZE + data.length;
    }

    /** The records in this container's body, in order. */
    public List getChildren() {
        List children = new ArrayList();
        int pos = 0;
        while (pos + HEADER_SIZE <= data.length) {
            DrawingRecord child = read(data, pos);
            children.add(child);
            pos += child.getTotalSize();
        }
        return children;
    }

    /** The whole record, header included, as it stands in a stream. */
    public byte[] toBytes() {
        byte[] out = new byte[getTotalSize()];
        int verInst = (instance << 4) | version;
        out[0] = (byte) verInst;
        out[1] = (byte) (verInst >> 8);
        out[2] = (byte) type;
        out[3] = (byte) (type >> 8);
        out[4] = (byte) data.length;
        out[5] = (byte) (data.length >> 8);
        out[6] = (byte) (data.length >> 16);
        out[7] = (byte) (data.length >> 24);
        System.arraycopy(data, 0, out, HEADER_SIZE, data.length);
        return out;
    }

    public static int readUShort(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }

    public static int readInt(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
    }

    public static long readUInt(byte[] b, int off) {
        return readInt(b, off) & 0xFFFFFFFFL;
    }
}
