/*
 * Holds the common record layout of a field code and reads it from HwpImportIO. read fills the
 * fields in stream order: a 4-byte header, the position word, 22 reserved bytes, four byte
 * lengths, the three strings those lengths describe, and then the binary data. Subclasses only
 * read the results. index and offset are not part of the record; they are set separately through
 * setFieldType and setOffset.
 */
package com.tf.writefilter.hwp97;

import com.tf.writefilter.hwp97.util.HwpImportIO;
import com.tf.writefilter.jviewer.DebugLog;

public abstract class FieldCode {
    public static final int TYPE_HEADER = 10;
    public static final int TYPE_BODY = 20;
    public static final int TYPE_FOOTER = 30;
    public static final int TYPE_TAIL = 31;
    public static final int TYPE_NOTE = 32;

    public static final int TYPE_END = 40;

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    protected int index;

    protected long offset;

    protected short[] header = new short[4];

    /**
     * Expected to be 0 or 1; any other value is kept, and is reported only when assertions are
     * enabled.
     */
    protected int posInfo;

    protected short[] reserved = new short[22];

    /**
     * The four lengths must all be read before any string or the binary data, because each one
     * sets how much of the stream its item consumes.
     */
    protected long str1stLen;
    protected long str2ndLen;
    protected long str3rdLen;
    protected long binDataLen;

    protected String str1st;
    protected String str2nd;
    protected String str3rd;

    protected short[] binData;

    protected final boolean read(HwpImportIO importIO) {
        this.header = importIO.readUnsignedBytes(this.header.length);

        this.posInfo = importIO.readWord();
        if (DebugLog.assertEnabled) {
            DebugLog.myAssert((this.posInfo == 0) || (this.posInfo == 1), "Invalid Value - HwpFieldCode.pos_info : " + this.posInfo);
        }
        this.reserved = importIO.readUnsignedBytes(this.reserved.length);
        this.str1stLen = importIO.readDWord();
        if (DebugLog.assertEnabled) {
            DebugLog.myAssert(this.str1stLen >= 0L, "Invalid Value - HwpFieldCode.str_1st_len : " + this.str1stLen);
        }
        this.str2ndLen = importIO.readDWord();
        if (DebugLog.assertEnabled) {
            DebugLog.myAssert(this.str2ndLen >= 0L, "Invalid Value - HwpFieldCode.str_2nd_len : " + this.str2ndLen);
        }
        this.str3rdLen = importIO.readDWord();
        if (DebugLog.assertEnabled) {
            DebugLog.myAssert(this.str3rdLen >= 0L, "Invalid Value - HwpFieldCode.str_3rd_len : " + this.str3rdLen);
        }
        this.binDataLen = importIO.readDWord();
        if (DebugLog.assertEnabled) {
            DebugLog.myAssert(this.binDataLen >= 0L, "Invalid Value - HwpFieldCode.bin_data_len : " + this.binDataLen);
        }

        // Each length counts bytes and each char takes two bytes, so a length of 10 reads 5 chars,
        // and the trimming below cuts that to 4.
        this.str1st = new String(importIO.readChars((int) this.str1stLen / 2));
        this.str2nd = new String(importIO.readChars((int) this.str2ndLen / 2));
        this.str3rd = new String(importIO.readChars((int) this.str3rdLen / 2));

        // The binary length is used directly as a byte count, unlike the string lengths, which are
        // halved.
        this.binData = importIO.readUnsignedBytes((int) this.binDataLen);

        // drop the trailing terminator of each non-empty string
        if (this.str1stLen > 0L) {
            this.str1st = this.str1st.substring(0, this.str1st.length() - 1);
        }
        if (this.str2ndLen > 0L) {
            this.str2nd = this.str2nd.substring(0, this.str2nd.length() - 1);
        }
        if (this.str3rdLen > 0L) {
            this.str3rd = this.str3rd.substring(0, this.str3rd.length() - 1);
        }
        return true;
    }

    protected void setOffset(long offset) {
        this.offset = offset;
    }

    /**
     * Stores its argument in index, which getIndex returns; read never touches index or offset.
     */
    protected void setFieldType(int index) {
        this.index = index;
    }

    protected long getOffset() {
        return this.offset;
    }

    protected int getIndex() {
        return this.index;
    }
}
