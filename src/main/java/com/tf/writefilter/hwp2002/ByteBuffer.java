/*
 * Growable byte sequence that wraps a ByteArrayList and forwards index reads, writes, appends and
 * removals to it. Bulk operations such as appendAll, copyFrom and setBuffer move bytes from
 * another ByteBuffer either one at a time or through putBytes at a position. Every
 * boolean-returning method returns true.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.ByteArrayList;

public class ByteBuffer {
    ByteArrayList buffer;

    public ByteBuffer() {
        this.buffer = new ByteArrayList();
    }

    public int size() {
        return this.buffer.size();
    }

    public boolean setSize(int size) {
        int originSize = size();
        this.buffer.setSize(size);
        if (originSize < size) {
            for (int i = originSize; i < size; i++) {
                this.buffer.add((byte) 0);
            }
        }
        return true;
    }

    public void clear() {
        this.buffer.setSize(0);
    }

    public byte getByte(int index) {
        return this.buffer.get(index);
    }

    public void setByte(int index, byte ch) {
        this.buffer.set(index, ch);
    }

    public byte peekByte(int index) {
        return getByte(index);
    }

    public void append(byte ch) {
        this.buffer.add(ch);
    }

    public void appendAll(ByteBuffer buffer2) {
        for (int i = 0; i < buffer2.size(); i++) {
            this.buffer.add(buffer2.getByte(i));
        }
    }

    /**
     * Clears this buffer before copying, so afterwards it holds exactly the source's bytes in the
     * same order.
     */
    public boolean copyFrom(ByteBuffer source) {
        int i;
        clear();
        for (i = 0; i < source.size(); i++) {
            this.buffer.add(source.getByte(i));
        }
        return true;
    }

    public boolean setBytes(int beginPos, byte[] byteArray) {
        this.buffer.putBytes(beginPos, byteArray);
        return true;
    }

    public boolean setSingleByte(int pos, byte val) {
        byte[] b = new byte[1];
        b[0] = val;
        this.buffer.putBytes(pos, b);
        return true;
    }

    public void removeAt(int i) {
        removeRange(i, 1);
    }

    /**
     * The count is clamped to the bytes after at. With size 5, at 3 and num 10, min(2, 10) removes
     * two bytes, each time at the same index because the later bytes shift down.
     */
    public void removeRange(int at, int num) {
        int i = Math.min(size() - at, num);
        for (int i2 = 0; i2 < i; i2++) {
            this.buffer.removeAt(at);
        }
    }

    public boolean setBuffer(int pos, ByteBuffer buffer2) {
        this.buffer.putBytes(pos, buffer2.buffer.toByteArray());
        return true;
    }
}
