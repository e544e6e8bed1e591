/*
 * Copies a parsed document's DOP values into the WriteContext's DocumentSettings, mostly with one
 * setter call per value. It then picks a compatibility-option set and finally hands off to
 * SectionPropertiesWriter. writeParagraph first reads two values from the document record into
 * instance fields. writeByCompatValue and writeVariant5 read those fields later in the same call,
 * so they hold current data only after writeParagraph has set them. The top four bits of
 * compatValue choose one of four writeVariant methods; each attaches a new CompatSettings to the
 * settings and fills it from compatOptions or oldCompatOptions. Many settings are written only
 * when dopTbl.isAtLeastVersion passes for a given number, and settings skipped that way keep
 * whatever DocumentSettings already holds.
 */
package com.tf.writefilter.doc.xmlcontrol;

import com.tf.writefilter.doc.DocReader;
import com.tf.writefilter.doc.DocUtil;
import com.tf.writefilter.doc.structure.BodyElement;
import com.tf.writefilter.doc.structure.CompatOptions;
import com.tf.writefilter.doc.structure.DocumentRecord;
import com.tf.writefilter.doc.structure.DopStructure;
import com.tf.writefilter.doc.structure.OldCompatOptions;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.wordml.CharacterSpacingControl;
import com.tf.writefilter.xmlmodel.wordml.ClickAndTypeStyle;
import com.tf.writefilter.xmlmodel.wordml.CompatSettings;
import com.tf.writefilter.xmlmodel.wordml.DocumentProtection;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;
import com.tf.writefilter.xmlmodel.wordml.KinsokuProperty;
import com.tf.writefilter.xmlmodel.wordml.PasswordHash;
import com.tf.writefilter.xmlmodel.wordml.WriteContext;

/**
 *	문서 속성(DOP)을 문서 설정으로 옮긴다.
 *
 */
public class ParagraphWriter {
    
    /**
     * Compared against the top four bits of compatValue in writeByCompatValue. SECTION_TYPE_2 and
     * SECTION_TYPE_4 are also passed to isAtLeastVersion early in writeParagraph, while later
     * checks there use the literals 2, 3 and 4.
     */
    public static final int SECTION_TYPE_6 = 6;
    public static final int SECTION_TYPE_4 = 4;
    public static final int SECTION_TYPE_2 = 2;
    public static final int SECTION_TYPE_0 = 0;
    
    /**
     * Whole value read by getWordAt4, of which only bits 12 to 15 are used. For example, 0x4A10
     * gives (0x4A10 & 0xF000) >> 12 = 4, which selects writeVariant2. It is overwritten on each
     * writeParagraph call that gets past the null check.
     */
    private int compatValue;
    /**
     * Set from the record's flag 14 on each call and read only by writeVariant5, where it decides
     * whether five extra options are copied from oldCompatOptions.
     */
    private boolean hasExtendedFlags;
    
    /**
     * Fills the context's DocumentSettings from reader.footnoteTable. If that table is null the
     * method returns at once: no settings, no compatibility block and no section properties are
     * written, and both fields keep their earlier values. Otherwise it maps the values in a fixed
     * order and may add flag 2 to reader.getFlags(). It ends with the compat block and the section
     * writer, so both run after every plain setting is in place.
     */
    public void writeParagraph(DocReader reader, WriteContext context){
        
        DopStructure dopTbl = reader.footnoteTable;
        if(dopTbl == null) return;
        
        // The document record supplies only the two values the compat step needs; everything else
        // here comes from dopTbl and a few reader members.
        DocumentRecord fib = reader.getFileParser().getDocumentRecord();
        // These two fields must be assigned before writeByCompatValue runs at the end of this
        // method, since it and writeVariant5 read them.
        compatValue = fib.getWordAt4();
        hasExtendedFlags = DocUtil.intToBool( fib.isFlag14Set() );
        
        DocumentSettings dSettings = context.getDocumentSettings();
        
        // View type, zoom type and zoom percent are written on every call with no version check.
        dSettings.setViewType(dopTbl.getSectionBreakType());
        dSettings.setZoomType(dopTbl.getVerticalAlignment());
        dSettings.setZoomPercent(dopTbl.getLineNumberingDistance());
        // Below this version check nothing is set for page boundaries; the background-shape
        // setting follows the same pattern under SECTION_TYPE_4.
        if(dopTbl.isAtLeastVersion(SECTION_TYPE_2))
            dSettings.setDontDisplayPageBoundaries(dopTbl.isBorderOffsetModeThree());
        if(dopTbl.isAtLeastVersion(SECTION_TYPE_4))
            dSettings.setDisplayBackgroundShape(dopTbl.isEndnoteRestart());
        dSettings.setPrintPostScriptOverText(dopTbl.isWrapText());
        dSettings.setPrintFormsData(dopTbl.isHyphenationEnabled());
        // The same isHangingBorders value sets embedTrueTypeFonts on every call. When
        // isAtLeastVersion(3) also holds, it opens the two nested font settings below; when it is
        // false, the subset and system-font settings are not touched.
        dSettings.setEmbedTrueTypeFonts(dopTbl.isHangingBorders());
        if(dopTbl.isAtLeastVersion(3))
            if(dopTbl.isHangingBorders()){
                dSettings.setSaveSubsetFonts(dopTbl.isNoSpaceForUL());
                dSettings.setDoNotEmbedSystemFonts(dopTbl.isFootnoteRestart());
            }
        dSettings.setMirrorMargins(dopTbl.isLandscapeFlag());
        dSettings.setAlignBordersAndEdges(dopTbl.isFirstColumnBalance());
        // Both border-surround settings take the negation of the flag read. For example, a false
        // isFootnoteFlag gives bordersDontSurroundHeader true.
        dSettings.setBordersDontSurroundHeader(!dopTbl.isFootnoteFlag());
        dSettings.setBordersDontSurroundFooter(!dopTbl.isAnnotationsFlag());
        dSettings.setGutterAtTop(dopTbl.isTitlePage());
        // getAssociatedString(1) is called only when associatedStrings exists; otherwise no
        // attached template is set.
        if(reader.associatedStrings != null)
        	dSettings.setAttachedTemplate(reader.getAssociatedString(1));
        dSettings.setLinkStyles(dopTbl.isTrackRevisions());
        dSettings.setDocumentType(dopTbl.getPageNumberFormat());
        dSettings.setTrackRevisions(dopTbl.isSingleBorder());
        // The isSingleBorder value both sets trackRevisions and, when true, adds flag 2 to the
        // reader's flags. That flag stays on the reader for whatever runs after this method.
        if(dopTbl.isSingleBorder())
            reader.getFlags().addFlag(2);
        
        // Protection is built when isDisplayBorderFront is true at any version, or when
        // isShowPageBorders is true and isAtLeastVersion(4) holds. Example: below version 4 with
        // both flags true, the first clause fails but the second passes, so the block runs with
        // enforcement true and a password hash. With both flags false, no DocumentProtection is
        // attached.
        if((dopTbl.isAtLeastVersion(4) && dopTbl.isShowPageBorders()) || dopTbl.isDisplayBorderFront()){
            DocumentProtection docProtection = new DocumentProtection();
            docProtection.setFormatting(dopTbl.isDisplayBorderFront());
            docProtection.setEnforcement(dopTbl.isShowPageBorders());
            docProtection.setProtectionType(dopTbl.getBorderDistanceUnit());
            // The hash is built from dopTbl.lineSpacing only when isShowPageBorders is true; if
            // protection comes only from isDisplayBorderFront, no password is set.
            if(dopTbl.isShowPageBorders())
                docProtection.setPassword(new PasswordHash(dopTbl.lineSpacing));
            dSettings.setWriteProtectionSettings(docProtection);
        }
        if(dopTbl.isAtLeastVersion(4))
            dSettings.setAutoFormatOverride(dopTbl.isBorderFront());
        dSettings.setDefaultTabStopValue(dopTbl.getTabStopCount());
        dSettings.setAutoHyphenation(dopTbl.isVertAlignFlag());
        dSettings.setHyphenationZone(dopTbl.hyphenCharWidth);
        dSettings.setDoNotHyphenateCaps(dopTbl.isNotSuppressEndnotes());
        dSettings.setShowEnvelope(dopTbl.isRevisionSaveMode());
        // A zero extraFlagsWord means no entry is looked up. A nonzero value is the key into
        // reader.clxTable, and the element's name and styleIndex become a ClickAndTypeStyle with
        // the index written in decimal, so styleIndex 15 gives "15".
        if(dopTbl.isAtLeastVersion(2) && (dopTbl.extraFlagsWord != 0)){
            BodyElement bd = reader.clxTable.getElement(dopTbl.extraFlagsWord );
            dSettings.setNoLineBreaksSettingsA( new ClickAndTypeStyle(bd.name,
            		Integer.toString(bd.styleIndex)) );
        }
        dSettings.setEvenAndOddHeaders(dopTbl.isFacingPages());
        // All three book-fold settings share this one isAtLeastVersion(3) gate; the sheet count is
        // an int from getBorderSpacing.
        if(dopTbl.isAtLeastVersion(3)){
            dSettings.setBookFoldRevPrinting(dopTbl.isDisplayModeThree());
            dSettings.setBookFoldPrinting(dopTbl.isDisplayModeOne());
            dSettings.setBookFoldSheets(dopTbl.getBorderSpacing());
        }
        // Drawing-grid spacing, repeat counts and origin choice come from dopTbl.numberingInfo and
        // are written on every call with no version check.
        dSettings.setDrawingGridHorizontalSpacing(dopTbl.numberingInfo.horizontalSpacing);
        dSettings.setDrawingGridVerticalSpacing(dopTbl.numberingInfo.verticalSpacing);
        dSettings.setDisplayHorizontalDrawingGridEvery(dopTbl.numberingInfo.getHorizontalEvery());
        dSettings.setDisplayVerticalDrawingGridEvery(dopTbl.numberingInfo.getVerticalEvery());
        dSettings.setUseMarginsForDrawingGridOrigin(dopTbl.numberingInfo.isUseMarginsForOrigin());
        dSettings.setDoNotShadeFormData(dopTbl.isDoNotShadeFormData());
        
        // Punctuation kerning, character spacing and two-on-one printing come from
        // dopTbl.tabDescriptors. The character spacing value is wrapped in a new
        // CharacterSpacingControl and handed to setFootnoteSettings.
        dSettings.setPunctuationKerning(dopTbl.tabDescriptors.isPunctuationKerning());
        dSettings.setFootnoteSettings(new CharacterSpacingControl(dopTbl.tabDescriptors.getCharacterSpacingControl()) );
        dSettings.setPrintTwoOnOne(dopTbl.tabDescriptors.isPrintTwoOnOne());
        
        // Both kinsoku properties are built only when hasKinsoku is true, each as its own
        // KinsokuProperty with the same language from getKinsokuLang. Without kinsoku, neither
        // noLineBreaksAfter nor noLineBreaksBefore is set.
        if(dopTbl.tabDescriptors.hasKinsoku()){
            KinsokuProperty prop1 = new KinsokuProperty();
            prop1.setLang(dopTbl.tabDescriptors.getKinsokuLang());
            prop1.setValue(dopTbl.tabDescriptors.getNoLineBreaksAfter());
            dSettings.setNoLineBreaksAfter(prop1);
            
            KinsokuProperty prop2 = new KinsokuProperty();
            prop2.setLang(dopTbl.tabDescriptors.getKinsokuLang());
            prop2.setValue(dopTbl.tabDescriptors.getNoLineBreaksBefore());
            dSettings.setNoLineBreaksBefore(prop2);
        }
        
        // Each of these seven settings has its own isAtLeastVersion(2) check, so below that
        // version all of them are left untouched.
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setRelyOnVML( dopTbl.isBorderTop() );
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setAllowPNG( dopTbl.isPrintFormFields() );
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setDoNotRelyOnCSS( dopTbl.isNotShowLineNumbers() );
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setDoNotOrganizeInFolder( dopTbl.isNotEvenAndOdd() );
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setDoNotUseLongFileNames( dopTbl.isNotDifferentFirst() );
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setValidateAgainstSchema( dopTbl.isBorderRight() );
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setSaveInvalidXML( dopTbl.isBorderLeft() );
        
        // These two settings need isAtLeastVersion(4), unlike the version-2 settings on either
        // side of them.
        if( dopTbl.isAtLeastVersion(4))
            dSettings.setIgnoreMixedContent( dopTbl.isBorderVisibleFlag() );
        if( dopTbl.isAtLeastVersion(4))
            dSettings.setAlwaysShowPlaceholderText( dopTbl.isBorderSpacingFlag() );
        // The last setting in this group returns to the isAtLeastVersion(2) gate.
        if( dopTbl.isAtLeastVersion(2))
            dSettings.setDoNotUnderlineInvalidXML( dopTbl.isNotBorderBottom() );
        
        // Runs only after all plain settings are written, and depends on compatValue and
        // hasExtendedFlags assigned at the top of this method.
        writeByCompatValue(dSettings, dopTbl);
        
        // A new SectionPropertiesWriter is made for each call with the same reader and context. It
        // receives the same dSettings and dopTbl and runs last, after the compat block.
        new SectionPropertiesWriter(reader, context).writeProperties(dSettings, dopTbl);
    }
    
    /**
     * Picks the compatibility variant from bits 12 to 15 of compatValue. Values 6, 4, 2 and 0 go
     * to writeVariant1, writeVariant2, writeVariant3 and writeVariant5, which build CompatSettings
     * with 1, 2, 3 and 5. Any other value, e.g. 0x3000 giving 3, falls to the default branch: a
     * debug check fires only when Debug.ENABLED, and no CompatSettings is attached.
     */
    private void writeByCompatValue( DocumentSettings dSettings, DopStructure dopTbl ){
        // The mask keeps exactly four bits, so value is always in 0 to 15, even when compatValue
        // has higher bits set or is negative.
        int value = (compatValue & 0xf000) >> 12 ;
        switch(value){
            case SECTION_TYPE_6:
                writeVariant1(dSettings, dopTbl);
                break;
            case SECTION_TYPE_4:
                writeVariant2(dSettings, dopTbl);
                break;
            case SECTION_TYPE_2:
                writeVariant3(dSettings, dopTbl);
                break;
            case SECTION_TYPE_0:
                writeVariant5(dSettings, dopTbl);
                break;
            default:
                if(Debug.ENABLED) Debug.check(false, "invalid value(compat) : "+value, true);
        }
    }
    
    /**
     * Builds the fullest option set. CompatSettings(1) is attached to the settings first and then
     * filled from dopTbl.compatOptions, each setter paired with the getter of the same name. Only
     * this variant also copies useWord2002TableStyleRules and dontGrowAutofit.
     */
    private void writeVariant1(DocumentSettings dSettings, DopStructure dopTbl){
        
        CompatSettings compatSettings = new CompatSettings(1);
        dSettings.setSchemaSettings( compatSettings );
        
        CompatOptions tableSettings = dopTbl.compatOptions;
        compatSettings.setOrigWordTableRules(tableSettings.isOrigWordTableRules());
        compatSettings.setNoTabHangInd(tableSettings.isNoTabHangInd());
        compatSettings.setNoLeading(tableSettings.isNoLeading());
        compatSettings.setNoColumnBalance(tableSettings.isNoColumnBalance());
        compatSettings.setTransparentMetafiles(tableSettings.isTransparentMetafiles());
        compatSettings.setSpacingInWholePoints(tableSettings.isSpacingInWholePoints());
        compatSettings.setPrintBodyTextBeforeHeader(tableSettings.isPrintBodyTextBeforeHeader());
        compatSettings.setPrintColBlack(tableSettings.isPrintColBlack());
        compatSettings.setShowBreaksInFrames(tableSettings.isShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(tableSettings.isSuppressTopSpacing());
        compatSettings.setSuppressTopSpacingMac5(tableSettings.isSuppressTopSpacingMac5());
        compatSettings.setSuppressSpBfAfterPgBrk(tableSettings.isSuppressSpBfAfterPgBrk());
        compatSettings.setSwapBordersFacingPages(tableSettings.isSwapBordersFacingPages());
        compatSettings.setConvMailMergeEsc(tableSettings.isConvMailMergeEsc());
        compatSettings.setMwSmallCaps(tableSettings.isMwSmallCaps());
        compatSettings.setNoSpaceRaiseLower(tableSettings.isNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(tableSettings.isWrapTrailSpaces());
        compatSettings.setBalanceSingleByteDoubleByteWidth(tableSettings.isBalanceSingleByteDoubleByteWidth());
        compatSettings.setDoNotLeaveBackslashAlone(tableSettings.isDoNotLeaveBackslashAlone());
        compatSettings.setUlTrailSpace(tableSettings.isUlTrailSpace());
        compatSettings.setDoNotExpandShiftReturn(tableSettings.isDoNotExpandShiftReturn());
        compatSettings.setWpJustification(tableSettings.isWpJustification());
        compatSettings.setSpaceForUL(tableSettings.isSpaceForUL());
        compatSettings.setNoExtraLineSpacing(tableSettings.isNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(tableSettings.isLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(tableSettings.isWpSpaceWidth());
        compatSettings.setSubFontBySize(tableSettings.isSubFontBySize());
        compatSettings.setSuppressBottomSpacing(tableSettings.isSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWP(tableSettings.isSuppressTopSpacingWP());
        compatSettings.setTruncateFontHeight(tableSettings.isTruncateFontHeight());
        compatSettings.setUsePrinterMetrics(tableSettings.isUsePrinterMetrics());
        compatSettings.setWw6BorderRules(tableSettings.isWw6BorderRules());
        compatSettings.setFootnoteLayoutLikeWW8(tableSettings.isFootnoteLayoutLikeWW8());
        compatSettings.setShapeLayoutLikeWW8(tableSettings.isShapeLayoutLikeWW8());
        compatSettings.setAlignTablesRowByRow(tableSettings.isAlignTablesRowByRow());
        compatSettings.setForgetLastTabAlignment(tableSettings.isForgetLastTabAlignment());
        compatSettings.setAdjustLineHeightInTable(tableSettings.isAdjustLineHeightInTable());
        compatSettings.setAutoSpaceLikeWord95(tableSettings.isAutoSpaceLikeWord95());
        compatSettings.setDoNotUseHTMLParagraphAutoSpacing(tableSettings.isDoNotUseHTMLParagraphAutoSpacing());
        compatSettings.setLayoutRawTableWidth(tableSettings.isLayoutRawTableWidth());
        compatSettings.setLayoutTableRowsApart(tableSettings.isLayoutTableRowsApart());
        compatSettings.setUseWord97LineBreakingRules(tableSettings.isUseWord97LineBreakingRules());
        compatSettings.setBreakWrappedTables(tableSettings.isBreakWrappedTables());
        compatSettings.setSnapToGridInCell(tableSettings.isSnapToGridInCell());
        compatSettings.setDontAllowFieldEndSelect(tableSettings.isDontAllowFieldEndSelect());
        compatSettings.setApplyBreakingRules(tableSettings.isApplyBreakingRules());
        compatSettings.setWrapTextWithPunct(tableSettings.isWrapTextWithPunct());
        compatSettings.setUseAsianBreakRules(tableSettings.isUseAsianBreakRules());
        compatSettings.setUseWord2002TableStyleRules(tableSettings.isUseWord2002TableStyleRules());
        compatSettings.setDontGrowAutofit(tableSettings.isDontGrowAutofit());
    }
    
    /**
     * Same source and order as writeVariant1 but with CompatSettings(2), stopping after
     * useAsianBreakRules, so useWord2002TableStyleRules and dontGrowAutofit are not set.
     */
    private void writeVariant2(DocumentSettings dSettings, DopStructure dopTbl){
        
        CompatSettings compatSettings = new CompatSettings(2);
        dSettings.setSchemaSettings( compatSettings );
        
        CompatOptions tableSettings = dopTbl.compatOptions;
        compatSettings.setOrigWordTableRules(tableSettings.isOrigWordTableRules());
        compatSettings.setNoTabHangInd(tableSettings.isNoTabHangInd());
        compatSettings.setNoLeading(tableSettings.isNoLeading());
        compatSettings.setNoColumnBalance(tableSettings.isNoColumnBalance());
        compatSettings.setTransparentMetafiles(tableSettings.isTransparentMetafiles());
        compatSettings.setSpacingInWholePoints(tableSettings.isSpacingInWholePoints());
        compatSettings.setPrintBodyTextBeforeHeader(tableSettings.isPrintBodyTextBeforeHeader());
        compatSettings.setPrintColBlack(tableSettings.isPrintColBlack());
        compatSettings.setShowBreaksInFrames(tableSettings.isShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(tableSettings.isSuppressTopSpacing());
        compatSettings.setSuppressTopSpacingMac5(tableSettings.isSuppressTopSpacingMac5());
        compatSettings.setSuppressSpBfAfterPgBrk(tableSettings.isSuppressSpBfAfterPgBrk());
        compatSettings.setSwapBordersFacingPages(tableSettings.isSwapBordersFacingPages());
        compatSettings.setConvMailMergeEsc(tableSettings.isConvMailMergeEsc());
        compatSettings.setMwSmallCaps(tableSettings.isMwSmallCaps());
        compatSettings.setNoSpaceRaiseLower(tableSettings.isNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(tableSettings.isWrapTrailSpaces());
        compatSettings.setBalanceSingleByteDoubleByteWidth(tableSettings.isBalanceSingleByteDoubleByteWidth());
        compatSettings.setDoNotLeaveBackslashAlone(tableSettings.isDoNotLeaveBackslashAlone());
        compatSettings.setUlTrailSpace(tableSettings.isUlTrailSpace());
        compatSettings.setDoNotExpandShiftReturn(tableSettings.isDoNotExpandShiftReturn());
        compatSettings.setWpJustification(tableSettings.isWpJustification());
        compatSettings.setSpaceForUL(tableSettings.isSpaceForUL());
        compatSettings.setNoExtraLineSpacing(tableSettings.isNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(tableSettings.isLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(tableSettings.isWpSpaceWidth());
        compatSettings.setSubFontBySize(tableSettings.isSubFontBySize());
        compatSettings.setSuppressBottomSpacing(tableSettings.isSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWP(tableSettings.isSuppressTopSpacingWP());
        compatSettings.setTruncateFontHeight(tableSettings.isTruncateFontHeight());
        compatSettings.setUsePrinterMetrics(tableSettings.isUsePrinterMetrics());
        compatSettings.setWw6BorderRules(tableSettings.isWw6BorderRules());
        compatSettings.setFootnoteLayoutLikeWW8(tableSettings.isFootnoteLayoutLikeWW8());
        compatSettings.setShapeLayoutLikeWW8(tableSettings.isShapeLayoutLikeWW8());
        compatSettings.setAlignTablesRowByRow(tableSettings.isAlignTablesRowByRow());
        compatSettings.setForgetLastTabAlignment(tableSettings.isForgetLastTabAlignment());
        compatSettings.setAdjustLineHeightInTable(tableSettings.isAdjustLineHeightInTable());
        compatSettings.setAutoSpaceLikeWord95(tableSettings.isAutoSpaceLikeWord95());
        compatSettings.setDoNotUseHTMLParagraphAutoSpacing(tableSettings.isDoNotUseHTMLParagraphAutoSpacing());
        compatSettings.setLayoutRawTableWidth(tableSettings.isLayoutRawTableWidth());
        compatSettings.setLayoutTableRowsApart(tableSettings.isLayoutTableRowsApart());
        compatSettings.setUseWord97LineBreakingRules(tableSettings.isUseWord97LineBreakingRules());
        compatSettings.setBreakWrappedTables(tableSettings.isBreakWrappedTables());
        compatSettings.setSnapToGridInCell(tableSettings.isSnapToGridInCell());
        compatSettings.setDontAllowFieldEndSelect(tableSettings.isDontAllowFieldEndSelect());
        compatSettings.setApplyBreakingRules(tableSettings.isApplyBreakingRules());
        compatSettings.setWrapTextWithPunct(tableSettings.isWrapTextWithPunct());
        compatSettings.setUseAsianBreakRules(tableSettings.isUseAsianBreakRules());
    }
    
    /**
     * Fills CompatSettings(3) from compatOptions with the options up to
     * useWord97LineBreakingRules, plus applyBreakingRules. It does not set breakWrappedTables,
     * snapToGridInCell, dontAllowFieldEndSelect, wrapTextWithPunct, useAsianBreakRules,
     * useWord2002TableStyleRules or dontGrowAutofit.
     */
    private void writeVariant3(DocumentSettings dSettings, DopStructure dopTbl){
        
        CompatSettings compatSettings = new CompatSettings(3);
        dSettings.setSchemaSettings( compatSettings );
        
        CompatOptions tableSettings = dopTbl.compatOptions;
        compatSettings.setOrigWordTableRules(tableSettings.isOrigWordTableRules());
        compatSettings.setNoTabHangInd(tableSettings.isNoTabHangInd());
        compatSettings.setNoLeading(tableSettings.isNoLeading());
        compatSettings.setNoColumnBalance(tableSettings.isNoColumnBalance());
        compatSettings.setTransparentMetafiles(tableSettings.isTransparentMetafiles());
        compatSettings.setSpacingInWholePoints(tableSettings.isSpacingInWholePoints());
        compatSettings.setPrintBodyTextBeforeHeader(tableSettings.isPrintBodyTextBeforeHeader());
        compatSettings.setPrintColBlack(tableSettings.isPrintColBlack());
        compatSettings.setShowBreaksInFrames(tableSettings.isShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(tableSettings.isSuppressTopSpacing());
        compatSettings.setSuppressTopSpacingMac5(tableSettings.isSuppressTopSpacingMac5());
        compatSettings.setSuppressSpBfAfterPgBrk(tableSettings.isSuppressSpBfAfterPgBrk());
        compatSettings.setSwapBordersFacingPages(tableSettings.isSwapBordersFacingPages());
        compatSettings.setConvMailMergeEsc(tableSettings.isConvMailMergeEsc());
        compatSettings.setMwSmallCaps(tableSettings.isMwSmallCaps());
        compatSettings.setNoSpaceRaiseLower(tableSettings.isNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(tableSettings.isWrapTrailSpaces());
        compatSettings.setBalanceSingleByteDoubleByteWidth(tableSettings.isBalanceSingleByteDoubleByteWidth());
        compatSettings.setDoNotLeaveBackslashAlone(tableSettings.isDoNotLeaveBackslashAlone());
        compatSettings.setUlTrailSpace(tableSettings.isUlTrailSpace());
        compatSettings.setDoNotExpandShiftReturn(tableSettings.isDoNotExpandShiftReturn());
        compatSettings.setWpJustification(tableSettings.isWpJustification());
        compatSettings.setSpaceForUL(tableSettings.isSpaceForUL());
        compatSettings.setNoExtraLineSpacing(tableSettings.isNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(tableSettings.isLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(tableSettings.isWpSpaceWidth());
        compatSettings.setSubFontBySize(tableSettings.isSubFontBySize());
        compatSettings.setSuppressBottomSpacing(tableSettings.isSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWP(tableSettings.isSuppressTopSpacingWP());
        compatSettings.setTruncateFontHeight(tableSettings.isTruncateFontHeight());
        compatSettings.setUsePrinterMetrics(tableSettings.isUsePrinterMetrics());
        compatSettings.setWw6BorderRules(tableSettings.isWw6BorderRules());
        compatSettings.setFootnoteLayoutLikeWW8(tableSettings.isFootnoteLayoutLikeWW8());
        compatSettings.setShapeLayoutLikeWW8(tableSettings.isShapeLayoutLikeWW8());
        compatSettings.setAlignTablesRowByRow(tableSettings.isAlignTablesRowByRow());
        compatSettings.setForgetLastTabAlignment(tableSettings.isForgetLastTabAlignment());
        compatSettings.setAdjustLineHeightInTable(tableSettings.isAdjustLineHeightInTable());
        compatSettings.setAutoSpaceLikeWord95(tableSettings.isAutoSpaceLikeWord95());
        compatSettings.setDoNotUseHTMLParagraphAutoSpacing(tableSettings.isDoNotUseHTMLParagraphAutoSpacing());
        compatSettings.setLayoutRawTableWidth(tableSettings.isLayoutRawTableWidth());
        compatSettings.setLayoutTableRowsApart(tableSettings.isLayoutTableRowsApart());
        compatSettings.setUseWord97LineBreakingRules(tableSettings.isUseWord97LineBreakingRules());
        compatSettings.setApplyBreakingRules(tableSettings.isApplyBreakingRules());
    }
    
    /**
     * The only variant that reads dopTbl.oldCompatOptions instead of compatOptions, filling
     * CompatSettings(5). Its list is shorter: noLeading, spacingInWholePoints,
     * printBodyTextBeforeHeader, suppressTopSpacingMac5, mwSmallCaps and every option after
     * ww6BorderRules are not set.
     */
    private void writeVariant5(DocumentSettings dSettings, DopStructure dopTbl){
        
        CompatSettings compatSettings = new CompatSettings(5);
        dSettings.setSchemaSettings( compatSettings );
        
        OldCompatOptions tableSettings2 = dopTbl.oldCompatOptions;
        compatSettings.setOrigWordTableRules(tableSettings2.isOrigWordTableRules());
        compatSettings.setNoTabHangInd(tableSettings2.isNoTabHangInd());
        
        compatSettings.setNoColumnBalance(tableSettings2.isNoColumnBalance());
        compatSettings.setTransparentMetafiles(tableSettings2.isTransparentMetafiles());
        compatSettings.setPrintColBlack(tableSettings2.isPrintColBlack());
        compatSettings.setShowBreaksInFrames(tableSettings2.isShowBreaksInFrames());
        compatSettings.setSuppressTopSpacing(tableSettings2.isSuppressTopSpacing());
        compatSettings.setSuppressSpBfAfterPgBrk(tableSettings2.isSuppressSpBfAfterPgBrk());
        compatSettings.setSwapBordersFacingPages(tableSettings2.isSwapBordersFacingPages());
        compatSettings.setConvMailMergeEsc(tableSettings2.isConvMailMergeEsc());
        compatSettings.setNoSpaceRaiseLower(tableSettings2.isNoSpaceRaiseLower());
        compatSettings.setWrapTrailSpaces(tableSettings2.isWrapTrailSpaces());
        
        // These five options are copied only when hasExtendedFlags was set from the document
        // record in writeParagraph. Otherwise they stay unset, while the options before and after
        // this block are still written.
        if(hasExtendedFlags){
            compatSettings.setBalanceSingleByteDoubleByteWidth(tableSettings2.isBalanceSingleByteDoubleByteWidth());
            compatSettings.setDoNotLeaveBackslashAlone(tableSettings2.isDoNotLeaveBackslashAlone());
            compatSettings.setUlTrailSpace(tableSettings2.isUlTrailSpace());
            compatSettings.setDoNotExpandShiftReturn(tableSettings2.isDoNotExpandShiftReturn());
            compatSettings.setSpaceForUL(tableSettings2.isSpaceForUL());
        }
        
        compatSettings.setWpJustification(tableSettings2.isWpJustification());
        compatSettings.setNoExtraLineSpacing(tableSettings2.isNoExtraLineSpacing());
        compatSettings.setLineWrapLikeWord6(tableSettings2.isLineWrapLikeWord6());
        compatSettings.setWpSpaceWidth(tableSettings2.isWpSpaceWidth());
        compatSettings.setSubFontBySize(tableSettings2.isSubFontBySize());
        compatSettings.setSuppressBottomSpacing(tableSettings2.isSuppressBottomSpacing());
        compatSettings.setSuppressTopSpacingWP(tableSettings2.isSuppressTopSpacingWP());
        compatSettings.setTruncateFontHeight(tableSettings2.isTruncateFontHeight());
        compatSettings.setUsePrinterMetrics(tableSettings2.isUsePrinterMetrics());
        compatSettings.setWw6BorderRules(tableSettings2.isWw6BorderRules());
    }
}
