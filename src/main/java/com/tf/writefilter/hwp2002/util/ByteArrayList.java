/*
 * Keeps bytes in an array that grows on demand, with size counting the bytes in use; setSize, add
 * and putBytes grow it through ensureCapacity, and toByteArray returns a copy of only the used
 * part.
 */
package com.tf.writefilter.hwp2002.util;

/**
 * A growable list of bytes.
 */
public class ByteArrayList {

    private byte[] data = new byte[16];
    private int size = 0;

    public ByteArrayList() {
    }

    public int size() {
        return size;
    }

    /**
     * Grows to the larger of the request and twice the old length, so 16 bytes asked to hold 17
     * become 32; only the first size bytes are copied.
     */
    private void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            byte[] larger = new byte[Math.max(capacity, data.length * 2)];
            System.arraycopy(data, 0, larger, 0, size);
            data = larger;
        }
    }

    /** Cuts the list to <code>newSize</code> bytes, or lengthens it with zero bytes. */
    public void setSize(int newSize) {
        ensureCapacity(newSize);
        // Zeroes the new tail, since a list cut and then regrown would otherwise show its old
        // bytes again.
        for (int i = size; i < newSize; i++) {
            data[i] = 0;
        }
        size = newSize;
    }

    public void add(byte b) {
        ensureCapacity(size + 1);
        data[size++] = b;
    }

    public byte get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return data[index];
    }

    public void set(int index, byte b) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        data[index] = b;
    }

    /** Writes <code>bytes</code> over the list from <code>pos</code> on, lengthening it where they go past its end. */
    public void putBytes(int pos, byte[] bytes) {
        if (pos + bytes.length > size) {
            setSize(pos + bytes.length);
        }
        System.arraycopy(bytes, 0, data, pos, bytes.length);
    }

    public void removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        // Shifts the bytes after index one place left; the stale last byte stays in the array past
        // size.
        System.arraycopy(data, index + 1, data, index, size - index - 1);
        size--;
    }

    public byte[] toByteArray() {
        byte[] copy = new byte[size];
        System.arraycopy(data, 0, copy, 0, size);
        return copy;
    }
}
