/*
 * Reads and writes little-endian integers in a byte array at positions relative to a base offset,
 * so every access touches data[offset + idx]. The array is held by reference, so writes land in
 * the caller's array. Indexes get no bounds checks beyond Java's own. A buffer built with the
 * no-argument constructor needs setData before any access.
 */
package com.tf.writefilter.xmlmodel;

public class LittleEndianBuffer {

	private int offset = 0;
	private byte[] data = null;

	public LittleEndianBuffer() {
	}

	public LittleEndianBuffer(byte data[]) {
		this.setData(data);
	}

	public LittleEndianBuffer(byte data[], int offset) {
		this.setData(data);
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	public int readUnsignedByte(int idx) {
		int b1 = this.data[offset + idx];
		return b1 & 0xFF;
	}

	public int readUnsignedShort(int idx) {
		int b1 = this.data[offset + idx];
		int b2 = this.data[offset + idx + 1];
		b1 = b1 & 0xFF;
		b2 = b2 & 0xFF;
		// The low byte comes first, so bytes 0x34, 0x12 give 0x1234 (4660).
		return ((b2 << 8) | b1);
	}

	public long readUnsignedInt(int idx) {
		long b1 = this.data[offset + idx];
		long b2 = this.data[offset + idx + 1];
		long b3 = this.data[offset + idx + 2];
		long b4 = this.data[offset + idx + 3];
		// Masking undoes the sign extension from byte, so 0xFF becomes 255 and the result ranges
		// from 0 to 4294967295.
		b1 = b1 & 0xFFL;
		b2 = b2 & 0xFFL;
		b3 = b3 & 0xFFL;
		b4 = b4 & 0xFFL;
		return ((b4 << 24L) | (b3 << 16L) | (b2 << 8L) | b1);
	}

	public int readByte(int idx) {
		// Unlike readUnsignedByte, the byte is sign-extended, so 0xFF reads as -1.
		return this.data[offset + idx];

	}

	public int readShort(int idx) {
		// The short cast sign-extends, so bytes FF FF give -1.
		return (short) readUnsignedShort(idx);
	}

	public long readInt(int idx) {
		// The int cast makes the value signed before it widens to long, so bytes FF FF FF FF give
		// -1, not 4294967295.
		return (int) readUnsignedInt(idx);
	}

	public void putByte(int idx, int val) {
		this.data[offset + idx] = (byte) (val & 0xFF);
	}

	public void putShort(int idx, int val) {
		this.data[offset + idx] = (byte) (val & 0xFF);
		this.data[offset + idx + 1] = (byte) ((val >> 8) & 0xFF);
	}

	public void putInt(int idx, long val) {
		// Writes the lowest byte first and shifts right by 8 after each byte; bits above the
		// lowest 32 are dropped.
		this.data[offset + idx] = (byte) (val & 0xFFL);
		val = val >> 8;
		this.data[offset + idx + 1] = (byte) (val & 0xFFL);
		val = val >> 8;
		this.data[offset + idx + 2] = (byte) (val & 0xFFL);
		val = val >> 8;
		this.data[offset + idx + 3] = (byte) (val & 0xFFL);
	}

	public void writeByte(int idx, int val) {
		this.putByte(idx, val);
	}

	public void writeShort(int idx, int val) {
		this.putShort(idx, val);
	}

	public void writeInt(int idx, long val) {
		this.putInt(idx, val);
	}

	public void putBuffer(int idx, LittleEndianBuffer data) {
		// Copies getRemaining bytes of the source, from its offset to the end of its array, into
		// this buffer at idx.
		System.arraycopy(data.getData(), data.getOffset(), this.data, this.offset + idx, data
		    .getRemaining());
	}

	public void setData(byte data[]) {
		this.data = data;
	}

	public void putBytes(int idx, byte data[]) {
		System.arraycopy(data, 0, this.data, this.offset + idx, data.length);
	}

	public byte[] getBytes(int idx, int len) {
		byte[] buf = new byte[len];
		System.arraycopy(this.data, this.offset + idx, buf, 0, len);
		return buf;
	}

	public byte[] getData() {
		return this.data;
	}

	public int getRemaining() {
		// Counts the bytes from the base offset to the end of the array.
		return this.data.length - this.offset;
	}

}
