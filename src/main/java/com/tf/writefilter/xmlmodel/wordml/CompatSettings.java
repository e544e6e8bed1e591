/*
 * Keeps 51 on/off compatibility options, 32 in the int field flags and 19 in extFlags, and prints
 * each option that is on as an empty child element of w:compat. Each public setter and getter
 * passes one fixed bit mask to the private helper for its own field: setFlag and hasFlag for
 * flags, setExtFlag and hasExtFlag for extFlags. Both constructors run applyPreset, which wipes
 * the two fields and then turns on a fixed group of options chosen by number. Callers may then
 * switch single options on or off. writeXml reads the bits back through the getters, so it prints
 * whatever mix of preset and later setter calls is current.
 */
package com.tf.writefilter.xmlmodel.wordml;

import java.io.IOException;
import java.io.Writer;

import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;

/**
 *
 * <li>Class <code>CompatSettings</code> represents the &lt;w:compat&gt; element.
 * <li>{@link #writeXml(WriteContext, Writer)} function write &lt;w:compat&gt;, with an empty element for each flag that is set.
 * <li>The flags are kept in two bit sets and can be initialized from one of the presets.
 *
 */
public class CompatSettings implements XmlWritable {

    /**
     * Masks for the flags field, each one a distinct power of two from 0x1 up to 0x80000000. Only
     * their bit positions inside flags matter; writeXml prints element names, never these numbers.
     */
    private static final int ORIG_WORD_TABLE_RULES = 0x00000001;
    private static final int WP_JUSTIFICATION = 0x00000002;
    private static final int NO_TAB_HANG_IND = 0x00000004;
    private static final int NO_LEADING = 0x00000008;
    private static final int SPACE_FOR_UL = 0x00000010;
    private static final int NO_COLUMN_BALANCE = 0x00000020;
    private static final int BALANCE_SINGLE_BYTE_DOUBLE_BYTE_WIDTH = 0x00000040;
    private static final int TRANSPARENT_METAFILES = 0x00000080;
    private static final int NO_EXTRA_LINE_SPACING = 0x00000100;
    private static final int DO_NOT_LEAVE_BACKSLASH_ALONE = 0x00000200;
    private static final int UL_TRAIL_SPACE = 0x00000400;
    private static final int DO_NOT_EXPAND_SHIFT_RETURN = 0x00000800;
    private static final int SPACING_IN_WHOLE_POINTS = 0x00001000;
    private static final int LINE_WRAP_LIKE_WORD6 = 0x00002000;
    private static final int PRINT_BODY_TEXT_BEFORE_HEADER = 0x00004000;
    private static final int PRINT_COL_BLACK = 0x00008000;
    private static final int WP_SPACE_WIDTH = 0x00010000;
    private static final int SHOW_BREAKS_IN_FRAMES = 0x00020000;
    private static final int SUB_FONT_BY_SIZE = 0x00040000;
    private static final int SUPPRESS_BOTTOM_SPACING = 0x00080000;
    private static final int SUPPRESS_TOP_SPACING = 0x00100000;
    private static final int SUPPRESS_TOP_SPACING_MAC5 = 0x00200000;
    private static final int SUPPRESS_TOP_SPACING_WP = 0x00400000;
    private static final int SUPPRESS_SP_BF_AFTER_PG_BRK = 0x00800000;
    private static final int SWAP_BORDERS_FACING_PAGES = 0x01000000;
    private static final int CONV_MAIL_MERGE_ESC = 0x02000000;
    private static final int TRUNCATE_FONT_HEIGHT = 0x04000000;
    private static final int MW_SMALL_CAPS = 0x08000000;
    private static final int USE_PRINTER_METRICS = 0x10000000;
    private static final int WW6_BORDER_RULES = 0x20000000;
    private static final int WRAP_TRAIL_SPACES = 0x40000000;
    /**
     * 0x80000000 is the sign bit of an int, so flags is negative whenever this option is on.
     * hasFlag compares with != 0 rather than > 0, so the option still reads as set.
     */
    private static final int FOOTNOTE_LAYOUT_LIKE_WW8 = 0x80000000;

    /**
     * Masks for extFlags start again at 0x1, so their values overlap those of flags; for example
     * SHAPE_LAYOUT_LIKE_WW8 equals ORIG_WORD_TABLE_RULES. Each mask must go to the helper for its
     * own field, or a different option is switched.
     */
    private static final int SHAPE_LAYOUT_LIKE_WW8 = 0x00000001;
    private static final int ALIGN_TABLES_ROW_BY_ROW = 0x00000002;
    private static final int FORGET_LAST_TAB_ALIGNMENT = 0x00000004;
    private static final int ADJUST_LINE_HEIGHT_IN_TABLE = 0x00000008;
    private static final int AUTO_SPACE_LIKE_WORD95 = 0x00000010;
    private static final int NO_SPACE_RAISE_LOWER = 0x00000020;
    private static final int DO_NOT_USE_HTML_PARAGRAPH_AUTO_SPACING = 0x00000040;
    private static final int LAYOUT_RAW_TABLE_WIDTH = 0x00000080;
    private static final int LAYOUT_TABLE_ROWS_APART = 0x00000100;
    private static final int USE_WORD97_LINE_BREAKING_RULES = 0x00000200;
    private static final int BREAK_WRAPPED_TABLES = 0x00000400;
    private static final int SNAP_TO_GRID_IN_CELL = 0x00000800;
    private static final int DONT_ALLOW_FIELD_END_SELECT = 0x00001000;
    private static final int APPLY_BREAKING_RULES = 0x00002000;
    private static final int WRAP_TEXT_WITH_PUNCT = 0x00004000;
    private static final int USE_ASIAN_BREAK_RULES = 0x00008000;
    private static final int USE_WORD2002_TABLE_STYLE_RULES = 0x00010000;
    private static final int DONT_GROW_AUTOFIT = 0x00020000;
    private static final int USE_FE_LAYOUT = 0x00040000;

    /**
     * Holds the 32 masks above, OR-ed together; applyPreset sets it back to 0 before each preset.
     */
    private int flags = 0;
    /**
     * Holds the 19 extended masks; only bits 0x1 through 0x40000 are ever used.
     */
    private int extFlags = 0;
    
    /**
     * Preset numbers that applyPreset accepts: plain consecutive ints from 0 to 10. Any other
     * value falls to its default branch.
     */
    public static final int PRESET_0 = 0;

    public static final int PRESET_1 = 1;

    public static final int PRESET_2 = 2;

    public static final int PRESET_3 = 3;

    public static final int PRESET_4 = 4;

    public static final int PRESET_5 = 5;

    public static final int PRESET_6 = 6;

    public static final int PRESET_7 = 7;

    public static final int PRESET_8 = 8;

    public static final int PRESET_9 = 9;

    public static final int PRESET_10 = 10;
    
    /**
     * Creates a new instance of CompatSettings with preset 1 applied.
     */
    public CompatSettings() {
        this(PRESET_1);
    }

    /**
     * Creates a new instance of CompatSettings with one of the presets set.
     */
    public CompatSettings(int preset) {
        // The field initializers already leave both bit sets at 0, and applyPreset clears them
        // again before it sets anything.
        applyPreset(preset);
    }

    /**
     * Applies one of the above mentioned presets to the compatSettings object.
     */
    public void applyPreset(int preset) {

        // Clearing first makes a preset replace, not add to, the current state, including options
        // turned on by earlier setter calls. For example, applyPreset(PRESET_0) on a PRESET_1
        // object leaves both fields at 0.
        flags = 0;
        extFlags = 0;

        switch (preset) {
        // With both fields at zero, writeXml prints only the opening and closing compat tags and
        // no child elements.
        case PRESET_0:
            // nothing.
            break;
        // Traced through the masks, this case gives flags = 0x10|0x40|0x200|0x400|0x800 = 0xE50
        // and extFlags = 0x8|0x400|0x800|0x8000|0x4000|0x20000|0x40000 = 0x6CC08. That is also the
        // state the no-argument constructor produces.
        case PRESET_1:
            setSpaceForUL(true);
            setBalanceSingleByteDoubleByteWidth(true);
            setDoNotLeaveBackslashAlone(true);
            setUlTrailSpace(true);
            setDoNotExpandShiftReturn(true);
            // Calls that reach extFlags are mixed in with calls that reach flags. OR is
            // order-free, so the order of the calls in a case has no effect on the result or on
            // the order writeXml prints.
            setAdjustLineHeightInTable(true);
            setBreakWrappedTables(true);
            setSnapToGridInCell(true);
            setUseAsianBreakRules(true);
            setWrapTextWithPunct(true);
            setDontGrowAutofit(true);
            setUseFELayout(true);
            break;

        // Same as PRESET_1, except that useWord2002TableStyleRules takes the place of
        // dontGrowAutofit.
        case PRESET_2:
            setSpaceForUL(true);
            setBalanceSingleByteDoubleByteWidth(true);
            setDoNotLeaveBackslashAlone(true);
            setUlTrailSpace(true);
            setDoNotExpandShiftReturn(true);
            setAdjustLineHeightInTable(true);
            setBreakWrappedTables(true);
            setSnapToGridInCell(true);
            setUseAsianBreakRules(true);
            setWrapTextWithPunct(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);
            break;

        // Keeps the first six options of PRESET_2 and drops breakWrappedTables, snapToGridInCell,
        // useAsianBreakRules and wrapTextWithPunct. It adds dontAllowFieldEndSelect.
        case PRESET_3:
            setSpaceForUL(true);
            setBalanceSingleByteDoubleByteWidth(true);
            setDoNotLeaveBackslashAlone(true);
            setUlTrailSpace(true);
            setDoNotExpandShiftReturn(true);
            setAdjustLineHeightInTable(true);
            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);
            break;

        // Sets the five flags-field options shared with PRESET_1 to PRESET_3, then
        // footnoteLayoutLikeWW8 through useFELayout. PRESET_5 to PRESET_8 and PRESET_10 also set
        // that second group.
        case PRESET_4:
            setSpaceForUL(true);
            setBalanceSingleByteDoubleByteWidth(true);
            setDoNotLeaveBackslashAlone(true);
            setUlTrailSpace(true);
            setDoNotExpandShiftReturn(true);

            // FOOTNOTE_LAYOUT_LIKE_WW8 is the sign bit, so after this call flags is negative.
            setFootnoteLayoutLikeWW8(true);
            setShapeLayoutLikeWW8(true);
            setAlignTablesRowByRow(true);
            setForgetLastTabAlignment(true);
            // no autospacing like word 95

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setLayoutRawTableWidth(true);
            setLayoutTableRowsApart(true);
            setUseWord97LineBreakingRules(true);
            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);

            break;
        // Equals PRESET_4 without its first five setter calls, so flags holds only the sign bit
        // 0x80000000. Everything else here lives in extFlags.
        case PRESET_5:
            setFootnoteLayoutLikeWW8(true);
            setShapeLayoutLikeWW8(true);
            setAlignTablesRowByRow(true);
            setForgetLastTabAlignment(true);

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setLayoutRawTableWidth(true);
            setLayoutTableRowsApart(true);
            setUseWord97LineBreakingRules(true);

            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);
            break;
        // PRESET_4 plus usePrinterMetrics, ww6BorderRules and autoSpaceLikeWord95.
        case PRESET_6: {
            setSpaceForUL(true);
            setBalanceSingleByteDoubleByteWidth(true);
            setDoNotLeaveBackslashAlone(true);
            setUlTrailSpace(true);
            setDoNotExpandShiftReturn(true);
            setUsePrinterMetrics(true);
            setWw6BorderRules(true);

            setFootnoteLayoutLikeWW8(true);
            setShapeLayoutLikeWW8(true);
            setAlignTablesRowByRow(true);
            setForgetLastTabAlignment(true);
            setAutoSpaceLikeWord95(true);

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setLayoutRawTableWidth(true);
            setLayoutTableRowsApart(true);
            setUseWord97LineBreakingRules(true);

            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);
            break;
        }
        // PRESET_6 without the five options named in the comment below.
        case PRESET_7: {
            // no spaceforul, no balancesinglebyte, no donotleavebackslash, no ultrailspace, no donotexpandshiftreturn.
            setUsePrinterMetrics(true);
            setWw6BorderRules(true);

            setFootnoteLayoutLikeWW8(true);
            setShapeLayoutLikeWW8(true);
            setAlignTablesRowByRow(true);
            setForgetLastTabAlignment(true);
            setAutoSpaceLikeWord95(true);

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setLayoutRawTableWidth(true);
            setLayoutTableRowsApart(true);
            setUseWord97LineBreakingRules(true);

            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);

            break;
        }
        // PRESET_5 plus printColBlack, showBreaksInFrames, suppressSpBfAfterPgBrk,
        // swapBordersFacingPages, convMailMergeEsc, usePrinterMetrics and noSpaceRaiseLower. Its
        // flags come to 0x8000|0x20000|0x800000|0x1000000|0x2000000|0x10000000|0x80000000 =
        // 0x93828000.
        case PRESET_8: {
            setPrintColBlack(true);
            setShowBreaksInFrames(true);
            setSuppressSpBfAfterPgBrk(true);
            setSwapBordersFacingPages(true);
            setConvMailMergeEsc(true);
            setUsePrinterMetrics(true);

            setFootnoteLayoutLikeWW8(true);
            setShapeLayoutLikeWW8(true);
            setAlignTablesRowByRow(true);
            setForgetLastTabAlignment(true);
            setNoSpaceRaiseLower(true);

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setLayoutRawTableWidth(true);
            setLayoutTableRowsApart(true);
            setUseWord97LineBreakingRules(true);

            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);
            break;
        }
        // Of PRESET_4 onward, the only preset that leaves footnoteLayoutLikeWW8 and
        // shapeLayoutLikeWW8 off. It is also the only preset that sets origWordTableRules,
        // noLeading, spacingInWholePoints, suppressTopSpacing, suppressTopSpacingMac5 and
        // mwSmallCaps.
        case PRESET_9: {
            setOrigWordTableRules(true);
            setNoLeading(true);
            setSpacingInWholePoints(true);

            setShowBreaksInFrames(true);
            setSuppressTopSpacing(true);
            setSuppressTopSpacingMac5(true);
            setMwSmallCaps(true);
            setForgetLastTabAlignment(true);

            // no autospacing like word 95

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setBreakWrappedTables(true);
            setSnapToGridInCell(true);

            setWrapTextWithPunct(true);
            setUseAsianBreakRules(true);
            setDontGrowAutofit(true);
            setUseFELayout(true);
            break;
        }
        // PRESET_4 plus noTabHangInd, showBreaksInFrames, suppressSpBfAfterPgBrk,
        // adjustLineHeightInTable and noSpaceRaiseLower.
        case PRESET_10: {
            setNoTabHangInd(true);
            setSpaceForUL(true);
            setBalanceSingleByteDoubleByteWidth(true);
            setDoNotLeaveBackslashAlone(true);
            setUlTrailSpace(true);
            setDoNotExpandShiftReturn(true);
            setShowBreaksInFrames(true);
            setSuppressSpBfAfterPgBrk(true);

            setFootnoteLayoutLikeWW8(true);
            setShapeLayoutLikeWW8(true);
            setAlignTablesRowByRow(true);
            setForgetLastTabAlignment(true);
            setAdjustLineHeightInTable(true);
            setNoSpaceRaiseLower(true);

            setDoNotUseHTMLParagraphAutoSpacing(true);
            setLayoutRawTableWidth(true);
            setLayoutTableRowsApart(true);
            setUseWord97LineBreakingRules(true);

            setDontAllowFieldEndSelect(true);
            setUseWord2002TableStyleRules(true);
            setUseFELayout(true);

            break;
        }
        // An unknown preset number leaves both fields at 0, the same as PRESET_0. The assertion
        // call runs only when Debug.debug is set; otherwise nothing reports the value.
        default:
            if (Debug.debug) {
                Debug.myAssert(false, "invalid", true);
            }
        }
    }

    /**
     * Prints the elements in rising bit order, all of flags first, then all of extFlags, whatever
     * order the options were set in. For the PRESET_1 state the first child is spaceForUL and the
     * last is useFELayout. Nothing is computed or escaped; the output depends only on the two bit
     * sets.
     */
    public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
        writer.write("<w:compat>");

        // write the compatibility flags.
        if (getOrigWordTableRules()) {
            writer.write("<w:origWordTableRules />");
        }
        if (getWpJustification()) {
            writer.write("<w:wpJustification />");
        }
        if (getNoTabHangInd()) {
            writer.write("<w:noTabHangInd />");
        }
        if (getNoLeading()) {
            writer.write("<w:noLeading />");
        }
        if (getSpaceForUL()) {
            writer.write("<w:spaceForUL />");
        }
        if (getNoColumnBalance()) {
            writer.write("<w:noColumnBalance />");
        }
        if (getBalanceSingleByteDoubleByteWidth()) {
            writer.write("<w:balanceSingleByteDoubleByteWidth />");
        }
        if (getTransparentMetafiles()) {
            writer.write("<w:transparentMetafiles />");
        }
        if (getNoExtraLineSpacing()) {
            writer.write("<w:noExtraLineSpacing />");
        }
        if (getDoNotLeaveBackslashAlone()) {
            writer.write("<w:doNotLeaveBackslashAlone />");
        }
        if (getUlTrailSpace()) {
            writer.write("<w:ulTrailSpace />");
        }
        if (getDoNotExpandShiftReturn()) {
            writer.write("<w:doNotExpandShiftReturn />");
        }
        if (getSpacingInWholePoints()) {
            writer.write("<w:spacingInWholePoints />");
        }
        if (getLineWrapLikeWord6()) {
            writer.write("<w:lineWrapLikeWord6 />");
        }
        if (getPrintBodyTextBeforeHeader()) {
            writer.write("<w:printBodyTextBeforeHeader />");
        }
        if (getPrintColBlack()) {
            writer.write("<w:printColBlack />");
        }
        if (getWpSpaceWidth()) {
            writer.write("<w:wpSpaceWidth />");
        }
        if (getShowBreaksInFrames()) {
            writer.write("<w:showBreaksInFrames />");
        }
        if (getSubFontBySize()) {
            writer.write("<w:subFontBySize />");
        }
        if (getSuppressBottomSpacing()) {
            writer.write("<w:suppressBottomSpacing />");
        }
        if (getSuppressTopSpacing()) {
            writer.write("<w:suppressTopSpacing />");
        }
        if (getSuppressTopSpacingMac5()) {
            writer.write("<w:suppressTopSpacingMac5 />");
        }
        if (getSuppressTopSpacingWP()) {
            writer.write("<w:suppressTopSpacingWP />");
        }
        if (getSuppressSpBfAfterPgBrk()) {
            writer.write("<w:suppressSpBfAfterPgBrk />");
        }
        if (getSwapBordersFacingPages()) {
            writer.write("<w:swapBordersFacingPages />");
        }
        if (getConvMailMergeEsc()) {
            writer.write("<w:convMailMergeEsc />");
        }
        if (getTruncateFontHeight()) {
            writer.write("<w:truncateFontHeight />");
        }
        if (getMwSmallCaps()) {
            writer.write("<w:mwSmallCaps />");
        }
        if (getUsePrinterMetrics()) {
            writer.write("<w:usePrinterMetrics />");
        }
        if (getWw6BorderRules()) {
            writer.write("<w:ww6BorderRules />");
        }
        if (getWrapTrailSpaces()) {
            writer.write("<w:wrapTrailSpaces />");
        }
        // Last option held in flags; every test below reads extFlags.
        if (getFootnoteLayoutLikeWW8()) {
            writer.write("<w:footnoteLayoutLikeWW8 />");
        }
        if (getShapeLayoutLikeWW8()) {
            writer.write("<w:shapeLayoutLikeWW8 />");
        }
        if (getAlignTablesRowByRow()) {
            writer.write("<w:alignTablesRowByRow />");
        }
        if (getForgetLastTabAlignment()) {
            writer.write("<w:forgetLastTabAlignment />");
        }
        if (getAdjustLineHeightInTable()) {
            writer.write("<w:adjustLineHeightInTable />");
        }
        if (getAutoSpaceLikeWord95()) {
            writer.write("<w:autoSpaceLikeWord95 />");
        }
        if (getNoSpaceRaiseLower()) {
            writer.write("<w:noSpaceRaiseLower />");
        }
        if (getDoNotUseHTMLParagraphAutoSpacing()) {
            writer.write("<w:doNotUseHTMLParagraphAutoSpacing />");
        }
        if (getLayoutRawTableWidth()) {
            writer.write("<w:layoutRawTableWidth />");
        }
        if (getLayoutTableRowsApart()) {
            writer.write("<w:layoutTableRowsApart />");
        }
        if (getUseWord97LineBreakingRules()) {
            writer.write("<w:useWord97LineBreakingRules />");
        }
        if (getBreakWrappedTables()) {
            writer.write("<w:breakWrappedTables />");
        }
        if (getSnapToGridInCell()) {
            writer.write("<w:snapToGridInCell />");
        }
        if (getDontAllowFieldEndSelect()) {
            writer.write("<w:dontAllowFieldEndSelect />");
        }
        if (getApplyBreakingRules()) {
            writer.write("<w:applyBreakingRules />");
        }
        if (getWrapTextWithPunct()) {
            writer.write("<w:wrapTextWithPunct />");
        }
        if (getUseAsianBreakRules()) {
            writer.write("<w:useAsianBreakRules />");
        }
        if (getUseWord2002TableStyleRules()) {
            writer.write("<w:useWord2002TableStyleRules />");
        }
        if (getDontGrowAutofit()) {
            writer.write("<w:dontGrowAutofit />");
        }
        if (getUseFELayout()) {
            writer.write("<w:useFELayout />");
        }

        // The closing tag is written even when no option is on, so the element is never
        // self-closed.
        writer.write("</w:compat>");
    }

    /**
     * Setters up to setFootnoteLayoutLikeWW8 change one bit in flags. Passing false clears it, so
     * any option a preset set can be switched off later. Repeating a call leaves the value
     * unchanged.
     */
    public void setOrigWordTableRules(boolean value) {
        setFlag(ORIG_WORD_TABLE_RULES, value);
    }

    /**
     * No preset turns this on, nor several others such as noColumnBalance, transparentMetafiles,
     * wrapTrailSpaces and applyBreakingRules. For these, the setter is the only way to set them.
     */
    public void setWpJustification(boolean value) {
        setFlag(WP_JUSTIFICATION, value);
    }

    public void setNoTabHangInd(boolean value) {
        setFlag(NO_TAB_HANG_IND, value);
    }

    public void setNoLeading(boolean value) {
        setFlag(NO_LEADING, value);
    }

    public void setSpaceForUL(boolean value) {
        setFlag(SPACE_FOR_UL, value);
    }

    public void setNoColumnBalance(boolean value) {
        setFlag(NO_COLUMN_BALANCE, value);
    }

    public void setBalanceSingleByteDoubleByteWidth(boolean value) {
        setFlag(BALANCE_SINGLE_BYTE_DOUBLE_BYTE_WIDTH, value);
    }

    public void setTransparentMetafiles(boolean value) {
        setFlag(TRANSPARENT_METAFILES, value);
    }

    public void setNoExtraLineSpacing(boolean value) {
        setFlag(NO_EXTRA_LINE_SPACING, value);
    }

    public void setDoNotLeaveBackslashAlone(boolean value) {
        setFlag(DO_NOT_LEAVE_BACKSLASH_ALONE, value);
    }

    public void setUlTrailSpace(boolean value) {
        setFlag(UL_TRAIL_SPACE, value);
    }

    public void setDoNotExpandShiftReturn(boolean value) {
        setFlag(DO_NOT_EXPAND_SHIFT_RETURN, value);
    }

    public void setSpacingInWholePoints(boolean value) {
        setFlag(SPACING_IN_WHOLE_POINTS, value);
    }

    public void setLineWrapLikeWord6(boolean value) {
        setFlag(LINE_WRAP_LIKE_WORD6, value);
    }

    public void setPrintBodyTextBeforeHeader(boolean value) {
        setFlag(PRINT_BODY_TEXT_BEFORE_HEADER, value);
    }

    public void setPrintColBlack(boolean value) {
        setFlag(PRINT_COL_BLACK, value);
    }

    public void setWpSpaceWidth(boolean value) {
        setFlag(WP_SPACE_WIDTH, value);
    }

    public void setShowBreaksInFrames(boolean value) {
        setFlag(SHOW_BREAKS_IN_FRAMES, value);
    }

    public void setSubFontBySize(boolean value) {
        setFlag(SUB_FONT_BY_SIZE, value);
    }

    public void setSuppressBottomSpacing(boolean value) {
        setFlag(SUPPRESS_BOTTOM_SPACING, value);
    }

    public void setSuppressTopSpacing(boolean value) {
        setFlag(SUPPRESS_TOP_SPACING, value);
    }

    public void setSuppressTopSpacingMac5(boolean value) {
        setFlag(SUPPRESS_TOP_SPACING_MAC5, value);
    }

    public void setSuppressTopSpacingWP(boolean value) {
        setFlag(SUPPRESS_TOP_SPACING_WP, value);
    }

    public void setSuppressSpBfAfterPgBrk(boolean value) {
        setFlag(SUPPRESS_SP_BF_AFTER_PG_BRK, value);
    }

    public void setSwapBordersFacingPages(boolean value) {
        setFlag(SWAP_BORDERS_FACING_PAGES, value);
    }

    public void setConvMailMergeEsc(boolean value) {
        setFlag(CONV_MAIL_MERGE_ESC, value);
    }

    public void setTruncateFontHeight(boolean value) {
        setFlag(TRUNCATE_FONT_HEIGHT, value);
    }

    public void setMwSmallCaps(boolean value) {
        setFlag(MW_SMALL_CAPS, value);
    }

    public void setUsePrinterMetrics(boolean value) {
        setFlag(USE_PRINTER_METRICS, value);
    }

    public void setWw6BorderRules(boolean value) {
        setFlag(WW6_BORDER_RULES, value);
    }

    public void setWrapTrailSpaces(boolean value) {
        setFlag(WRAP_TRAIL_SPACES, value);
    }

    public void setFootnoteLayoutLikeWW8(boolean value) {
        setFlag(FOOTNOTE_LAYOUT_LIKE_WW8, value);
    }

    /**
     * From here on, the setters change extFlags through setExtFlag.
     */
    public void setShapeLayoutLikeWW8(boolean value) {
        setExtFlag(SHAPE_LAYOUT_LIKE_WW8, value);
    }

    public void setAlignTablesRowByRow(boolean value) {
        setExtFlag(ALIGN_TABLES_ROW_BY_ROW, value);
    }

    public void setForgetLastTabAlignment(boolean value) {
        setExtFlag(FORGET_LAST_TAB_ALIGNMENT, value);
    }

    public void setAdjustLineHeightInTable(boolean value) {
        setExtFlag(ADJUST_LINE_HEIGHT_IN_TABLE, value);
    }

    public void setAutoSpaceLikeWord95(boolean value) {
        setExtFlag(AUTO_SPACE_LIKE_WORD95, value);
    }

    public void setNoSpaceRaiseLower(boolean value) {
        setExtFlag(NO_SPACE_RAISE_LOWER, value);
    }

    public void setDoNotUseHTMLParagraphAutoSpacing(boolean value) {
        setExtFlag(DO_NOT_USE_HTML_PARAGRAPH_AUTO_SPACING, value);
    }

    public void setLayoutRawTableWidth(boolean value) {
        setExtFlag(LAYOUT_RAW_TABLE_WIDTH, value);
    }

    public void setLayoutTableRowsApart(boolean value) {
        setExtFlag(LAYOUT_TABLE_ROWS_APART, value);
    }

    public void setUseWord97LineBreakingRules(boolean value) {
        setExtFlag(USE_WORD97_LINE_BREAKING_RULES, value);
    }

    public void setBreakWrappedTables(boolean value) {
        setExtFlag(BREAK_WRAPPED_TABLES, value);
    }

    public void setSnapToGridInCell(boolean value) {
        setExtFlag(SNAP_TO_GRID_IN_CELL, value);
    }

    public void setDontAllowFieldEndSelect(boolean value) {
        setExtFlag(DONT_ALLOW_FIELD_END_SELECT, value);
    }

    public void setApplyBreakingRules(boolean value) {
        setExtFlag(APPLY_BREAKING_RULES, value);
    }

    public void setWrapTextWithPunct(boolean value) {
        setExtFlag(WRAP_TEXT_WITH_PUNCT, value);
    }

    public void setUseAsianBreakRules(boolean value) {
        setExtFlag(USE_ASIAN_BREAK_RULES, value);
    }

    public void setUseWord2002TableStyleRules(boolean value) {
        setExtFlag(USE_WORD2002_TABLE_STYLE_RULES, value);
    }

    public void setDontGrowAutofit(boolean value) {
        setExtFlag(DONT_GROW_AUTOFIT, value);
    }

    public void setUseFELayout(boolean value) {
        setExtFlag(USE_FE_LAYOUT, value);
    }

    /**
     * Getters for the flags masks. Each returns true when its single bit is set, whatever the
     * other bits hold.
     */
    public boolean getOrigWordTableRules() {
        return hasFlag(ORIG_WORD_TABLE_RULES);
    }

    public boolean getWpJustification() {
        return hasFlag(WP_JUSTIFICATION);
    }

    public boolean getNoTabHangInd() {
        return hasFlag(NO_TAB_HANG_IND);
    }

    public boolean getNoLeading() {
        return hasFlag(NO_LEADING);
    }

    public boolean getSpaceForUL() {
        return hasFlag(SPACE_FOR_UL);
    }

    public boolean getNoColumnBalance() {
        return hasFlag(NO_COLUMN_BALANCE);
    }

    public boolean getBalanceSingleByteDoubleByteWidth() {
        return hasFlag(BALANCE_SINGLE_BYTE_DOUBLE_BYTE_WIDTH);
    }

    public boolean getTransparentMetafiles() {
        return hasFlag(TRANSPARENT_METAFILES);
    }

    public boolean getNoExtraLineSpacing() {
        return hasFlag(NO_EXTRA_LINE_SPACING);
    }

    public boolean getDoNotLeaveBackslashAlone() {
        return hasFlag(DO_NOT_LEAVE_BACKSLASH_ALONE);
    }

    public boolean getUlTrailSpace() {
        return hasFlag(UL_TRAIL_SPACE);
    }

    public boolean getDoNotExpandShiftReturn() {
        return hasFlag(DO_NOT_EXPAND_SHIFT_RETURN);
    }

    public boolean getSpacingInWholePoints() {
        return hasFlag(SPACING_IN_WHOLE_POINTS);
    }

    public boolean getLineWrapLikeWord6() {
        return hasFlag(LINE_WRAP_LIKE_WORD6);
    }

    public boolean getPrintBodyTextBeforeHeader() {
        return hasFlag(PRINT_BODY_TEXT_BEFORE_HEADER);
    }

    public boolean getPrintColBlack() {
        return hasFlag(PRINT_COL_BLACK);
    }

    public boolean getWpSpaceWidth() {
        return hasFlag(WP_SPACE_WIDTH);
    }

    public boolean getShowBreaksInFrames() {
        return hasFlag(SHOW_BREAKS_IN_FRAMES);
    }

    public boolean getSubFontBySize() {
        return hasFlag(SUB_FONT_BY_SIZE);
    }

    public boolean getSuppressBottomSpacing() {
        return hasFlag(SUPPRESS_BOTTOM_SPACING);
    }

    public boolean getSuppressTopSpacing() {
        return hasFlag(SUPPRESS_TOP_SPACING);
    }

    public boolean getSuppressTopSpacingMac5() {
        return hasFlag(SUPPRESS_TOP_SPACING_MAC5);
    }

    public boolean getSuppressTopSpacingWP() {
        return hasFlag(SUPPRESS_TOP_SPACING_WP);
    }

    public boolean getSuppressSpBfAfterPgBrk() {
        return hasFlag(SUPPRESS_SP_BF_AFTER_PG_BRK);
    }

    public boolean getSwapBordersFacingPages() {
        return hasFlag(SWAP_BORDERS_FACING_PAGES);
    }

    public boolean getConvMailMergeEsc() {
        return hasFlag(CONV_MAIL_MERGE_ESC);
    }

    public boolean getTruncateFontHeight() {
        return hasFlag(TRUNCATE_FONT_HEIGHT);
    }

    public boolean getMwSmallCaps() {
        return hasFlag(MW_SMALL_CAPS);
    }

    public boolean getUsePrinterMetrics() {
        return hasFlag(USE_PRINTER_METRICS);
    }

    public boolean getWw6BorderRules() {
        return hasFlag(WW6_BORDER_RULES);
    }

    public boolean getWrapTrailSpaces() {
        return hasFlag(WRAP_TRAIL_SPACES);
    }

    public boolean getFootnoteLayoutLikeWW8() {
        return hasFlag(FOOTNOTE_LAYOUT_LIKE_WW8);
    }

    /**
     * From here on, the getters read extFlags.
     */
    public boolean getShapeLayoutLikeWW8() {
        return hasExtFlag(SHAPE_LAYOUT_LIKE_WW8);
    }

    public boolean getAlignTablesRowByRow() {
        return hasExtFlag(ALIGN_TABLES_ROW_BY_ROW);
    }

    public boolean getForgetLastTabAlignment() {
        return hasExtFlag(FORGET_LAST_TAB_ALIGNMENT);
    }

    public boolean getAdjustLineHeightInTable() {
        return hasExtFlag(ADJUST_LINE_HEIGHT_IN_TABLE);
    }

    public boolean getAutoSpaceLikeWord95() {
        return hasExtFlag(AUTO_SPACE_LIKE_WORD95);
    }

    public boolean getNoSpaceRaiseLower() {
        return hasExtFlag(NO_SPACE_RAISE_LOWER);
    }

    public boolean getDoNotUseHTMLParagraphAutoSpacing() {
        return hasExtFlag(DO_NOT_USE_HTML_PARAGRAPH_AUTO_SPACING);
    }

    public boolean getLayoutRawTableWidth() {
        return hasExtFlag(LAYOUT_RAW_TABLE_WIDTH);
    }

    public boolean getLayoutTableRowsApart() {
        return hasExtFlag(LAYOUT_TABLE_ROWS_APART);
    }

    public boolean getUseWord97LineBreakingRules() {
        return hasExtFlag(USE_WORD97_LINE_BREAKING_RULES);
    }

    public boolean getBreakWrappedTables() {
        return hasExtFlag(BREAK_WRAPPED_TABLES);
    }

    public boolean getSnapToGridInCell() {
        return hasExtFlag(SNAP_TO_GRID_IN_CELL);
    }

    public boolean getDontAllowFieldEndSelect() {
        return hasExtFlag(DONT_ALLOW_FIELD_END_SELECT);
    }

    public boolean getApplyBreakingRules() {
        return hasExtFlag(APPLY_BREAKING_RULES);
    }

    public boolean getWrapTextWithPunct() {
        return hasExtFlag(WRAP_TEXT_WITH_PUNCT);
    }

    public boolean getUseAsianBreakRules() {
        return hasExtFlag(USE_ASIAN_BREAK_RULES);
    }

    public boolean getUseWord2002TableStyleRules() {
        return hasExtFlag(USE_WORD2002_TABLE_STYLE_RULES);
    }

    public boolean getDontGrowAutofit() {
        return hasExtFlag(DONT_GROW_AUTOFIT);
    }

    public boolean getUseFELayout() {
        return hasExtFlag(USE_FE_LAYOUT);
    }
    
    /**
     * Sets a bit with OR and clears it with AND of the complement, leaving every other bit as it
     * was. For example, with flags = 0xE50, clearing SPACE_FOR_UL (0x10) ANDs with 0xFFFFFFEF and
     * gives 0xE40; setting it again ORs it back to 0xE50.
     */
    private void setFlag(int i, boolean b) {
        if (b) {
            flags = flags | (i);
        } else {
            flags = flags & (~i);
        }
    }

    /**
     * Same bit arithmetic as setFlag, applied to extFlags. Pass only the extended masks here,
     * since their values overlap those of flags.
     */
    private void setExtFlag(int i, boolean b) {
        if (b) {
            extFlags = extFlags | (i);
        } else {
            extFlags = extFlags & (~i);
        }
    }

    /**
     * True if any bit of the mask is set; callers pass single-bit masks, so this tests that one
     * bit. The != 0 test is needed for 0x80000000, where flags & mask equals Integer.MIN_VALUE, a
     * negative number that a > 0 test would read as unset.
     */
    private boolean hasFlag(int i) {
        return (flags & i) != 0;
    }

    /**
     * Same test on extFlags. Its masks stay below the sign bit, and the same comparison is used.
     */
    private boolean hasExtFlag(int i) {
        return (extFlags & i) != 0;
    }


 
}
