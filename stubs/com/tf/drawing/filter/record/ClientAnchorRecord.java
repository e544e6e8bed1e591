/*
 * Stand-in for the maker's com.tf.drawing library (not available): the client anchor of a shape (0xF010); in Word its data is the 4-byte index of the FSPA, in other hosts 16 bytes of coordinates.
 */
package com.tf.drawing.filter.record;

public class ClientAnchorRecord extends DrawingRecord {

    public ClientAnchorRecord(DrawingRecord record) {
        super(record);
    }

    /** An anchor record over the given coordinates (left, top, right, bottom), as a group's 0xF009 holds them. */
    public ClientAnchorRecord(byte[] data) {
        this.type = 0xF010;
        this.data = data;
    }
}
