/*
 * Reads 32 option flags as one unsigned 32-bit word with readFrom, then answers each flag with one
 * getter. Each getter tests a fixed bit index from 0 to 31 through bit(). The getters only read
 * the stored word, so each answer reflects the most recent readFrom call and is false for every
 * flag before any read.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Copts80: the compatibility options of Word 97 (the copts60 word and 16 more bits).
 */
public class OldCompatOptions {

    /** the 32 option bits */
    protected long bits;

    /**
     * The value is held in a long, so bit 31 stays a plain flag instead of a sign bit; an input of
     * 0x80000001 makes both isNoTabHangInd and isUsePrinterMetrics true.
     */
    public void readFrom(LittleEndianBuffer buffer, int offset) {
        bits = buffer.readUnsignedInt(offset);
    }

    /**
     * Shifts the word right by index and masks the lowest bit. An index of 0 is the lowest bit; an
     * index above 31 finds only zero bits of the unsigned word and gives false.
     */
    protected boolean bit(int index) {
        return ((bits >> index) & 1) != 0;
    }

    /**
     * The getters from here to the end map bit indices 0 through 31 in order, each one bit higher
     * than the one before.
     */
    public boolean isNoTabHangInd() {
        return bit(0);
    }

    public boolean isNoSpaceRaiseLower() {
        return bit(1);
    }

    public boolean isSuppressSpBfAfterPgBrk() {
        return bit(2);
    }

    public boolean isWrapTrailSpaces() {
        return bit(3);
    }

    public boolean isPrintColBlack() {
        return bit(4);
    }

    public boolean isNoColumnBalance() {
        return bit(5);
    }

    public boolean isConvMailMergeEsc() {
        return bit(6);
    }

    public boolean isSuppressTopSpacing() {
        return bit(7);
    }

    public boolean isOrigWordTableRules() {
        return bit(8);
    }

    public boolean isTransparentMetafiles() {
        return bit(9);
    }

    public boolean isShowBreaksInFrames() {
        return bit(10);
    }

    public boolean isSwapBordersFacingPages() {
        return bit(11);
    }

    public boolean isDoNotLeaveBackslashAlone() {
        return bit(12);
    }

    public boolean isDoNotExpandShiftReturn() {
        return bit(13);
    }

    public boolean isUlTrailSpace() {
        return bit(14);
    }

    public boolean isBalanceSingleByteDoubleByteWidth() {
        return bit(15);
    }

    public boolean isSuppressTopSpacingMac5() {
        return bit(16);
    }

    public boolean isSpacingInWholePoints() {
        return bit(17);
    }

    public boolean isPrintBodyTextBeforeHeader() {
        return bit(18);
    }

    public boolean isNoLeading() {
        return bit(19);
    }

    public boolean isSpaceForUL() {
        return bit(20);
    }

    public boolean isMwSmallCaps() {
        return bit(21);
    }

    public boolean isSuppressTopSpacingWP() {
        return bit(22);
    }

    public boolean isTruncateFontHeight() {
        return bit(23);
    }

    public boolean isSubFontBySize() {
        return bit(24);
    }

    public boolean isLineWrapLikeWord6() {
        return bit(25);
    }

    public boolean isWw6BorderRules() {
        return bit(26);
    }

    public boolean isNoExtraLineSpacing() {
        return bit(27);
    }

    public boolean isSuppressBottomSpacing() {
        return bit(28);
    }

    public boolean isWpSpaceWidth() {
        return bit(29);
    }

    public boolean isWpJustification() {
        return bit(30);
    }

    /**
     * The highest bit of the 32-bit word, which the long field keeps non-negative.
     */
    public boolean isUsePrinterMetrics() {
        return bit(31);
    }
}
