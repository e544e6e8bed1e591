/*
 * Reads a compatibility-options block through the parent's readFrom. It then copies single bits of
 * that block, tested with the parent's bit method, into int fields that hold either 0 or 1. Each
 * flag is set only when readFrom runs; until then every field stays 0.
 */
package com.tf.writefilter.doc.structure;

import com.tf.writefilter.xmlmodel.LittleEndianBuffer;

/**
 * The Copts80 of the Dop (offset 84), with its flags as fields.
 */
public class ShadingDescriptor extends OldCompatOptions {

    public int flagNoTabForInd;
    public int flagNoSpaceRaiseLower;
    public int flagSuppressSpbfAfterPageBreak;
    public int flagWrapTrailSpaces;
    public int flagMapPrintTextColor;
    public int flagNoColumnBalance;
    public int flagConvMailMergeEsc;
    public int flagSuppressTopSpacing;
    public int flagOrigWordTableRules;
    public int flagTransparentMetafiles;
    public int flagShowBreaksInFrames;
    public int flagSwapBordersFacingPgs;
    public int flagSuppressTopSpacingMac5;
    public int flagTruncDxaExpand;
    public int flagPrintBodyBeforeHdr;
    public int flagNoLeading;
    public int flagMWSmallCaps;

    public void readFrom(LittleEndianBuffer buffer, int offset) {
        super.readFrom(buffer, offset);
        flagNoTabForInd = bit(0) ? 1 : 0;
        flagNoSpaceRaiseLower = bit(1) ? 1 : 0;
        flagSuppressSpbfAfterPageBreak = bit(2) ? 1 : 0;
        flagWrapTrailSpaces = bit(3) ? 1 : 0;
        flagMapPrintTextColor = bit(4) ? 1 : 0;
        flagNoColumnBalance = bit(5) ? 1 : 0;
        flagConvMailMergeEsc = bit(6) ? 1 : 0;
        flagSuppressTopSpacing = bit(7) ? 1 : 0;
        flagOrigWordTableRules = bit(8) ? 1 : 0;
        flagTransparentMetafiles = bit(9) ? 1 : 0;
        flagShowBreaksInFrames = bit(10) ? 1 : 0;
        flagSwapBordersFacingPgs = bit(11) ? 1 : 0;
        // The bit numbering jumps from 11 to 16. Bits 12-15 and bit 20 get no field, so anything
        // they carry is not exposed here.
        flagSuppressTopSpacingMac5 = bit(16) ? 1 : 0;
        flagTruncDxaExpand = bit(17) ? 1 : 0;
        flagPrintBodyBeforeHdr = bit(18) ? 1 : 0;
        flagNoLeading = bit(19) ? 1 : 0;
        flagMWSmallCaps = bit(21) ? 1 : 0;
    }
}
