/*
 * Exposes the 32 bits that follow the inherited Copts80 part as separate boolean getters, one for
 * each of bits 0 to 17. The getters only test the stored field, so before readFrom runs the plain
 * ones give false and the inverted ones give true.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * Copts: the compatibility options of Word 2000 and later (a Copts80 and 32 more bits; the
 * "don't" bits are turned to the positive settings WordML names).
 */
public class CompatOptions extends OldCompatOptions {

    /** the bits after the Copts80 */
    protected long more;

    public void readFrom(LittleEndianBuffer buffer, int offset) {
        super.readFrom(buffer, offset);
        // The extra bits start 4 bytes past offset, right after the Copts80 part that the
        // inherited readFrom has just read.
        more = buffer.readUnsignedInt(offset + 4);
    }

    public boolean isShapeLayoutLikeWW8() {
        return ((more >> 0) & 1) != 0;
    }

    public boolean isFootnoteLayoutLikeWW8() {
        return ((more >> 1) & 1) != 0;
    }

    public boolean isDoNotUseHTMLParagraphAutoSpacing() {
        return ((more >> 2) & 1) != 0;
    }

    public boolean isAdjustLineHeightInTable() {
        // Bit 3 is inverted: a set bit gives false. For example, more = 0x8 gives false and more =
        // 0 gives true. Bits 10, 11, 14 and 15 follow the same rule.
        return ((more >> 3) & 1) == 0;
    }

    public boolean isForgetLastTabAlignment() {
        return ((more >> 4) & 1) != 0;
    }

    public boolean isAutoSpaceLikeWord95() {
        return ((more >> 5) & 1) != 0;
    }

    public boolean isAlignTablesRowByRow() {
        return ((more >> 6) & 1) != 0;
    }

    public boolean isLayoutRawTableWidth() {
        return ((more >> 7) & 1) != 0;
    }

    public boolean isLayoutTableRowsApart() {
        return ((more >> 8) & 1) != 0;
    }

    public boolean isUseWord97LineBreakingRules() {
        return ((more >> 9) & 1) != 0;
    }

    public boolean isBreakWrappedTables() {
        return ((more >> 10) & 1) == 0;
    }

    public boolean isSnapToGridInCell() {
        return ((more >> 11) & 1) == 0;
    }

    public boolean isDontAllowFieldEndSelect() {
        return ((more >> 12) & 1) != 0;
    }

    public boolean isApplyBreakingRules() {
        return ((more >> 13) & 1) != 0;
    }

    public boolean isWrapTextWithPunct() {
        return ((more >> 14) & 1) == 0;
    }

    public boolean isUseAsianBreakRules() {
        return ((more >> 15) & 1) == 0;
    }

    public boolean isUseWord2002TableStyleRules() {
        return ((more >> 16) & 1) != 0;
    }

    public boolean isDontGrowAutofit() {
        return ((more >> 17) & 1) != 0;
    }
}
