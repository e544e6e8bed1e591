/*
 * Carries the numbering and separator-line settings of a note shape. These are a packed word of
 * small bit fields, three characters, a starting number, the separator's length, type, width and
 * colour, and three spacings. initDefaults fills a fresh instance, serialize moves everything
 * through record 74 in a fixed layout, and dump logs it after a read. applyToTextBox and
 * applyToSectionBox turn the settings into FootnotePr and EndnotePr objects: they map the format
 * code, set a numbering option and add two separator items. The constructor argument decides which
 * spacing defaults initDefaults applies.
 */
package com.tf.writefilter.hwp2002;

import com.tf.writefilter.hwp2002.util.DebugLog;
import com.tf.writefilter.xmlmodel.FilterException;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.wordml.Endnote;
import com.tf.writefilter.xmlmodel.wordml.EndnotePr;
import com.tf.writefilter.xmlmodel.wordml.EndnoteProperties;
import com.tf.writefilter.xmlmodel.wordml.FootnotePr;
import com.tf.writefilter.xmlmodel.wordml.Paragraph;
import com.tf.writefilter.xmlmodel.wordml.RunElement;
import java.io.IOException;

public class NoteNumber {
    /**
     * Bit layout of packed: format in bits 0 to 7, prefix flag in bits 8 and 9, align flag in bits
     * 10 and 11, show flag in bit 12 and beneath flag in bit 13. Example: packed 0x1205 gives
     * format 5, prefix flag 2, align flag 0, show flag 1 and beneath flag 0.
     */
    public static final int FORMAT_OFFSET = 0;
    public static final int FORMAT_WIDTH = 8;
    public static final int PREFIX_OFFSET = 8;
    public static final int PREFIX_WIDTH = 2;
    public static final int SUFFIX_WIDTH = 2;
    public static final int ALIGN_OFFSET = 10;
    public static final int SHOW_OFFSET = 12;
    public static final int SHOW_WIDTH = 1;
    public static final int BENEATH_OFFSET = 13;
    public static final int SHOW_FLAG = 1;
    /**
     * Read and written as one whole 32-bit value, so bits above 13 pass through serialize
     * unchanged even though no accessor reads them.
     */
    private long packed;
    private char userChar;
    private char prefixChar;
    private char suffixChar;
    private int newNumber;
    /**
     * Signed; initDefaults sets it to -1 when a separator applies, and dump prints it only when it
     * is nonzero.
     */
    private int length;
    private short aboveLine;
    private short belowLine;
    private short betweenNotes;
    /**
     * type and width are held as shorts, but serialize stores each one as a single byte, so their
     * values must fit in a byte.
     */
    private short type;
    private short width;
    /**
     * Fixed at construction; any nonzero value makes hasSeparator true and changes what
     * initDefaults assigns.
     */
    private int separatorFlag;
    private long color;

    public NoteNumber(final int separatorFlag) {
        this.separatorFlag = 0;
        this.separatorFlag = separatorFlag;
    }

    public final long getFormat() {
        return BitUtil.getBits(this.packed, 0, 8);
    }

    public final void setFormat(final int n) {
        this.packed = BitUtil.setBits(this.packed, 0, 8, n);
    }

    public final long getFormatValue() {
        return this.getFormat();
    }

    public final long getPrefixFlag() {
        return BitUtil.getBits(this.packed, 8, 2);
    }

    public final void setPrefixFlag(final int n) {
        this.packed = BitUtil.setBits(this.packed, 8, 2, n);
    }

    public final long getPrefixFlagValue() {
        return this.getPrefixFlag();
    }

    public final long getAlignFlag() {
        return BitUtil.getBits(this.packed, 10, 2);
    }

    public final void setAlignFlag(final int n) {
        this.packed = BitUtil.setBits(this.packed, 10, 2, n);
    }

    public final long getAlignFlagValue() {
        return this.getAlignFlag();
    }

    public final long getShowFlag() {
        return BitUtil.getBits(this.packed, 12, 1);
    }

    public final void setShowFlag(final int n) {
        this.packed = BitUtil.setBits(this.packed, 12, 1, n);
    }

    public final long getShowFlagValue() {
        return this.getShowFlag();
    }

    public final long getBeneathFlag() {
        return BitUtil.getBits(this.packed, 13, 1);
    }

    public final void setBeneathFlag(final int n) {
        this.packed = BitUtil.setBits(this.packed, 13, 1, n);
    }

    public final long getBeneathFlagValue() {
        return this.getBeneathFlag();
    }

    public final char getUserChar() {
        return this.userChar;
    }

    public final void setUserChar(final int n) {
        this.userChar = (char)n;
    }

    public final char getUserCharValue() {
        return this.getUserChar();
    }

    public final char getPrefixChar() {
        return this.prefixChar;
    }

    public final void setPrefixChar(final int n) {
        this.prefixChar = (char)n;
    }

    public final char getPrefixCharValue() {
        return this.getPrefixChar();
    }

    public final char getSuffixChar() {
        return this.suffixChar;
    }

    public final void setSuffixChar(final int n) {
        this.suffixChar = (char)n;
    }

    public final char getSuffixCharValue() {
        return this.getSuffixChar();
    }

    public final long getNewNumber() {
        return this.newNumber;
    }

    public final void setNewNumber(final long n) {
        // The cast keeps only the low 16 bits as a signed short, so 40000 becomes -25536, while
        // serialize reads the field back unsigned, from 0 to 65535.
        this.newNumber = (short)n;
    }

    public final long getNewNumberValue() {
        return this.getNewNumber();
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(final int length) {
        this.length = length;
    }

    public final int getLengthValue() {
        return this.getLength();
    }

    public final long getType() {
        return this.type;
    }

    public final void setType(final long n) {
        this.type = (short)n;
    }

    public final long getTypeValue() {
        return this.getType();
    }

    public final long getWidth() {
        return this.width;
    }

    public final void setWidth(final long n) {
        this.width = (short)n;
    }

    public final long getWidthValue() {
        return this.getWidth();
    }

    public final int getAboveLine() {
        return this.aboveLine;
    }

    public final void setAboveLine(final int n) {
        this.aboveLine = (short)n;
    }

    public final int getAboveLineValue() {
        return this.getAboveLine();
    }

    public final int getBelowLine() {
        return this.belowLine;
    }

    public final void setBelowLine(final int n) {
        this.belowLine = (short)n;
    }

    public final int getBelowLineValue() {
        return this.getBelowLine();
    }

    public final int getBetweenNotes() {
        return this.betweenNotes;
    }

    public final void setBetweenNotes(final int n) {
        this.betweenNotes = (short)n;
    }

    public final int getBetweenNotesValue() {
        return this.getBetweenNotes();
    }

    public final long getColor() {
        return this.color;
    }

    public final void setColor(final long color) {
        this.color = color;
    }

    public final long getColorValue() {
        return this.getColor();
    }

    public boolean hasSeparator() {
        return this.separatorFlag != 0;
    }

    public void initDefaults() {
        // Clearing the packed word sets the format, prefix, align, show and beneath flags all to
        // 0; the suffix character then defaults to ')' and numbering starts at 1.
        this.packed = 0L;
        this.prefixChar = '\0';
        this.userChar = '\0';
        this.suffixChar = ')';
        this.newNumber = 1;
        // mmToUnit converts millimetres into the units the spacings are kept in: 3 mm above the
        // line and 2 mm below it.
        this.aboveLine = (short)HwpUtil.mmToUnit(3);
        this.belowLine = (short)HwpUtil.mmToUnit(2);
        this.type = 1;
        this.width = 1;
        this.color = 0L;
        // With a separator, the gap between notes is 1 mm and length is -1; without one, the gap
        // is 0 and length keeps whatever value it held before.
        if (this.hasSeparator()) {
            this.betweenNotes = (short)HwpUtil.mmToUnit(1);
            this.length = -1;
        }
        else {
            this.betweenNotes = 0;
            this.width = 1;
        }
    }

    public void serialize(final DataStream dataStream) throws IOException, XmlModelException {
        final boolean writing = dataStream.isWriting();
        if (writing) {
            // Record 74 layout: a 32-bit packed word, four 16-bit values, a 32-bit length, three
            // 16-bit spacings, two single bytes and a 32-bit colour, 28 bytes in all. The read
            // branch must mirror this order exactly.
            dataStream.beginWrite(74L);
            dataStream.writeUInt32(this.packed);
            dataStream.writeUInt16(this.userChar);
            dataStream.writeUInt16(this.prefixChar);
            dataStream.writeUInt16(this.suffixChar);
            dataStream.writeUInt16(this.newNumber);
            dataStream.writeInt32(this.length);
            dataStream.writeInt16(this.aboveLine);
            dataStream.writeInt16(this.belowLine);
            dataStream.writeInt16(this.betweenNotes);
            dataStream.writeByte(this.type);
            dataStream.writeByte(this.width);
            dataStream.writeUInt32(this.color);
            dataStream.endRecord();
        }
        else {
            dataStream.beginRead(74L);
            this.packed = dataStream.readUInt32();
            this.userChar = (char)dataStream.readUInt16();
            this.prefixChar = (char)dataStream.readUInt16();
            this.suffixChar = (char)dataStream.readUInt16();
            this.newNumber = dataStream.readUInt16();
            this.length = (int)dataStream.readInt32();
            this.aboveLine = (short)dataStream.readInt16();
            this.belowLine = (short)dataStream.readInt16();
            this.betweenNotes = (short)dataStream.readInt16();
            this.type = dataStream.readByte();
            this.width = dataStream.readByte();
            this.color = dataStream.readUInt32();
            // The dump runs while the record is still open, before endRecord.
            if (DebugLog.dumpEnabled) {
                this.dump();
            }
            dataStream.endRecord();
        }
    }

    public void dump() {
        if (DebugLog.dumpEnabled) {
            DebugLog.beginSection(1, "[NOTESHAPE]");
            // The labels here show how the bits are reported: the show flag as Superscript, the
            // align flag as numbering Type and the prefix flag as AtColumn.
            DebugLog.print(0, "<번호서식> Format=" + this.getFormatValue() + ", UserChar=0x" + Long.toHexString(this.userChar) + ", PrefixChar=0x" + Long.toHexString(this.prefixChar) + ", SuffixChar=0x" + Long.toHexString(this.suffixChar) + ", Superscript=" + Long.toString(this.getShowFlagValue()) + "\r\n");
            DebugLog.print(0, "<구분선> ");
            // Length appears only when it is nonzero, whether positive or negative.
            if (this.length > 0) {
                DebugLog.print(-1, "Length=" + Long.toString(this.length) + ", ");
            }
            else if (this.length < 0) {
                DebugLog.print(-1, "Length=" + Long.toString(this.length) + ", ");
            }
            DebugLog.print(-1, "Type=" + Long.toString(this.type) + ", Width=" + Long.toString(this.width) + ", Color=0x" + Long.toHexString(this.color) + "\r\n");
            DebugLog.print(0, "<여백> AboveLine=" + Long.toString(this.aboveLine) + ", BelowLine=" + Long.toString(this.belowLine) + ", BetweenNotes=" + Long.toString(this.betweenNotes) + "\r\n");
            DebugLog.print(0, "<번호매기기> Type=" + Long.toString(this.getAlignFlagValue()) + ", NewNumber=" + Long.toString(this.newNumber) + "\r\n");
            DebugLog.print(0, "<위치> AtColumn=" + Long.toString(this.getPrefixFlagValue()) + ", BeneathText=" + Long.toString(this.getBeneathFlagValue()) + "\r\n");
            DebugLog.indent(-1);
        }
    }

    public char getUserCharCodeValue() {
        return this.userChar;
    }

    /**
     * Fills footnote properties in three steps: number format, numbering option, then two
     * separator items. Format codes map as follows: 0 gives 0, 1 gives 18, 2 gives 1, 3 gives 2, 4
     * and 6 give 3, 5 and 7 give 4, 8 and 9 give 24, 10 and 11 give 25, 12 gives 41, and 13 and 14
     * give 39. Any other code leaves the number format as it was. Example: format 6 sets 3.
     */
    public void applyToTextBox(final HwpToXmlConverter hwpToXmlConverter, final FootnotePr footnotePr) {
        switch ((int)this.getFormatValue()) {
            case 0: {
                footnotePr.setNumberFormat(0);
                break;
            }
            case 1: {
                footnotePr.setNumberFormat(18);
                break;
            }
            case 2: {
                footnotePr.setNumberFormat(1);
                break;
            }
            case 3: {
                footnotePr.setNumberFormat(2);
                break;
            }
            case 4:
            case 6: {
                footnotePr.setNumberFormat(3);
                break;
            }
            case 5:
            case 7: {
                footnotePr.setNumberFormat(4);
                break;
            }
            case 8:
            case 9: {
                footnotePr.setNumberFormat(24);
                break;
            }
            case 10:
            case 11: {
                footnotePr.setNumberFormat(25);
                break;
            }
            case 12: {
                footnotePr.setNumberFormat(41);
                break;
            }
            case 13:
            case 14: {
                footnotePr.setNumberFormat(39);
                break;
            }
        }
        // Prefix flags 0, 1 and 2 all set numbering option 1, with 0 reaching it by falling
        // through into case 1; a flag of 3 sets nothing here.
        switch ((int)this.getPrefixFlagValue()) {
            case 2: {
                footnotePr.setNumberingOption(1);
                break;
            }
            case 0: {}
            case 1: {
                footnotePr.setNumberingOption(1);
                break;
            }
        }
        // The type 2 item, whose run is marked as a continuation separator, is added before the
        // type 1 item, whose run is marked as a separator; each call appends both items again.
        final EndnoteProperties endnoteProperties = new EndnoteProperties();
        final Paragraph paragraph = new Paragraph();
        final RunElement runElement = new RunElement();
        paragraph.addRun(runElement);
        runElement.setContinuationSeparator(true);
        endnoteProperties.setType(2);
        endnoteProperties.addParagraph(paragraph);
        footnotePr.addItem(endnoteProperties);
        final EndnoteProperties endnoteProperties2 = new EndnoteProperties();
        final Paragraph paragraph2 = new Paragraph();
        final RunElement runElement2 = new RunElement();
        paragraph2.addRun(runElement2);
        runElement2.setSeparator(true);
        endnoteProperties2.setType(1);
        endnoteProperties2.addParagraph(paragraph2);
        footnotePr.addItem(endnoteProperties2);
        // Runs after the prefix switch, so for align flags 0 to 2 the option set here, equal to
        // the flag, is the one that remains; only align flag 3 keeps the option from the prefix
        // step.
        switch ((int)this.getAlignFlagValue()) {
            case 0: {
                footnotePr.setNumberingOption(0);
                break;
            }
            case 1: {
                footnotePr.setNumberingOption(1);
                break;
            }
            case 2: {
                footnotePr.setNumberingOption(2);
                break;
            }
        }
    }

    /**
     * Uses the same format mapping and the same pair of separator items as applyToTextBox, here
     * applied to endnote properties with Endnote items.
     */
    public void applyToSectionBox(final HwpToXmlConverter hwpToXmlConverter, final EndnotePr endnotePr) {
        switch ((int)this.getFormatValue()) {
            case 0: {
                endnotePr.setNumberFormat(0);
                break;
            }
            case 1: {
                endnotePr.setNumberFormat(18);
                break;
            }
            case 2: {
                endnotePr.setNumberFormat(1);
                break;
            }
            case 3: {
                endnotePr.setNumberFormat(2);
                break;
            }
            case 4:
            case 6: {
                endnotePr.setNumberFormat(3);
                break;
            }
            case 5:
            case 7: {
                endnotePr.setNumberFormat(4);
                break;
            }
            case 8:
            case 9: {
                endnotePr.setNumberFormat(24);
                break;
            }
            case 10:
            case 11: {
                endnotePr.setNumberFormat(25);
                break;
            }
            case 12: {
                endnotePr.setNumberFormat(41);
                break;
            }
            case 13:
            case 14: {
                endnotePr.setNumberFormat(39);
                break;
            }
        }
        // Prefix flag 1 sets option 0 and flag 0 sets option 3; flags 2 and 3 set nothing here.
        switch ((int)this.getPrefixFlagValue()) {
            case 1: {
                endnotePr.setNumberingOption(0);
                break;
            }
            case 0: {
                endnotePr.setNumberingOption(3);
                break;
            }
        }
        final Endnote endnote = new Endnote();
        final Paragraph paragraph = new Paragraph();
        final RunElement runElement = new RunElement();
        paragraph.addRun(runElement);
        endnote.setType(2);
        runElement.setContinuationSeparator(true);
        endnote.addParagraph(paragraph);
        endnotePr.addItem(endnote);
        final Endnote endnote2 = new Endnote();
        final Paragraph paragraph2 = new Paragraph();
        final RunElement runElement2 = new RunElement();
        paragraph2.addRun(runElement2);
        endnote2.setType(1);
        runElement2.setSeparator(true);
        endnote2.addParagraph(paragraph2);
        endnotePr.addItem(endnote2);
        // As in the footnote case, this last switch overrides the prefix step for align flags 0 to
        // 2.
        switch ((int)this.getAlignFlagValue()) {
            case 0: {
                endnotePr.setNumberingOption(0);
                break;
            }
            case 1: {
                endnotePr.setNumberingOption(1);
                break;
            }
            case 2: {
                endnotePr.setNumberingOption(2);
                break;
            }
        }
    }
}
