/*
 * Holds a page's border and fill settings: a flag word, four signed 16-bit page offsets and a
 * reference to a BorderFill by id. serialize moves them through record 75, translating the id to
 * and from its stored index through the document's id mapping. applyToShape looks up the
 * BorderFill by id and copies its background onto a VML background. initDefaults gives a fresh
 * instance its starting values.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.FilterException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.vml.Background;
import java.io.IOException;

public class PageBorderFill {
    public static final int FLAG_TEXT_BORDER = 1;
    public static final int FLAG_OFFSET_ZERO = 0;
    public static final int FLAG_HEADER = 1;
    public static final int FLAG_HEADER_WIDTH = 1;
    public static final int FLAG_FOOTER = 1;
    public static final int FLAG_FILL_OFFSET = 2;
    public static final int FLAG_FILL_WIDTH = 2;
    public static final int FLAG_FILL_MAX = 3;
    /**
     * Bit 0 is the text border, bit 1 header inside, bit 2 footer inside, and bits 3 and 4 the
     * fill area, from 0 to 3. Example: flags 0x13 give text border and header inside set, footer
     * inside clear, and fill area 2.
     */
    private long flags;
    /**
     * Always four entries; dump labels indexes 0 to 3 as left, right, top and bottom.
     */
    private short[] offsets;
    private DefaultStyleRecord fillRef;

    public PageBorderFill() {
        this.offsets = new short[4];
        this.fillRef = new DefaultStyleRecord();
    }

    public final boolean getTextBorder() {
        return BitUtil.getBits(this.flags, 0, 1) != 0L;
    }

    public final void setTextBorder(final int n) {
        this.flags = BitUtil.setBits(this.flags, 0, 1, n);
    }

    public final boolean isTextBorder() {
        return this.getTextBorder();
    }

    public final boolean isHeaderInside() {
        return BitUtil.getBits(this.flags, 1, 1) != 0L;
    }

    public final void setHeaderInside(final int n) {
        this.flags = BitUtil.setBits(this.flags, 1, 1, n);
    }

    public final boolean isFooterInside() {
        return BitUtil.getBits(this.flags, 2, 1) != 0L;
    }

    public final void setFooterInside(final int n) {
        this.flags = BitUtil.setBits(this.flags, 2, 1, n);
    }

    public final boolean isHeaderInsideValue() {
        return this.isHeaderInside();
    }

    public final void setFillArea(final int n) {
        this.flags = BitUtil.setBits(this.flags, 3, 2, n);
    }

    public final boolean isFooterInsideValue() {
        return this.isFooterInside();
    }

    public final long getFillArea() {
        return BitUtil.getBits(this.flags, 3, 2);
    }

    public final long getFillAreaValue() {
        return this.getFillArea();
    }

    /**
     * The index must be 0 to 3; the check runs only when assertions are enabled, and otherwise an
     * out-of-range index throws ArrayIndexOutOfBoundsException.
     */
    int getOffset(final int n) {
        if (DebugLog.assertEnabled) {
            DebugLog.check(n >= 0 && n < 4);
        }
        return this.offsets[n];
    }

    void setOffset(final int n, final int n2) {
        if (DebugLog.assertEnabled) {
            DebugLog.check(n >= 0 && n < 4);
        }
        // Narrowed to 16 bits, so 40000 is stored as -25536.
        this.offsets[n] = (short)n2;
    }

    /**
     * Copies the first four entries; a shorter array throws ArrayIndexOutOfBoundsException, and
     * extra entries in a longer one are ignored.
     */
    void setOffsets(final int[] array) {
        for (int i = 0; i < 4; ++i) {
            this.offsets[i] = (short)array[i];
        }
    }

    void setFillRefId(final long n) {
        this.fillRef.id = (int)n;
    }

    boolean setFillRef(final BorderFill borderFill) {
        return this.fillRef.set(borderFill);
    }

    BorderFill getFillRef() {
        return (BorderFill)this.fillRef.get();
    }

    long getFillRefValue() {
        return this.fillRef.id;
    }

    void initDefaults() {
        // Clearing first leaves only the text border bit set, so header inside, footer inside and
        // fill area all start at 0.
        this.flags = 0L;
        this.setTextBorder(1);
        for (int i = 0; i < 4; ++i) {
            this.offsets[i] = (short)HwpUtil.mmToUnit(5);
        }
        this.fillRef.id = 0;
    }

    public void serialize(final DataStream dataStream) throws IOException, XmlModelException {
        // Ids held in memory and indexes stored in the file differ, so both directions go through
        // this mapping.
        final HwpIdMapping idMapping = dataStream.getDocument().getIdMapping();
        if (dataStream.isWriting()) {
            dataStream.beginWrite(75L);
            final int storedIndex = (int)idMapping.getStoredIndex(this.fillRef.id);
            dataStream.writeUInt32(this.flags);
            for (int i = 0; i < 4; ++i) {
                dataStream.writeInt16(this.offsets[i]);
            }
            // The mapped index, computed before any output, is written last, after the flags and
            // the four offsets.
            dataStream.writeUInt16(storedIndex);
            dataStream.endRecord();
        }
        else {
            dataStream.beginRead(75L);
            this.flags = dataStream.readUInt32();
            for (int j = 0; j < 4; ++j) {
                this.offsets[j] = (short)dataStream.readInt16();
            }
            // The stored 16-bit index is turned back into an id before it is kept.
            this.setFillRefId(idMapping.lookupBorderFill(dataStream.readUInt16()));
            if (DebugLog.dumpEnabled) {
                this.dump();
            }
            dataStream.endRecord();
        }
    }

    void dump() {
        if (DebugLog.dumpEnabled) {
            final int fillId = this.fillRef.id;
            DebugLog.beginSection(1, "[PageBorderFill]");
            DebugLog.print(0, "<PAGEBORDERFILL> BorferFillID=" + fillId + ", TextBorder=" + Long.toString(this.isTextBorder() ? 1 : 0) + ", HeaderInside=" + Long.toString(this.isHeaderInsideValue() ? 1 : 0) + ", FooterInside=" + Long.toString(this.isFooterInsideValue() ? 1 : 0) + ", FillArea=" + Long.toString(this.getFillAreaValue()) + "\r\n");
            DebugLog.print(0, "<PAGEOFFSET> Left=" + this.offsets[0] + ", Right=" + this.offsets[1] + ", Top=" + this.offsets[2] + ", Bottom=" + this.offsets[3] + "\r\n");
            DebugLog.indent(-1);
        }
    }

    /**
     * The entry found under the fill id is cast to BorderFill, so the resource table must hold a
     * BorderFill there.
     */
    public void applyToShape(final HwpToXmlConverter hwpToXmlConverter, final Background background) {
        ((BorderFill)ResourceTable.getInstance().get(this.fillRef.id)).base.applyBackground(hwpToXmlConverter, background);
    }
}
