/*
 * Wraps either a RecordInputStream for reading or a BlockCompressor for writing, chosen by the
 * constructor; isOutput reports writing when the compressor is set. Record classes share one
 * readWrite method that branches on isOutput, so the same code parses and writes each field, as
 * BaseRecord2.readWrite does. Reading goes record by record: a tag read opens a record, endRecord
 * closes it, and enterLevel and exitLevel bracket child records. A list's paragraphs are read
 * lazily: setPendingList marks the list, and flushList parses them before the next tag read, peek
 * or level skip. Most later methods are other names for this core.
 */
package com.tf.writefilter.hwp2002;

import java.io.IOException;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

public class DataStream {

    /**
     * Set only by the reading constructor.
     */
    private RecordInputStream input;

    /**
     * Set only by the writing constructor; its being non-null is what makes isOutput true.
     */
    private BlockCompressor output;

    /**
     * The document context lives on the reading stream, so these three calls need a stream built
     * for reading.
     */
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

    /**
     * Unlike readTagAt, this does not flush a pending list first.
     */
    public long readTag() throws IOException, XmlModelException {
        return input.readRecordWithTag(0);
    }

    /**
     * Flushing first makes the paragraphs of a just-read list header get consumed before the next
     * header is read; the tag is narrowed to int for the input stream.
     */
    public long readTagAt(long record) throws IOException, XmlModelException {
        flushList();
        return input.readRecordWithTag((int) record);
    }

    public boolean skipLong(long l) {

        if (DebugLog.enabled) {
            DebugLog.check(false, "not yet");
        }
        return false;
    }

    /**
     * In reading mode the result is whatever the input stream reports on closing the current
     * record.
     */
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
        // The tag id of the record header read last.
        return input.tagId;
    }

    public long getSize() {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        // The size of the record header read last.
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

    /**
     * Flushing first means the peeked tag is the one after the list's paragraphs, not the first
     * paragraph.
     */
    public long peekTag() throws IOException, XmlModelException {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        flushList();
        return input.peekTag();
    }

    public long readUntilLevelEnd() throws IOException, XmlModelException {
        if (isOutput()) {
            if (DebugLog.enabled) {
                DebugLog.check(false, "not yet");
            }
            return 0;
        }
        // Flushes for the same reason as peekTag, so a pending list is read rather than skipped.
        flushList();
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

    /**
     * Returns the number of bytes the input stream actually read, which can be less than count.
     */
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

        // The input's long skip count is narrowed to int.
        return (int) input.skip(count);
    }

    public boolean skipWord() throws IOException, XmlModelException {

        return skipShorts(1, (short) 0);
    }

    public boolean skipShorts(int count) throws IOException, XmlModelException {
        return skipShorts(count, (short) 0);
    }

    /**
     * When writing, emits count copies of val so both modes cover the same field; a count of zero
     * or less writes nothing, and the result is always true.
     */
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
            // Each unsigned short is two bytes, so skipping 3 of them skips 6 bytes.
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
            // Each unsigned int is four bytes, so skipping 2 of them skips 8 bytes.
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
        // maxLen bounds how many characters the input stream reads into str.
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
        return input.readDouble();
    }

    /**
     * The unsigned value is narrowed, so 0xFFFF comes back as -1.
     */
    public short readWord() throws IOException {
        return (short) input.readUInt16();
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
        output.writeInt(val);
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

    // The paragraphs of a list follow its LIST_HEADER record ----------------------

    /** The list whose LIST_HEADER was read last and whose paragraphs are not read yet. */
    private ShapeNode pendingList;

    /** Notes that the list's paragraphs follow; they are read before the next record. */
    public void setPendingList(ShapeNode list) {
        // Overwrites any list still pending.
        pendingList = list;
    }

    /** Reads the paragraphs of the list whose LIST_HEADER was read last, if any. */
    public void flushList() throws IOException, XmlModelException {
        // Only reading mode has paragraphs to parse.
        if (pendingList != null && !isOutput()) {
            ShapeNode list = pendingList;
            // Cleared before parsing because parseParagraphs gets this stream and its own tag
            // reads call flushList again; with the field still set, the same list would be parsed
            // again inside itself.
            pendingList = null;
            endRecord();    // the LIST_HEADER ends before its paragraphs
            list.parseParagraphs(this);
        }
    }

    // The record calls under the names the readers use ------------------------

    public boolean isWriting() {
        return isOutput();
    }

    public boolean isWriteMode() {
        return isOutput();
    }

    /** A single pass reads everything. */
    public boolean isSecondPass() {
        return false;
    }

    public HwpDocumentBase getContext() {
        return getDocument();
    }

    /** Reads the next record header, which must carry the tag. */
    public long readTag(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    /**
     * beginRead, beginReadRecord, beginRecord and expectLength are further names for readTagAt, so
     * each of them flushes a pending list first.
     */
    public long beginRead(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    public long beginReadRecord(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    public long beginRecord(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    public long expectLength(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    /**
     * endRead, finishRecord, finish, end and endBlock all close the current record through
     * endRecord.
     */
    public boolean endRead() {
        return endRecord();
    }

    public boolean finishRecord() {
        return endRecord();
    }

    public boolean finish() {
        return endRecord();
    }

    public boolean end() {
        return endRecord();
    }

    public boolean endBlock() {
        return endRecord();
    }

    /** Skips the next record with the records below it. */
    public long skipRecord() throws IOException, XmlModelException {
        return readUntilLevelEnd();
    }

    /**
     * Each begin and end pair here maps to enterLevel and exitLevel, so callers must keep the
     * calls balanced.
     */
    public void beginChildren() {
        enterLevel();
    }

    public void endChildren() {
        exitLevel();
    }

    public void beginLevel() {
        enterLevel();
    }

    public void endLevel() {
        exitLevel();
    }

    public void beginElement() {
        enterLevel();
    }

    public void endElement() {
        exitLevel();
    }

    public void beginTables() {
        enterLevel();
    }

    public void endTables() {
        exitLevel();
    }

    /** Reads the next record header, which must carry the tag (the writer writes it there). */
    public long skip(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    public long seekRead(long tag) throws IOException, XmlModelException {
        return readTagAt(tag);
    }

    /**
     * Writes the tag as a new block header, the writing side of seekRead.
     */
    public boolean seekWrite(long tag) throws IOException {
        return writeTag(tag);
    }

    // 16-bit values
    public int readInt() throws IOException {
        // Reads an unsigned 16-bit value, 0 to 65535.
        return readUnsignedShort();
    }

    public int nextWord() throws IOException {
        return readUnsignedShort();
    }

    public int readUInt16() throws IOException {
        return readUnsignedShort();
    }

    /**
     * The signed 16-bit read is narrowed back to short, so the range is -32768 to 32767.
     */
    public short readInt16() throws IOException {
        return (short) readSignedShort();
    }

    public short readSignedInt16() throws IOException {
        return (short) readSignedShort();
    }

    public int readLangId() throws IOException {
        return readSignedShort();
    }

    public int readParaShapeId() throws IOException {
        return readUnsignedShort();
    }

    /**
     * A 16-bit id widened to long.
     */
    public long readCharShapeId() throws IOException {
        return readUnsignedShort();
    }

    // 32-bit values
    public long readUInt32() throws IOException {
        return readUnsignedInt();
    }

    public long readUInt() throws IOException {
        return readUnsignedInt();
    }

    public long readDword() throws IOException {
        return readUnsignedInt();
    }

    public long readUnsignedDword() throws IOException {
        return readUnsignedInt();
    }

    public long readUnsigned() throws IOException {
        return readUnsignedInt();
    }

    /**
     * Reads an unsigned 32-bit value, 0 to 4294967295.
     */
    public long readLong() throws IOException {
        return readUnsignedInt();
    }

    /**
     * A signed 32-bit read, so a count can come back negative.
     */
    public long readCount() throws IOException {
        return readSignedInt();
    }

    public long readInt32() throws IOException {
        return readSignedInt();
    }

    public long readSignedInt32() throws IOException {
        return readSignedInt();
    }

    public long readSignedDword() throws IOException {
        return readSignedInt();
    }

    public long readSigned() throws IOException {
        return readSignedInt();
    }

    /** Reads the control id that starts a CTRL_HEADER record (the writer writes it there). */
    public long peekLong() throws IOException {
        return readUnsignedInt();
    }

    // strings: a WORD length and that many WCHARs
    public boolean readString(StringBuffer str) throws IOException {
        return readPrefixedString(str);
    }

    public boolean readString(StringBuffer str, int maxLen) throws IOException {
        return readPrefixedStringBounded(str, maxLen);
    }

    /**
     * Reads the same WORD-prefixed form as readString with a bound.
     */
    public boolean readFixedString(StringBuffer str, int maxLen) throws IOException {
        return readPrefixedStringBounded(str, maxLen);
    }

    // writing
    public boolean writeTag(long tag) throws IOException {
        // Returns the compressor's result for opening the block.
        return output.beginBlock(tag);
    }

    public boolean beginWrite(long tag) throws IOException {
        return writeTag(tag);
    }

    public boolean beginWriteRecord(long tag) throws IOException {
        return writeTag(tag);
    }

    public boolean writeLength(long tag) throws IOException {
        return writeTag(tag);
    }

    public void writeUInt16(int val) throws IOException {
        writeUnsignedShort(val);
    }

    public void writeUShort(int val) throws IOException {
        writeUnsignedShort(val);
    }

    public void writeInt16(short val) throws IOException {
        // Masks to 16 bits, so -2 is written as 0xFFFE, 65534.
        writeUnsignedShort(val & 0xFFFF);
    }

    public void writeSignedWord(int val) throws IOException {
        writeUnsignedShort(val & 0xFFFF);
    }

    public void writeUInt(long val) throws IOException {
        // Passes the value on unmasked, unlike writeUInt32 and the methods after it.
        writeUnsignedInt(val);
    }

    public void writeUInt32(long val) throws IOException {
        // Keeps only the low 32 bits, so -1 is written as 0xFFFFFFFF, 4294967295.
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeInt32(long val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeDword(long val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeSigned(long val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    /**
     * The int is sign-extended to long before the mask, so -1 still becomes 4294967295.
     */
    public void writeSignedDword(int val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeUnsigned(long val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeUnsignedDword(long val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeCount(long val) throws IOException {
        writeUnsignedInt(val & 0xFFFFFFFFL);
    }

    public void writeLangId(int val) throws IOException {
        writeUnsignedShort(val & 0xFFFF);
    }

    public void writeParaShapeId(int val) throws IOException {
        writeUnsignedShort(val);
    }

    /**
     * The long id is narrowed to int before the 16-bit write.
     */
    public void writeCharShapeId(long val) throws IOException {
        writeUnsignedShort((int) val);
    }

    /**
     * These int overloads narrow first, so writeShort(70000) writes (short) 4464.
     */
    public void writeShort(int val) throws IOException {
        writeShort((short) val);
    }

    public void writeWord(int val) throws IOException {
        writeWord((short) val);
    }

    public void writeByte(int val) throws IOException {
        writeByte((byte) val);
    }

    /**
     * Writes count zero bytes; a count of zero or less writes nothing.
     */
    public void writeZeros(int count) throws IOException {
        while (count-- > 0) {
            writeByte((byte) 0);
        }
    }
}
