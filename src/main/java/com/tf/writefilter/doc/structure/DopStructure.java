/*
 * Decodes a little-endian document-properties record into public and private fields, and exposes
 * it through small getters. readDop walks the buffer from initOffset with a running offset. It
 * unpacks bit groups with masks and shifts, and hands fixed-size sub-blocks to helper objects. It
 * stops at the first of four checkpoints (500, 544, 594 or 616 bytes past initOffset) that equals
 * limit, and records which one it reached in parsedVersion. Fields beyond the stopping point are
 * not touched, so their getters report defaults or values from an earlier read. Range checks in
 * the getters run only while DebugLog.logEnabled is set.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.doc.DocumentDumper;
import com.tf.writefilter.jviewer.DebugLog;
import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

public class DopStructure {
    /**
     * Values that readDop stores in parsedVersion, one for each record length it recognises;
     * isAtLeastVersion compares against them.
     */
    public static final int VERSION_WORD97 = 1;
    public static final int VERSION_WORD2000 = 2;
    public static final int VERSION_WORD2002 = 3;
    public static final int VERSION_WORD2003 = 4;
    /**
     * The range of results getSectionBreakType can return after it remaps the raw three-bit code.
     */
    public static final int SECTION_BREAK_TYPE_0 = 0;
    public static final int SECTION_BREAK_TYPE_1 = 1;
    public static final int SECTION_BREAK_TYPE_2 = 2;
    public static final int SECTION_BREAK_TYPE_3 = 3;
    public static final int SECTION_BREAK_TYPE_4 = 4;
    public static final int SECTION_BREAK_TYPE_5 = 5;
    public static final int id = 7;
    /**
     * Results of getPageNumberFormat; any other stored value is reported as 0.
     */
    public static final int PAGE_NUMBER_FORMAT_0 = 0;
    public static final int PAGE_NUMBER_FORMAT_1 = 1;
    public static final int PAGE_NUMBER_FORMAT_2 = 2;
    /**
     * getVerticalAlignment passes these four values of the two-bit field through unchanged.
     */
    public static final int VERTICAL_ALIGNMENT_0 = 0;
    public static final int VERTICAL_ALIGNMENT_1 = 1;
    public static final int VERTICAL_ALIGNMENT_2 = 2;
    public static final int VERTICAL_ALIGNMENT_3 = 3;
    /**
     * The bounds getLineNumberingDistance checks in debug mode: 0, or 10 through 500 inclusive.
     */
    public static final int LINE_NUMBERING_DISTANCE_NONE = 0;
    public static final int LINE_NUMBERING_DISTANCE_MIN = 10;
    public static final int LINE_NUMBERING_DISTANCE_MAX = 500;
    /**
     * getBorderDistanceUnit returns 6 when the raw three-bit code has no mapping; the odd values
     * listed here are raw codes it translates.
     */
    public static final int BORDER_DISTANCE_UNIT_DEFAULT = 6;
    public static final int BORDER_DISTANCE_UNIT_1 = 1;
    public static final int BORDER_DISTANCE_UNIT_3 = 3;
    public static final int BORDER_DISTANCE_UNIT_5 = 5;
    public static final int BORDER_DISTANCE_UNIT_7 = 7;
    /**
     * Raw two-bit display modes that isDisplayModeOne and isDisplayModeThree accept without a
     * debug check; a stored 2 is flagged.
     */
    public static final int BORDER_DISPLAY_MODE_0 = 0;
    public static final int BORDER_DISPLAY_MODE_1 = 1;
    public static final int BORDER_DISPLAY_MODE_3 = 3;
    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;
    /**
     * The public int fields from here down to docFlagsWord hold single bits (0 or 1) or small
     * unsigned bit groups cut from packed words, and every readDop call overwrites them.
     */
    public int facingPages;
    public int widowControl;
    public int pagesInWindow;
    public int footnotePosition;
    public int pageNumberStyle;
    public int noSpacing;
    public int zoomValue;
    public int lineNumberMode;
    public int lineNumberStep;
    public int flagAutoHyphen;
    public int hyphenZone;
    public int flagDoNotBreak;
    public int flagHideEndnote;
    public int flagNoLineBreak;
    public int flagNoOrphan;
    public int flagNoSpaceBreak;
    public int flagSuppressBalance;
    public int flagSaveFormData;
    public int flagPrintFormData;
    public int flagSnapToGrid;
    public int flagShowRevisions;
    public int flagTrackRevisions;
    public int flagMirrorMargins;
    public int flagTemplateSaved;
    public int flagAutoSpaceDE;
    public int flagAutoSpaceDN;
    public int flagHangulLatin;
    public int flagSuppressTopSpacing;
    public int flagSuppressSpBfAfterPgBrk;
    public int flagWrapTrailSpaces;
    public int flagUseFELayout;
    public int flagDisplayBackground;
    public int flagDisplayHFFields;
    public int flagPrintBackground;
    public int flagPrintOnlyFields;
    /**
     * Replaced by a new FlagSet on each readDop call, which reads it from the two bytes at
     * relative offset 8.
     */
    public FlagSet borderCode;
    public int tabStopCount;
    public int defaultTabStop;
    public int hyphenCharWidth;
    public int lineBetweenPages;
    public int pageWidthUnits;
    /**
     * Three 4-byte blocks at relative offsets 20, 24 and 28, created once in the constructor and
     * refilled in place by readDop.
     */
    public BlockProperties fileOffsetA;
    public BlockProperties fileOffsetB;
    public BlockProperties fileOffsetC;
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;
    public int gutterMargin;
    public int headerMargin;
    public int sectionBreakType;
    public int pageNumberRestart;
    public int docGridType;
    public int docGridLinesPerPage;
    public int docGridCharSpace;
    public int suppressEndnotes;
    public int charSpacingControl;
    public int noAllowFieldEndSel;
    public int vertAlign;
    public int rtlGutter;
    public int pageWidth;
    public int pageHeight;
    public int pageLeftOffset;
    public int pageOrientation;
    public int columnSpacing;
    public int columnWidth;
    public int lineSpacing;
    public int lineNumberingType;
    public int lineNumberingDistance;
    public int verticalAlignment;
    public int flagTitlePage;
    public int flagBookFold;
    public ShadingDescriptor shading;
    public int pageNumberFormat;
    public TabDescriptorList tabDescriptors;
    public NumberingInfo numberingInfo;
    public int flagFirstColumnBalance;
    public int fontKerningSize;
    public int flagLandscapeFacing;
    public int flagPrintPostscript;
    public int flagLinkStyles;
    public int flagNoTabForInd;
    public int flagNoSpaceForUL;
    public int flagNoColumnBalance;
    public int flagSuppressTopAuto;
    public int flagAutoHyphenation;
    public int flagUseWord2002Table;
    public int flagUseSingleBorder;
    public int flagWrapSpacing;
    public int flagSuppressTopAlign;
    public int docGridVersion;
    public int docGridOffset;
    public CellDescriptorRecord annotationInfo;
    public int footnoteOffset;
    public int endnoteOffset;
    public int sectionOffset;
    public int flagCompatWrap;
    public int flagDoNotExpand;
    public int compatFlagsMask;
    /**
     * Copy of the 30 bytes at relative offsets 442 to 471.
     */
    public byte[] reservedBytes;
    public int pageNumbersOffset;
    public int footnoteCountOffset;
    public int endnoteCountOffset;
    public int lineNumberOffset;
    public int docGridOffset2;
    public int charSpaceWidth;
    public int hyphenWidth;
    public int docVersionWord;
    public int docFlagsWord;
    /**
     * Created only when the record extends past 500 bytes, so it is still null after reading a
     * 500-byte record into a new object.
     */
    public BordersSet bordersSet;
    public byte flagRevisionSaveMode;
    public int extraFlagsWord;
    /**
     * Except for flagWrapText, which comes from byte 4, the private fields below that readDop
     * assigns are set only past the first 500 bytes; shorter records leave them at their previous
     * value, which is 0 on a new object.
     */
    private byte flagShowPageBorders;
    private byte flagDisplayBorderFront;
    private byte flagPrintBorderDepth;
    private short borderDistanceUnit;
    private int borderOffsetValue;
    private byte flagFootnoteRestart;
    private byte flagEndnoteRestart;
    private byte flagPrintFormFields;
    private byte flagShowLineNumbers;
    private byte flagLineNumRestart;
    private byte flagEvenAndOdd;
    private byte flagDifferentFirst;
    private byte flagBorderTop;
    private byte flagBorderLeft;
    private byte flagBorderBottom;
    private byte flagBorderRight;
    private byte flagBorderVisible;
    private byte borderDisplayMode;
    private short borderSpacing;
    private byte flagWrapText;
    private byte borderOffsetMode;
    public int parsedVersion; // DOP layout read: 1 Word 97, 2 Word 2000, 3 Word 2002, 4 Word 2003
    
    /** Copts of a Dop2000 or later (Copts80 only for a Word 97 Dop) */
    public CompatOptions compatOptions = new CompatOptions();
    /** Copts80 */
    public OldCompatOptions oldCompatOptions = new OldCompatOptions();
    /** fShadeFormData */
    private int shadeFormData = 1;

    public DopStructure() {
        // 0 means nothing has been read, so isAtLeastVersion returns false for every positive
        // version until readDop reaches a checkpoint.
        parsedVersion = 0;
        fileOffsetA = new BlockProperties();
        fileOffsetB = new BlockProperties();
        fileOffsetC = new BlockProperties();
        // These helpers are reused across calls; readDop refills them rather than allocating new
        // ones.
        tabDescriptors = new TabDescriptorList();
        numberingInfo = new NumberingInfo();
        annotationInfo = new CellDescriptorRecord();
        // Must stay 30 long, because readDop writes indices 0 to 29 unconditionally.
        reservedBytes = new byte[30];
    }
    
    /**
     * Returns the offset just past the last byte consumed. Parsing stops at the first checkpoint
     * (initOffset plus 500, 544, 594 or 616) that equals limit, and sets parsedVersion to 1, 2, 3
     * or 4 to match. When limit is beyond 616, parsing also stops at 616 with version 4. In any
     * other case parsedVersion keeps the value it had before the call.
     */
    public int readDop(final LittleEndianBuffer buffer, final int initOffset, final int limit) {
        int offset = initOffset;
        // Read out of sequence at fixed relative offset 54, the same word that is decoded further
        // down into docGridType through rtlGutter; bit 12 (0x1000) shifted down gives 1 or 0, the
        // same bit later stored as noAllowFieldEndSel.
        this.shadeFormData = (buffer.readUnsignedShort(initOffset + 54) & 0x1000) >> 12;
        // The masks isolate each group whatever the upper bits hold. For example, 0x0A19 gives
        // facingPages 1, footnotePosition 3 (0x18 >> 3) and zoomValue 0x0A, which is 10.
        int flags = buffer.readShort(offset);
        offset += 2;
        this.facingPages = (flags & 0x1); // 0000
        this.widowControl = (flags & 0x2) >> 1; // 0001
        this.pagesInWindow = (flags & 0x4) >> 2; // 0002
        this.footnotePosition = (flags & 0x18) >> 3; // 0003~0004
        this.pageNumberStyle = (flags & 0x60) >> 5; // 0005~0006
        this.noSpacing = (flags & 0x80) >> 7; // 0007
        this.zoomValue = (flags & 0xff00) >> 8; // 0008~000F
        // Splits into a two-bit mode and a 14-bit step; for example, 0x0015 gives lineNumberMode 1
        // and lineNumberStep 5.
        flags = buffer.readShort(offset);
        offset += 2;
        this.lineNumberMode = flags & 0x3; // 0000~0001
        this.lineNumberStep = (flags & 0xfffc) >> 2; // 0002~000F
        // Single bytes are read with post-increment, so offset advances by exactly one per flag
        // byte.
        int flag = buffer.readUnsignedByte(offset++);
        this.flagAutoHyphen = flag & 0x1; // 0000
        this.hyphenZone = (flag & 0xfe) >> 1; // 0001~0007
        this.flagWrapText = (byte)((flag & 0x4) >> 2); // 0002
        flag = buffer.readUnsignedByte(offset++);
        this.flagDoNotBreak = flag & 0x1; // 0000
        this.flagHideEndnote = (flag & 0x2) >> 1; // 0001
        this.flagNoLineBreak = (flag & 0x4) >> 2; // 0002
        this.flagNoOrphan = (flag & 0x8) >> 3; // 0003
        this.flagNoSpaceBreak = (flag & 0x10) >> 4; // 0004
        this.flagSuppressBalance = (flag & 0x20) >> 5; // 0005
        this.flagSaveFormData = (flag & 0x40) >> 6; // 0006
        this.flagPrintFormData = (flag & 0x80) >> 7; // 0007
        flag = buffer.readUnsignedByte(offset++);
        this.flagSnapToGrid = flag & 0x1; // 0000
        this.flagShowRevisions = (flag & 0x2) >> 1; // 0001
        this.flagTrackRevisions = (flag & 0x4) >> 2; // 0002
        this.flagMirrorMargins = (flag & 0x8) >> 3; // 0003
        this.flagTemplateSaved = (flag & 0x10) >> 4; // 0004
        this.flagAutoSpaceDE = (flag & 0x20) >> 5; // 0005
        this.flagAutoSpaceDN = (flag & 0x40) >> 6; // 0006
        this.flagHangulLatin = (flag & 0x80) >> 7; // 0007
        flag = buffer.readUnsignedByte(offset++);
        this.flagSuppressTopSpacing = flag & 0x1; // 0000
        this.flagSuppressSpBfAfterPgBrk = (flag & 0x2) >> 1; // 0001
        this.flagWrapTrailSpaces = (flag & 0x4) >> 2; // 0002
        this.flagUseFELayout = (flag & 0x8) >> 3; // 0003
        this.flagDisplayBackground = (flag & 0x10) >> 4; // 0004
        this.flagDisplayHFFields = (flag & 0x20) >> 5; // 0005
        this.flagPrintBackground = (flag & 0x40) >> 6; // 0006
        this.flagPrintOnlyFields = (flag & 0x80) >> 7; // 0007
        // Here and for every sub-block below, offset moves by a fixed size after the helper reads,
        // so the layout does not depend on how many bytes the helper itself consumes.
        this.borderCode = new FlagSet();
        this.borderCode.readFlags(buffer, offset);
        offset += 2;
        this.tabStopCount = buffer.readUnsignedShort(offset);
        offset += 2;
        this.defaultTabStop = buffer.readUnsignedShort(offset);
        offset += 2;
        this.hyphenCharWidth = buffer.readUnsignedShort(offset);
        offset += 2;
        this.lineBetweenPages = buffer.readUnsignedShort(offset);
        offset += 2;
        this.pageWidthUnits = buffer.readUnsignedShort(offset);
        offset += 2;
        this.fileOffsetA.readFrom(buffer, offset);
        offset += 4;
        this.fileOffsetB.readFrom(buffer, offset);
        offset += 4;
        this.fileOffsetC.readFrom(buffer, offset);
        offset += 4;
        // Widths differ: leftMargin and gutterMargin are 2-byte unsigned values and the other
        // margins are 4 bytes, so each offset step must stay paired with its read width.
        this.leftMargin = buffer.readUnsignedShort(offset);
        offset += 2;
        this.rightMargin = (int)buffer.readInt(offset);
        offset += 4;
        this.topMargin = (int)buffer.readInt(offset);
        offset += 4;
        this.bottomMargin = (int)buffer.readInt(offset);
        offset += 4;
        this.gutterMargin = buffer.readUnsignedShort(offset);
        offset += 2;
        this.headerMargin = (int)buffer.readInt(offset);
        offset += 4;
        // Relative offset 52: the low two bits are sectionBreakType and the remaining 14 bits are
        // pageNumberRestart.
        flags = buffer.readShort(offset);
        offset += 2;
        this.sectionBreakType = flags & 0x3;
        this.pageNumberRestart = (flags & 0xfffc) >> 2;
        // Relative offset 54, the word already sampled for shadeFormData; for example, 0x1405
        // gives docGridType 1, docGridLinesPerPage 1, docGridCharSpace 0, suppressEndnotes 1 and
        // noAllowFieldEndSel 1.
        flags = buffer.readShort(offset);
        offset += 2;
        this.docGridType = flags & 0x3;
        this.docGridLinesPerPage = (flags & 0x3c) >> 2;
        this.docGridCharSpace = (flags & 0x3c0) >> 6;
        this.suppressEndnotes = (flags & 0x400) >> 10;
        this.charSpacingControl = (flags & 0x800) >> 11;
        this.noAllowFieldEndSel = (flags & 0x1000) >> 12;
        this.vertAlign = (flags & 0x6000) >> 13;
        this.rtlGutter = (flags & 0x8000) >> 15;
        this.pageWidth = (int)buffer.readInt(offset);
        offset += 4;
        this.pageHeight = (int)buffer.readInt(offset);
        offset += 4;
        this.pageLeftOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.pageOrientation = buffer.readShort(offset);
        offset += 2;
        this.columnSpacing = (int)buffer.readInt(offset);
        offset += 4;
        this.columnWidth = (int)buffer.readInt(offset);
        offset += 4;
        this.lineSpacing = (int)buffer.readUnsignedInt(offset);
        offset += 4;
        // Relative offset 82: bits 0-2 are lineNumberingType (0 to 7), bits 3-11 are
        // lineNumberingDistance (0 to 511), bits 12-13 are verticalAlignment, bit 14 is
        // flagTitlePage and bit 15 is flagBookFold.
        flags = buffer.readShort(offset);
        offset += 2;
        this.lineNumberingType = flags & 0x7;
        this.lineNumberingDistance = (flags & 0xff8) >> 3;
        this.verticalAlignment = (flags & 0x3000) >> 12;
        this.flagTitlePage = (flags & 0x4000) >> 14;
        this.flagBookFold = (flags & 0x8000) >> 15;
        this.shading = new ShadingDescriptor();
        this.shading.readFrom(buffer, offset);
        // Points oldCompatOptions at the same object as shading and drops the instance from the
        // field initializer, so a change made through either field shows through the other.
        this.oldCompatOptions = this.shading;
        offset += 4;
        this.pageNumberFormat = buffer.readShort(offset);
        offset += 2;
        this.tabDescriptors.readFrom(buffer, offset);
        // Skips a fixed 310 bytes (relative 90 to 399), whatever tabDescriptors.readFrom consumes.
        offset += 310;
        this.numberingInfo.readFrom(buffer, offset);
        offset += 10;
        // Relative offset 410: bit 0 and bits 5-15 are single flags, and bits 1-4 give
        // fontKerningSize from 0 to 15.
        flags = buffer.readShort(offset);
        offset += 2;
        this.flagFirstColumnBalance = flags & 0x1;
        this.fontKerningSize = (flags & 0x1e) >> 1;
        this.flagLandscapeFacing = (flags & 0x20) >> 5;
        this.flagPrintPostscript = (flags & 0x40) >> 6;
        this.flagLinkStyles = (flags & 0x80) >> 7;
        this.flagNoTabForInd = (flags & 0x100) >> 8;
        this.flagNoSpaceForUL = (flags & 0x200) >> 9;
        this.flagNoColumnBalance = (flags & 0x400) >> 10;
        this.flagSuppressTopAuto = (flags & 0x800) >> 11;
        this.flagAutoHyphenation = (flags & 0x1000) >> 12;
        this.flagUseWord2002Table = (flags & 0x2000) >> 13;
        this.flagUseSingleBorder = (flags & 0x4000) >> 14;
        this.flagWrapSpacing = (flags & 0x8000) >> 15;
        // Relative offset 412: docGridOffset takes the top 14 bits.
        flags = buffer.readShort(offset);
        offset += 2;
        this.flagSuppressTopAlign = flags & 0x1;
        this.docGridVersion = (flags & 0x2) >> 1;
        this.docGridOffset = (flags & 0xfffc) >> 2;
        this.annotationInfo.readFrom(buffer, offset);
        offset += 12;
        this.footnoteOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.endnoteOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.sectionOffset = (int)buffer.readInt(offset);
        offset += 4;
        // Relative offset 438; >> is an arithmetic shift, so when bit 31 is set compatFlagsMask
        // comes out negative rather than as a 30-bit unsigned value.
        flags = (int)buffer.readInt(offset);
        offset += 4;
        this.flagDoNotExpand = flags & 0x1;
        this.flagCompatWrap = (flags & 0x2) >> 1;
        this.compatFlagsMask = (flags & 0xfffffffc) >> 2;
        // The loop advances offset itself, so no explicit step follows it.
        for (int i = 0; i < 30; ++i, ++offset) {
            this.reservedBytes[i] = (byte)buffer.readUnsignedByte(offset);
        }
        
        // Five 4-byte values at 472-491 and four 2-byte words at 492-499 complete the first 500
        // bytes.
        this.pageNumbersOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.footnoteCountOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.endnoteCountOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.lineNumberOffset = (int)buffer.readInt(offset);
        offset += 4;
        this.docGridOffset2 = (int)buffer.readInt(offset);
        offset += 4;
        this.charSpaceWidth = buffer.readShort(offset);
        offset += 2;
        this.hyphenWidth = buffer.readShort(offset);
        offset += 2;
        this.docVersionWord = buffer.readShort(offset);
        offset += 2;
        this.docFlagsWord = buffer.readShort(offset);
        offset += 2;
        
        // First checkpoint, 500 bytes consumed; nothing past this point is read, so later-stage
        // fields keep their previous values.
        if (offset == limit) {
            if (DebugLog.logEnabled) {
                // Passes the current offset as extendOffset, so the extension dump has length 0
                // and only the whole record is dumped.
                logDopBinary(buffer, initOffset, offset, limit, "word97, 500(8)");
            }
            this.parsedVersion = 1;
            return offset;
        }
        
        // Two bytes at relative 500 are skipped, and extraFlagsWord comes from 502.
        offset += 2;
        this.extraFlagsWord = buffer.readShort(offset);
        offset += 2;
        // Bytes 504-506 supply scattered single bits; the byte at 507 is skipped by the ++offset
        // below.
        flag = buffer.readUnsignedByte(offset++);
        this.flagRevisionSaveMode = (byte)((flag & 0x2) >> 1);
        flag = buffer.readUnsignedByte(offset++);
        this.flagShowLineNumbers = (byte)((flag & 0x2) >> 1);
        this.flagLineNumRestart = (byte)((flag & 0x4) >> 2);
        this.flagPrintFormFields = (byte)((flag & 0x8) >> 3);
        flag = buffer.readUnsignedByte(offset++);
        this.flagEvenAndOdd = (byte)(flag & 0x1);
        this.flagDifferentFirst = (byte)((flag & 0x2) >> 1);
        ++offset;
        this.bordersSet = new BordersSet();
        this.bordersSet.readFrom(buffer, offset);
        // Points compatOptions at bordersSet and replaces the initializer's instance, so for
        // records of 544 bytes or more both fields refer to one object.
        this.compatOptions = this.bordersSet;
        offset += 34;
        // Byte 542 gives borderOffsetMode (low two bits), and byte 543 gives the top, left and
        // bottom border bits 4-6.
        flags = buffer.readUnsignedByte(offset++);
        this.borderOffsetMode = (byte)(flags & 0x3);
        flags = buffer.readUnsignedByte(offset++);
        this.flagBorderTop = (byte)((flags & 0x10) >> 4);
        this.flagBorderLeft = (byte)((flags & 0x20) >> 5);
        this.flagBorderBottom = (byte)((flags & 0x40) >> 6);
        
        // Second checkpoint, at 544 bytes; offset - 44 points back to initOffset + 500, so the
        // dump shows the 44 bytes beyond the first layout.
        if (offset == limit) {
            if (DebugLog.logEnabled) {
                logDopBinary(buffer, initOffset, offset - 44, limit, "word2000, 52C");
            }
            this.parsedVersion = 2;
            return offset;
        }
        
        // Skips relative 544-547, reads the flag byte at 548 without advancing, then jumps 8 bytes
        // to 556.
        offset += 4;
        int byteFlag = buffer.readUnsignedByte(offset);
        this.flagFootnoteRestart = (byte)(byteFlag & 0x1);
        this.borderDisplayMode = (byte)((byteFlag & 0xc0) >> 6);
        offset += 8;
        // Signed 16-bit value at relative 556; the 38-byte skip that follows ends at 594.
        this.borderSpacing = (short)buffer.readShort(offset);
        offset += 38;
        
        // Third checkpoint, at 594 bytes; offset - 94 again equals initOffset + 500.
        if (offset == limit) {
            if (DebugLog.logEnabled) {
                logDopBinary(buffer, initOffset, offset - 94, limit, "word2002, 55E");
            }
            this.parsedVersion = 3;
            return offset;
        }
        
        // Byte 594 is consumed with offset++, byte 595 is read in place, and the += 3 lands on
        // 598.
        flag = buffer.readUnsignedByte(offset++);
        this.flagShowPageBorders = (byte)(flag & 0x1);
        this.flagDisplayBorderFront = (byte)((flag & 0x2) >> 1);
        this.flagPrintBorderDepth = (byte)((flag & 0x4) >> 2);
        this.flagBorderRight = (byte)((flag & 0x80) >> 7);
        byteFlag = buffer.readUnsignedByte(offset);
        this.flagBorderVisible = (byte)(byteFlag & 0x1);
        offset += 3;
        byteFlag = buffer.readUnsignedByte(offset);   
        this.borderDistanceUnit = (short)((byteFlag & 0x38) >> 3);
        this.flagEndnoteRestart = (byte)((byteFlag & 0x80) >> 7);
        // Skips to 616, the end of the longest layout this method decodes.
        offset += 18;
        
        // Fourth checkpoint, at 616 bytes; offset - 116 equals initOffset + 500.
        if (offset == limit) {
            if (DebugLog.logEnabled) {
                logDopBinary(buffer, initOffset, offset - 116, limit, "word2003, 574");
            }
            this.parsedVersion = 4;
            return offset;
        }
        // Records longer than 616 bytes are treated as the last layout; their remaining bytes are
        // not decoded, and the returned offset stops 616 bytes past initOffset.
        if (offset < limit) {
            this.parsedVersion = 4;
        }
        // Also reached when offset ended up beyond limit; in that case parsedVersion is left as it
        // was before the call.
        return offset;
    }
   

    
    /**
     * Dumps every decoded property, logs the three offsets in hex, then dumps two byte ranges:
     * extendOffset to limitOffset and initOffset to limitOffset. For example, a 544-byte record at
     * initOffset 0x100 gives lengths 44 and 544.
     */
    private void logDopBinary(final LittleEndianBuffer buffer, final int initOffset, final int extendOffset, final int limitOffset, final String str) {
        // Checked again here, so a call made while logging is off does nothing.
        if (DebugLog.logEnabled) {
            DocumentDumper.dumpDocProperties(this);
            DebugLog.logLine(0, str + " - " + "initOffset: " + 
                    Integer.toHexString(initOffset) + "  extend offset: " + 
                    Integer.toHexString(extendOffset) + "  limit offset: " + 
                    Integer.toHexString(limitOffset));
            int length = limitOffset - extendOffset;
            DebugLog.logLine(0, "확장 DOP binary");
            DocumentDumper.dumpHex(buffer, extendOffset, length);
            int size = limitOffset - initOffset;
            DebugLog.logLine(0, "DOP binary");
            DocumentDumper.dumpHex(buffer, initOffset, size);
        }
    }
   
    public boolean isFacingPages() {
        return DocumentDumper.intToBool(this.facingPages);
    }
    
    /**
     * The debug check runs only while DebugLog.logEnabled is set; the value is returned unchanged
     * either way.
     */
    public int getTabStopCount() {
        if (DebugLog.logEnabled) {
            DebugLog.checkValue(this.tabStopCount >= 0, "Invalid Value", true);
        }
        return this.tabStopCount;
    }
    
    /**
     * Maps the three-bit lineNumberingType from relative offset 82 onto 0 to 5: 0 gives 0, 1 and 7
     * give 1, 3 gives 2, 2 gives 3, 4 gives 4 and 5 gives 5. Only 6 reaches the default, which
     * returns 1 and, in debug mode, reports an invalid value.
     */
    public int getSectionBreakType() {
        int result = 0;
        switch (this.lineNumberingType) {
            case 0: {
                result = 0;
                break;
            }
            case 1:
            case 7: {
                result = 1;
                break;
            }
            case 3: {
                result = 2;
                break;
            }
            case 2: {
                result = 3;
                break;
            }
            case 4: {
                result = 4;
                break;
            }
            case 5: {
                result = 5;
                break;
            }
            default: {
                if (DebugLog.logEnabled) {
                    DebugLog.checkValue(false, "Invalid Value" + this.lineNumberingType, true);
                }
                result = 1;
                break;
            }
        }
        return result;
    }
    
    /**
     * The field holds two bits, so values 0 to 3 come straight back; the result stays 0 for
     * anything else.
     */
    public int getVerticalAlignment() {
        int result = 0;
        switch (this.verticalAlignment) {
            case 0: {
                result = 0;
                break;
            }
            case 1: {
                result = 1;
                break;
            }
            case 2: {
                result = 2;
                break;
            }
            case 3: {
                result = 3;
                break;
            }
            default: {
                if (DebugLog.logEnabled) {
                    DebugLog.checkValue(false, "Invalid Value", true);
                    break;
                }
                break;
            }
        }
        return result;
    }
    
    /**
     * The stored field spans nine bits (0 to 511), while the debug check accepts 0 or 10 to 500; a
     * value such as 5 or 501 is reported as invalid but still returned.
     */
    public int getLineNumberingDistance() {
        if (DebugLog.logEnabled) {
            DebugLog.checkValue((this.lineNumberingDistance >= 10 && this.lineNumberingDistance <= 500) || this.lineNumberingDistance == 0, "Invalid Value" + this.lineNumberingDistance, true);
        }
        return this.lineNumberingDistance;
    }
    
    public boolean isAnnotationsFlag() {
        return DocumentDumper.intToBool(this.flagUseWord2002Table);
    }
    
    public boolean isFootnoteFlag() {
        return DocumentDumper.intToBool(this.flagAutoHyphenation);
    }
    
    /**
     * True only when pageNumberStyle (bits 5-6 of the first word) is exactly 1; 2 and 3 give
     * false.
     */
    public boolean isLineNumberingOn() {
        if (this.pageNumberStyle == 1) {
            return true;
        }
        return false;
    }
    
    /**
     * Compares the 14-bit lineNumberStep with 1; any other step gives false.
     */
    public boolean isNumberingMode() {
        if (this.lineNumberStep == 1) {
            return true;
        }
        return false;
    }
    
    public boolean isNoLineNumbering() {
        if (this.lineNumberMode == 0) {
            return true;
        }
        return false;
    }
    
    /**
     * pageNumberRestart holds the upper 14 bits of the word at relative 52, so only a value of
     * exactly 1 counts.
     */
    public boolean isRestartPageNumbers() {
        if (this.pageNumberRestart == 1) {
            return true;
        }
        return false;
    }
    
    public boolean isLandscapeFlag() {
        return DocumentDumper.intToBool(this.flagAutoSpaceDE);
    }
    
    public boolean isTitlePage() {
        return DocumentDumper.intToBool(this.flagBookFold);
    }
    
    public boolean isFirstColumnBalance() {
        return DocumentDumper.intToBool(this.flagSuppressTopAuto);
    }
    
    public boolean isHyphenationEnabled() {
        return DocumentDumper.intToBool(this.suppressEndnotes);
    }
    
    public boolean isHangingBorders() {
        return DocumentDumper.intToBool(this.flagPrintOnlyFields);
    }
    
    /**
     * pageNumberFormat is the whole signed word at relative 88; values other than 0, 1 and 2
     * collapse to 0.
     */
    public int getPageNumberFormat() {
        int result = 0;
        switch (this.pageNumberFormat) {
            case 0: {
                result = 0;
                break;
            }
            case 1: {
                result = 1;
                break;
            }
            case 2: {
                result = 2;
                break;
            }
            default: {
                result = 0;
                if (DebugLog.logEnabled) {
                    DebugLog.checkValue(false, "Invalid Value", true);
                    break;
                }
                break;
            }
        }
        return result;
    }
    
    public boolean isTrackRevisions() {
        return DocumentDumper.intToBool(this.flagSaveFormData);
    }
    
    public boolean isBorderFront() {
        return DocumentDumper.intToBool(this.flagPrintBorderDepth);
    }
    
    public boolean isShowPageBorders() {
        return DocumentDumper.intToBool(this.flagShowPageBorders);
    }
    
    public boolean isDisplayBorderFront() {
        return DocumentDumper.intToBool(this.flagDisplayBorderFront);
    }
    
    /**
     * Translates the three-bit code from bits 3-5 of the byte at relative 598: 1 gives 3, 3 gives
     * 2, 5 gives 4, 6 gives 0 and 7 gives 1, while 0, 2 and 4 give 6. On a new object, a record
     * shorter than 616 bytes leaves the code at 0 and so yields 6.
     */
    public short getBorderDistanceUnit() {
        switch (this.borderDistanceUnit) {
            case 1: {
                return 3;
            }
            case 3: {
                return 2;
            }
            case 5: {
                return 4;
            }
            case 6: {
                return 0;
            }
            case 7: {
                return 1;
            }
            default: {
                if (DebugLog.logEnabled) {
                    DebugLog.checkValue(false, "Invalid Value", true);
                }
                return 6;
            }
        }
    }
    
    public boolean isRevisionSaveMode() {
        return DocumentDumper.intToBool(this.flagRevisionSaveMode);
    }
    
    public boolean isNoSpaceForUL() {
        return DocumentDumper.intToBool(this.flagLinkStyles);
    }
    
    public boolean isFootnoteRestart() {
        return DocumentDumper.intToBool(this.flagFootnoteRestart);
    }
    
    public boolean isEndnoteRestart() {
        return DocumentDumper.intToBool(this.flagEndnoteRestart);
    }
    
    public boolean isPrintFormFields() {
        return DocumentDumper.intToBool(this.flagPrintFormFields);
    }
    
    /**
     * Inverted, so on a new object that read a 500-byte record it reports true, because the field
     * was never set.
     */
    public boolean isNotShowLineNumbers() {
        return !DocumentDumper.intToBool(this.flagShowLineNumbers);
    }
    
    public boolean isBorderTop() {
        return DocumentDumper.intToBool(this.flagLineNumRestart);
    }
    
    public boolean isNotEvenAndOdd() {
        return !DocumentDumper.intToBool(this.flagEvenAndOdd);
    }
    
    public boolean isNotDifferentFirst() {
        return !DocumentDumper.intToBool(this.flagDifferentFirst);
    }
    
    public boolean isBorderLeft() {
        return DocumentDumper.intToBool(this.flagBorderLeft);
    }
    
    public boolean isNotBorderBottom() {
        return !DocumentDumper.intToBool(this.flagBorderBottom);
    }
    
    public boolean isBorderRight() {
        return DocumentDumper.intToBool(this.flagBorderTop);
    }
    
    public boolean isBorderVisibleFlag() {
        return DocumentDumper.intToBool(this.flagBorderRight);
    }
    
    public boolean isBorderSpacingFlag() {
        return DocumentDumper.intToBool(this.flagBorderVisible);
    }
    
    /**
     * Two-bit field from bits 6-7 of the byte at relative 548: 1 gives true, 0 and 3 give false
     * without a check, and 2 gives false with a debug check.
     */
    public boolean isDisplayModeOne() {
        if (this.borderDisplayMode == 1) {
            return true;
        }
        if (this.borderDisplayMode != 3 && this.borderDisplayMode != 0) {
            if (DebugLog.logEnabled) {
                DebugLog.checkValue(false, "Invalid Value", true);
            }
            return false;
        }
        return false;
    }
    
    /**
     * Same pattern as isDisplayModeOne, but for value 3.
     */
    public boolean isDisplayModeThree() {
        if (this.borderDisplayMode == 3) {
            return true;
        }
        if (this.borderDisplayMode != 1 && this.borderDisplayMode != 0) {
            if (DebugLog.logEnabled) {
                DebugLog.checkValue(false, "Invalid Value", true);
            }
            return false;
        }
        return false;
    }
    
    /**
     * Debug mode flags values that are not multiples of 4 or are below -4, such as 6 or -8; the
     * value is returned unchanged either way.
     */
    public short getBorderSpacing() {
        if (DebugLog.logEnabled) {
            if (this.borderSpacing % 4 != 0) {
                DebugLog.checkValue(false, "Invalid Value", true);
            }
            if (this.borderSpacing < -4) {
                DebugLog.checkValue(false, "Invalid Value", true);
            }
        }
        return this.borderSpacing;
    }
    
    public boolean isWrapText() {
        return DocumentDumper.intToBool(this.flagWrapText);
    }
    
    public boolean isSingleBorder() {
        return DocumentDumper.intToBool(this.flagPrintFormData);
    }
    
    /**
     * borderOffsetMode is the low two bits of the byte at relative 542, and only 3 gives true.
     */
    public boolean isBorderOffsetModeThree() {
        if (this.borderOffsetMode == 3) {
            return true;
        }
        return false;
    }
    
    public boolean isNotSuppressEndnotes() {
        return !DocumentDumper.intToBool(this.flagNoOrphan);
    }
    
    /**
     * Inverted reading of bit 12 of the word at relative 54, the same bit readDop also stores in
     * shadeFormData.
     */
    public boolean isFieldEndSelAllowed() {
        return !DocumentDumper.intToBool(this.noAllowFieldEndSel);
    }
    
    public boolean isVertAlignFlag() {
        return DocumentDumper.intToBool(this.flagNoSpaceBreak);
    }

    /**
     * Compares against parsedVersion; a 594-byte record (version 3) passes for 1, 2 and 3 but not
     * 4, and before any read every positive argument fails.
     */
    public boolean isAtLeastVersion(final int expectedVersion) {
        if (parsedVersion >= expectedVersion) {
            return true;
        }
        return false;
    }
    
    

    /**
     * shadeFormData starts at 1, so this returns false until readDop has read a clear bit 12 at
     * relative offset 54.
     */
    public boolean isDoNotShadeFormData() {
        return shadeFormData == 0;
    }
}
