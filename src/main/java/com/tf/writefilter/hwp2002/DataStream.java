package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class DataStream {

    private RecordInputStream input;

    private BlockCompressor output;

    public final HwpDocumentBase getDocument() {
        return input.getDocInfo();
    }

    public final void setDocument(HwpDocumentBase docInfo) {
        input.setDocInfo(docInfo);
    }

    public final void clearDocument() {
        input.clearDocInfo();
    }

    public DataStream(RecordInputStream input) {
        this.input = input;
    }

    public DataStream(BlockCompressor output) {
        this.output = output;
    }

    public long readTag() throws IOException, XmlModelException {
        return input.readRecordWithTag(0);
    }

    public long readTagAt(long record) throws IOException, XmlModelException {
        return input.readRecordWithTag((int) record);
    }

    public boolean skipLong(long l) {

        if (DebugLog.enabled) {
            DebugLog.check(false, "not yet");
        }
        return false;
    }

    public boolean endRecord() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return false;
        }
        return input.endRecord();
    }

    public long getTagId() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        return input.tagId;
    }

    public long getSize() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        return input.size;
    }

    public void enterLevel() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
        } else {
            input.enterLevel();
        }
    }

    public void exitLevel() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
        } else {
            input.exitLevel();
        }
    }

    public long peekTag() throws IOException, XmlModelException {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        return input.peekTag();
    }

    public long readUntilLevelEnd() throws IOException, XmlModelException {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        return input.readUntilLevelEnd();
    }

    public void checkNotYet() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
        }
    }

    public boolean isOutput() {
        return output != null;
    }

    public int readBytes(byte[] buf, int count) throws IOException, XmlModelException {

        return input.read(buf, 0, count);
    }

    public int readBytesUnsupported(byte[] arr, int count) throws IOException, XmlModelException {

        if (DebugLog.enabled) {
            DebugLog.check(false, "not yet");
        }
        return 0;
    }

    public int skipBytes(int count) throws IOException, XmlModelException {

        return (int) input.skip(count);
    }

    public boolean skipWord() throws IOException, XmlModelException {

        return skipShorts(1, (short) 0);
    }

    public boolean skipShorts(int count) throws IOException, XmlModelException {
        return skipShorts(count, (short) 0);
    }

    public boolean skipShorts(int count, short val) throws IOException, XmlModelException {

        if (isOutput()) {
            while (count-- > 0) {
                writeWord(val);
            }
        } else {
            skipBytes(count);
        }
        return true;
    }

    public boolean skipUnsignedShort() throws IOException, XmlModelException {
        return skipUnsignedShorts(1, 0);
    }

    public boolean skipUnsignedShorts(int count) throws IOException, XmlModelException {
        return skipUnsignedShorts(count, 0);
    }

    public boolean skipUnsignedShorts(int count, int val) throws IOException, XmlModelException {

        if (isOutput()) {
            while (count-- > 0) {
                writeUnsignedShort(val);
            }
        } else {
            skipBytes(count * 2);
        }
        return true;
    }

    public boolean skipUnsignedInt() throws IOException, XmlModelException {

        return skipUnsignedInts(1, 0);
    }

    public boolean skipUnsignedInts(int count) throws IOException, XmlModelException {

        return skipUnsignedInts(count, 0);
    }

    public boolean skipUnsignedInts(int count, long val) throws IOException, XmlModelException {
        if (isOutput()) {
            while (count-- > 0) {
                writeUnsignedInt(val);
            }
        } else {
            skipBytes(count * 4);
        }
        return true;
    }

    public boolean skipWords(int count) throws IOException, XmlModelException {

        return skipShorts(count, (short) 0);
    }

    public boolean readPrefixedStringBounded(StringBuffer str, int maxLen) throws IOException {

        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return false;
        }
        return input.readPrefixedStringBounded(str, maxLen);
    }

    public boolean readPrefixedString(StringBuffer str) throws IOException {

        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return false;
        }
        return input.readPrefixedString(str);
    }

    public boolean writeString(String str) {
        return writeString(str, -1);
    }

    public boolean writeString(String str, int maxLen) {

        if (DebugLog.enabled) {
            DebugLog.check(false, "not yet");
        }
        return false;
    }

    public short readShort() throws IOException {
        return input.readByte();
    }

    public int readUnsignedShort() throws IOException {

        return input.readUInt16();
    }

    public long readUnsignedInt() throws IOException {

        return input.readUInt32();
    }

    public float readFloat() throws IOException {
        return input.readFloat();
    }

    public short readWord() throws IOException {
        return input.readByte();
    }

    public int readSignedShort() throws IOException {

        return input.readInt16();
    }

    public long readSignedInt() throws IOException {

        return input.readInt32();
    }

    public byte readByte() throws IOException {
        return input.readSignedByte();
    }

    public int readInt16Value() throws IOException {
        return input.readInt16Value();
    }

    public long readInt32Value() throws IOException {
        return input.readInt32Value();
    }

    public void readBytes(byte[] arr) throws IOException {
        input.read(arr);
    }

    public void readBytes(byte[] arr, int offset, int len) throws IOException {
        input.read(arr, offset, len);
    }

    public void writeShort(short val) throws IOException {
        output.writeShort(val);
    }

    public void writeInt(int val) throws IOException {
        output.writeInt(val);
    }

    public void writeLong(long val) throws IOException {
        output.writeLong(val);
    }

    public void writeFloat(float val) throws IOException {

        if (DebugLog.enabled) {
            DebugLog.check(false, "not yet");
        }
    }

    public void writeWord(short val) throws IOException {
        output.writeWord(val);
    }

    public void writeUnsignedShort(int val) throws IOException {
        output.writeUnsignedShort(val);
    }

    public void writeUnsignedInt(long val) throws IOException {
        output.writeUnsignedInt(val);
    }

    public void writeByte(byte val) throws IOException {
        output.writeWord((short) val);
    }

    public void writeLowWord(int val) throws IOException {
        output.writeLowWord(val);
    }

    public void writeLowDword(long val) throws IOException {
        output.writeLowDword(val);
    }
}
