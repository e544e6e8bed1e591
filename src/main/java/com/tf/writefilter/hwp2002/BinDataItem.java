/*
 * Holds one binary-data item and moves it to or from a DataStream through a single readWrite
 * method, whose direction is decided by the stream. The low four bits of flags mark the item as a
 * link or not. A link carries path text; any other item carries a bin data id and a format string.
 * After reading, logItem dumps the item when dumping is enabled.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.XmlModelException;

import java.io.IOException;

/**
 * 바이너리 데이터 아이템을 읽거나 쓰기 위한 클래스
 */
public class BinDataItem {
    // static fields
	
    public static final int TYPE_LINK = 0;
    /**
     * These type codes sit in the low four bits of flags; for example, flags 0x21 has type 1,
     * which is TYPE_EMBEDDING.
     */
    public static final int TYPE_EMBEDDING = 1;
    public static final int TYPE_STORAGE = 2;
    public static final int TYPE_COMPOUND = 3;

    /**
     * The fixed length passed to readFixedString when a link item's second path is read.
     */
    private static final int MAX_PATH_LENGTH = 260;

    // data fields
    public int reserved1;

    public int reserved2;

    public short reserved3;

    /**
     * Bits 0-3 hold the item type and bits 4-5 the access flags, matching the masks used by isLink
     * and getAccessFlags.
     */
    public int flags;

    public int binDataId;

    public int reserved4;

    public int reserved5;

    public int reserved6;

    public TextBuffer linkPath = new TextBuffer();

    public TextBuffer embedFormat = new TextBuffer();

    public int reserved7;

    public static long reservedLong;

    // methods
    boolean isLink() {
        // Only the type bits are tested, so flags 0x10 (type 0 with access bit 0x10) counts as a
        // link, while 0x01 does not.
        return (flags & 0x000F) == TYPE_LINK;
    }

    long getAccessFlags() {
        // The bits are returned in place, not shifted down, so the result is always 0, 0x10, 0x20
        // or 0x30.
        return flags & 0x0030;
    }

    boolean hasLinkPath() {
        return checkLinkPath((String) null);
    }

    boolean checkLinkPath(String linkPath) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    boolean hasEmbedPath() {
        return checkEmbedPath((String) null);
    }

    boolean checkEmbedPath(String embedPath) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    boolean checkItem(BinDataItem aImage) {
        return checkItemWithName(aImage, null);
    }

    boolean checkItemWithName(BinDataItem aImage, String name) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    boolean checkItemStrict(BinDataItem aImage) {
        return checkItemFull(aImage, null, null);
    }

    boolean checkItemStrictWithName(BinDataItem aImage, String name) {
        return checkItemFull(aImage, name, null);
    }

    boolean checkItemFull(BinDataItem aImage, String name1, String name2) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    /**
     * One method handles both directions, so the write layout mirrors the read layout field by
     * field: 18 leading bytes, the flags int, then either two path strings for a link or the bin
     * data id and the format string.
     */
    void readWrite(DataStream ds) throws IOException, XmlModelException {
        StringBuffer path = new StringBuffer();
        if (ds.isWriting()) {
            // The 18 leading bytes are not kept: reading skips them and writing emits zeros, so
            // the reserved fields are never read from or written to the stream.
            ds.writeZeros(18);
            ds.writeInt(flags);
            // flags is written before this test, so a reader gets the same type bits back and
            // takes the matching branch.
            if (isLink()) {
                appendLinkPath(ds.getDocument().getBasePath(), path);
                ds.writeString(linkPath.toString());
                ds.writeString(path.toString());
            } else {
                ds.writeInt(binDataId);
                ds.writeString(embedFormat.toString());
            }
        } else {
            ds.skip(18);
            flags = ds.readInt();
            if (isLink()) {
                ds.readString(linkPath.getBuffer());
                // The second path is read as a fixed-length field into a local buffer, not into a
                // field of this item.
                ds.readFixedString(path, MAX_PATH_LENGTH);
                appendEmbedPath(ds.getDocument().getBasePath(), path);
            } else {
                binDataId = ds.readInt();
                ds.readString(embedFormat.getBuffer());
            }
            if (DebugLog.dumpEnabled)
                logItem();
        }
        ds.finish();
    }

    void logItem() {
        if (DebugLog.dumpEnabled) {
            final StringBuffer path = new StringBuffer();
            DebugLog.logHeader(1, "[BinDataItem]");
            if (isLink()) {
                appendLinkPath(DebugLog.currentDocument().getBasePath(), path);
                DebugLog.logLine(0, "<LINK> APath=\"" + linkPath.toString()
                        + "\", RPath=\"" + path.toString() + "\"\r\n");
            } else
                DebugLog.logLine(0, "<EMBEDDING> BinData="
                        + Long.toString(binDataId) + ", Format=\""
                        + embedFormat.toString() + "\"\r\n");
            // Paired with the logHeader(1, ...) call above, so the 1 there and the -1 here bracket
            // this item's dump lines.
            DebugLog.setIndent(-1);
        }
    }

    private void appendLinkPath(String linkBase, StringBuffer target) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
    }

    private void appendEmbedPath(String embedBase, StringBuffer target) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
    }

    boolean checkStorage(String baseName) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    boolean checkPair(String baseName, String imageName) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    boolean checkCompound(String compoundName) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }

    boolean checkWithContext(String context,
            HwpDocumentWriter hwpDocumentWriter) {
        if (DebugLog.debug)
            DebugLog.myAssert(false, "not yet");
        return false;
    }
}
