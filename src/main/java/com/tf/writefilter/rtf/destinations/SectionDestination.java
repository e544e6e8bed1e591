/*
 * Collects document-wide settings and the page layout of one section from RTF control tokens; text
 * is ignored. The constructor binds to the reader document's DocumentSettings and its schema
 * (compatibility) settings and writes a set of defaults into both. The two handle methods then
 * switch on token ids: they flip compatibility flags, fill the endnote and footnote property
 * objects stored on the settings, and start child destinations for separators, notices, document
 * properties and templates. Page size, margins and gutter are kept in fields for the getters and
 * are also passed to the reader's section defaults. Ids not listed return false.
 */
package com.tf.writefilter.rtf.destinations;

import com.tf.writefilter.Debug;
import com.tf.writefilter.rtf.RtfReader;
import com.tf.writefilter.rtf.RtfToken;
import com.tf.writefilter.rtf.destinations.docprops.DocPropStringDestination;
import com.tf.writefilter.rtf.destinations.docprops.DocPropValueDestination;
import com.tf.writefilter.rtf.destinations.nextfile.NextFileDestination;
import com.tf.writefilter.rtf.destinations.template.TemplateDestination;
import com.tf.writefilter.rtf.util.DbcsCodeTable;
import com.tf.writefilter.xmlmodel.wordml.CompatSettings;
import com.tf.writefilter.xmlmodel.wordml.DocumentProtection;
import com.tf.writefilter.xmlmodel.wordml.DocumentSettings;
import com.tf.writefilter.xmlmodel.wordml.EndnotePr;
import com.tf.writefilter.xmlmodel.wordml.Footnote;
import com.tf.writefilter.xmlmodel.wordml.FootnotePr;

/**
 * 한개의 section에 대한 DO.
 * 이것은 실제 section 의 내용은 갖지 않고 단지 page layout을 위한 정보만 저장한다.
 * 실제 section내의 content 는 BodyDestination에서 관리됨.
 * RTF는 viewing 정보와 paper layout을 위한 정보, footnote와 관련된 정보 등을
 * 문서의 앞부분에 사용한다. 이런 정보들을 받아들이기 위해 SectionDestination 클래스를 구현한다.
 */

public class SectionDestination extends DestinationBase {

  /*-------------------------------------------------------------------------------------
   * constants
   *-------------------------------------------------------------------------------------*/
  // viewkind parameter
  public static final int VIEW_NORMAL = 0;
  /**
   * The view constants equal the viewkind parameter that selects them in case 1364, so that
   * mapping is one-to-one.
   */
  public static final int VIEW_OUTLINE = 1;
  public static final int VIEW_PRINT_LAYOUT = 2;
  public static final int VIEW_MASTER_DOCUMENT = 3;
  public static final int VIEW_WEB = 4;
  public static final int VIEW_READING = 5;
  
  // viewzk parameter
  public static final int ZOOM_100 = 0;
  public static final int ZOOM_PAGE_WIDTH = 1;
  public static final int ZOOM_WHOLE_PAGE = 2;
  public static final int ZOOM_TEXT_WIDTH = 3;
  
  // doctype parameter
  public static final int DOCTYPE_NORMAL = 0;
  /**
   * The DOCTYPE values are the ones case 314 stores for parameters 0, 1 and 2.
   */
  public static final int DOCTYPE_TEMPLATE = 1;
  public static final int DOCTYPE_SUBDOC = 2;
  
  // footnote position
  public static final int FOOTNOTE_POS_NONE = 0;
  /**
   * footnotePosition holds one of these values: case 433 stores 0 to 2 directly, and
   * setEndnoteSection chooses between SECTION_END and NONE.
   */
  public static final int FOOTNOTE_POS_BOTTOM = 1;
  public static final int FOOTNOTE_POS_SECTION_END = 2;
  
  /*-------------------------------------------------------------------------------------
   * private members
   *-------------------------------------------------------------------------------------*/
  /** document settings state(document object를 위한 것) */
  private DocumentSettings documentState = null;

  /** compatibility : 어플리케이션 호환성을 위한 hidden flag들 */
  private CompatSettings sectionFlags = null;
  
  /** page numbering */
  private int pageNumbering = 1; 
  
  /** page width, page height */
  private int pageWidth = 12240; private int pageHeight = 15840;
  
  /** margin */
  private int marginLeft = 1701; private int marginRight = 1701; private int marginTop = 1985; private int marginBottom = 1701;
  
  /** gutter */
  private int gutter = 0;
  
  /**
   * paper size code (\psz); 9 is A4
   */
  private int paperSize = 9;
  
  /** footnote position */
  private int footnotePosition = FOOTNOTE_POS_NONE;
  
  /** section type */
  private int sectionType = 0;
  
  /** start type */
  private int sectionStartType = 0;
  
  /** line number restart */
  private int lineNumberRestart = 0;
  
  /** different header */
  private boolean titlePage = false;
  
  /*-------------------------------------------------------------------------------------
   * constructor
   *-------------------------------------------------------------------------------------*/
  public SectionDestination(RtfReader reader) {
    // Order matters: the compatibility settings are taken from documentState, and both must be set
    // before initDefaults writes into them.
    super(reader);
    documentState = getReader().getDocument().getDocumentSettings();
    sectionFlags = documentState.getSchemaSettings();
    initDefaults();
  }

  /** init default value */
  private void initDefaults() {
    // applicationcompatibility default
    documentState.setUseMarginsForDrawingGridOrigin(true);  // dghorigin default
    
    documentState.setPunctuationKerning(true); // kerning
    documentState.setDoNotShadeFormData(true);  // donotshadeformdata
    
    documentState.setValidateAgainstSchema(false); // validateagainstschema
    // Zoom starts at 100 and is replaced by the parameter of token 1366.
    documentState.setZoomPercent(100);  // zoom percent
    
    // character spacing default
    documentState.getFootnoteSettings().setSpacingControl(1);

    // word document 호환성 flags
    sectionFlags.applyPreset(0);
    // applyPreset(0) runs first, so the single flags set after it override whatever the preset
    // chose. Many of these defaults are later turned back off by one token each; for example, 62
    // clears alignTablesRowByRow and 710 clears spaceForUL.
    sectionFlags.setSpaceForUL(true); // swSpaceForUL
    sectionFlags.setAdjustLineHeightInTable(true); // swAdjustLineHeightInTable
    sectionFlags.setAlignTablesRowByRow(true); // alignTablesRowByRow
    sectionFlags.setBalanceSingleByteDoubleByteWidth(true); // swBalanceSingleByteDoubleByteWidth
    sectionFlags.setDoNotExpandShiftReturn(true); // doNotExpandShiftReturn
    sectionFlags.setUlTrailSpace(true); // ulTrailSpace
    sectionFlags.setDoNotLeaveBackslashAlone(true); // doNotLeaveBackslashAlone
    sectionFlags.setShapeLayoutLikeWW8(true); // shapeLayoutLikeWW8
    sectionFlags.setFootnoteLayoutLikeWW8(true); // fLayoutFootnotesLikeWW8
    sectionFlags.setDoNotUseHTMLParagraphAutoSpacing(true);  // doNotUseHTMLParagraphAutoSpacing
    sectionFlags.setForgetLastTabAlignment(true); // forgetLastTabAlignment
    sectionFlags.setLayoutRawTableWidth(true); // layoutRawTableWidth
    sectionFlags.setLayoutTableRowsApart(true); // layoutTableRowsApart
    sectionFlags.setUseWord97LineBreakingRules(true); // useWord97LineBreakingRules
    sectionFlags.setDontAllowFieldEndSelect(true); // don't allow field end select
    sectionFlags.setUseWord2002TableStyleRules(true); // fUseWord2002TableStyleRules
    sectionFlags.setUseFELayout(true);    // useFELayout
  }
  
  /*-------------------------------------------------------------------------------------
   * Implemented Abstract Methods
   *-------------------------------------------------------------------------------------*/
  public void handleText(String text) {
    
  }
  
  /**
   * SectionDestination은 setting을 위해 존재하므로 Element를 생성할 필요 없음.
   */
  public boolean handleControl(RtfToken token) {
    // Returns true for every listed id, including ids that store nothing, and false for any other
    // id.
    switch (token.getId()) {
      case 23:
        // Tokens 23 to 57 edit the EndnotePr held as settingsSb. Tokens 23, 24, 29 and 57 store
        // positions 3, 0, 1 and 2 and overwrite one another, so the last one read wins.
        getOrCreateFootnoteState().setPosition(3);
        return true;

      case 24:
        getOrCreateFootnoteState().setPosition(0);
        return true;

      case 29:
        getOrCreateFootnoteState().setPosition(1);
        return true;

      case 30:
        {
          getOrCreateFootnoteState();
          com.tf.writefilter.rtf.destinations.ftnedn.EndnoteBaseDestination destination =
            new com.tf.writefilter.rtf.destinations.ftnedn.EndnoteContinuationNoticeDestination(getReader());
          getReader().startDestination(destination);
          // The properties of the started separator or notice destination are added to the same
          // EndnotePr that the number-format and restart tokens edit.
          documentState.getSettingsSb().addItem(destination.getNoteProperties());
        }
        return true;

      case 31:
        getOrCreateFootnoteState().setNumberFormat(4);
        return true;

      case 33:
        getOrCreateFootnoteState().setNumberFormat(3);
        return true;

      case 34:
        getOrCreateFootnoteState().setNumberFormat(9);
        return true;

      case 35:
        getOrCreateFootnoteState().setNumberFormat(25);
        return true;

      case 36:
        getOrCreateFootnoteState().setNumberFormat(18);
        return true;

      case 37:
        getOrCreateFootnoteState().setNumberFormat(14);
        return true;

      case 38:
        // Tokens 38 to 41 take their format from DbcsCodeTable.lookupCode with an index and the
        // reader's default language, so the same token can give different formats in different
        // documents. Token 40 uses index 3 and token 41 uses index 2.
        getOrCreateFootnoteState().setNumberFormat(DbcsCodeTable.lookupCode(0,
                                                                getReader().getDefaultLanguage()));
        return true;

      case 39:
        getOrCreateFootnoteState().setNumberFormat(DbcsCodeTable.lookupCode(1,
                                                                getReader().getDefaultLanguage()));
        return true;

      case 40:
        getOrCreateFootnoteState().setNumberFormat(DbcsCodeTable.lookupCode(3,
                                                                getReader().getDefaultLanguage()));
        return true;

      case 41:
        getOrCreateFootnoteState().setNumberFormat(DbcsCodeTable.lookupCode(2,
                                                                getReader().getDefaultLanguage()));
        return true;

      case 42:
        getOrCreateFootnoteState().setNumberFormat(24);
        return true;

      case 43:
        getOrCreateFootnoteState().setNumberFormat(26);
        return true;

      case 44:
        getOrCreateFootnoteState().setNumberFormat(27);
        return true;

      case 45:
        getOrCreateFootnoteState().setNumberFormat(29);
        return true;

      case 46:
        getOrCreateFootnoteState().setNumberFormat(28);
        return true;

      case 47:
        getOrCreateFootnoteState().setNumberFormat(2);
        return true;

      case 48:
        getOrCreateFootnoteState().setNumberFormat(1);
        return true;

      case 49:
        getOrCreateFootnoteState().setNumberFormat(30);
        return true;

      case 50:
        getOrCreateFootnoteState().setNumberFormat(31);
        return true;

      case 51:
        getOrCreateFootnoteState().setNumberFormat(32);
        return true;

      case 52:
        // Token 52 sets restart mode 1 and token 53 sets 0; the footnote branch also has a mode 2
        // (token 531).
        getOrCreateFootnoteState().setRestart(1);
        return true;

      case 53:
        getOrCreateFootnoteState().setRestart(0);
        return true;

      case 54:
        {
          getOrCreateFootnoteState();
          com.tf.writefilter.rtf.destinations.ftnedn.EndnoteBaseDestination destination =
            new com.tf.writefilter.rtf.destinations.ftnedn.EndnoteSeparatorDestination(getReader());
          getReader().startDestination(destination);
          documentState.getSettingsSb().addItem(destination.getNoteProperties());
        }
        return true;

      case 55:
        {
          getOrCreateFootnoteState();
          com.tf.writefilter.rtf.destinations.ftnedn.EndnoteBaseDestination destination =
            new com.tf.writefilter.rtf.destinations.ftnedn.EndnoteContinuationSeparatorDestination(getReader());
          getReader().startDestination(destination);
          documentState.getSettingsSb().addItem(destination.getNoteProperties());
        }
        return true;

      case 57:
        getOrCreateFootnoteState().setPosition(2);
        return true;

      // Tokens 60, 62, 304, 419, 507, 563, 655, 667, 670, 703, 710, 713, 717, 1128, 1353 and
      // 10014, and on documentState 297 and 487, each clear a flag that initDefaults turned on.
      case 60:
        sectionFlags.setDontAllowFieldEndSelect(false);
        return true;

      case 62:
        sectionFlags.setAlignTablesRowByRow(false);
        return true;

      case 70:
        sectionFlags.setApplyBreakingRules(true);
        return true;

      case 73:
        sectionFlags.setUseAsianBreakRules(true);
        return true;

      case 95:
        sectionFlags.setPrintBodyTextBeforeHeader(true);
        return true;

      case 96:
        sectionFlags.setWw6BorderRules(true);
        return true;

      case 121:
        documentState.setBookFoldPrinting(true);
        return true;

      case 122:
        documentState.setBookFoldRevPrinting(true);
        return true;

      case 164:
        sectionFlags.setShowBreaksInFrames(true);
        return true;

      case 275:
        sectionFlags.setConvMailMergeEsc(true);
        return true;

      case 297:
        documentState.setUseMarginsForDrawingGridOrigin(false);
        return true;

      case 304:
        sectionFlags.setBalanceSingleByteDoubleByteWidth(false);
        return true;

      case 413:
        // Tokens 413 to 535 follow the same pattern as the note cases above, but for the
        // FootnotePr held as settingsTb, which getOrCreateBreaks creates on first use.
        getOrCreateBreaks().setPosition(3);
        return true;

      case 415:
        getOrCreateBreaks().setPosition(0);
        return true;

      case 419:
        sectionFlags.setDoNotExpandShiftReturn(false);
        return true;

      case 423:
        documentState.setEvenAndOddHeaders(true);
        return true;

      case 430:
        // The docprop string destination writes straight into documentState, so its values end up
        // on the same settings object as the flags set here.
        getReader().startDestination(new DocPropStringDestination(getReader(), documentState));
        return true;

      case 486:
        // getOrCreateDocVarState is called twice; each call adds flag 512 to the reader, but the
        // protection object is created only by the first call.
        getOrCreateDocVarState().setProtectionType(4);
        getOrCreateDocVarState().setEnforcement(true);
        return true;

      case 487:
        documentState.setDoNotShadeFormData(false);
        return true;

      case 490:
        documentState.setPrintFractionalCharacterWidth(true);
        return true;

      case 504:
        getOrCreateBreaks().setPosition(1);
        return true;

      case 505:
        {
          getOrCreateBreaks();
          com.tf.writefilter.rtf.destinations.ftnedn.NoteDestination destination =
            new com.tf.writefilter.rtf.destinations.ftnedn.FootnoteContinuationNoticeDestination(getReader());
          getReader().startDestination(destination);
          documentState.getSettingsTb().addItem((Footnote) destination.getNote());
        }
        return true;

      case 507:
        sectionFlags.setFootnoteLayoutLikeWW8(false);
        return true;

      case 508:
        getOrCreateBreaks().setNumberFormat(4);
        return true;

      case 510:
        getOrCreateBreaks().setNumberFormat(3);
        return true;

      case 511:
        getOrCreateBreaks().setNumberFormat(9);
        return true;

      case 512:
        getOrCreateBreaks().setNumberFormat(25);
        return true;

      case 513:
        getOrCreateBreaks().setNumberFormat(18);
        return true;

      case 514:
        getOrCreateBreaks().setNumberFormat(14);
        return true;

      case 515:
        getOrCreateBreaks().setNumberFormat(DbcsCodeTable.lookupCode(0,
                                                         getReader().getDefaultLanguage()));
        return true;

      case 516:
        getOrCreateBreaks().setNumberFormat(DbcsCodeTable.lookupCode(1,
                                                         getReader().getDefaultLanguage()));
        return true;

      case 517:
        getOrCreateBreaks().setNumberFormat(DbcsCodeTable.lookupCode(3,
                                                         getReader().getDefaultLanguage()));
        return true;

      case 518:
        getOrCreateBreaks().setNumberFormat(DbcsCodeTable.lookupCode(2,
                                                         getReader().getDefaultLanguage()));
        return true;

      case 519:
        getOrCreateBreaks().setNumberFormat(24);
        return true;

      case 520:
        getOrCreateBreaks().setNumberFormat(26);
        return true;

      case 521:
        getOrCreateBreaks().setNumberFormat(27);
        return true;

      case 522:
        getOrCreateBreaks().setNumberFormat(29);
        return true;

      case 523:
        getOrCreateBreaks().setNumberFormat(28);
        return true;

      case 524:
        getOrCreateBreaks().setNumberFormat(2);
        return true;

      case 525:
        getOrCreateBreaks().setNumberFormat(1);
        return true;

      case 526:
        getOrCreateBreaks().setNumberFormat(30);
        return true;

      case 527:
        getOrCreateBreaks().setNumberFormat(31);
        return true;

      case 528:
        getOrCreateBreaks().setNumberFormat(32);
        return true;

      case 529:
        getOrCreateBreaks().setRestart(1);
        return true;

      case 530:
        getOrCreateBreaks().setRestart(0);
        return true;

      case 531:
        getOrCreateBreaks().setRestart(2);
        return true;

      case 532:
        {
          getOrCreateBreaks();
          com.tf.writefilter.rtf.destinations.ftnedn.NoteDestination destination =
            new com.tf.writefilter.rtf.destinations.ftnedn.FootnoteSeparatorDestination(getReader());
          getReader().startDestination(destination);
          documentState.getSettingsTb().addItem((Footnote) destination.getNote());
        }
        return true;

      case 533:
        {
          getOrCreateBreaks();
          com.tf.writefilter.rtf.destinations.ftnedn.NoteDestination destination =
            new com.tf.writefilter.rtf.destinations.ftnedn.FootnoteContinuationSeparatorDestination(getReader());
          getReader().startDestination(destination);
          documentState.getSettingsTb().addItem((Footnote) destination.getNote());
        }
        return true;

      case 535:
        getOrCreateBreaks().setPosition(2);
        return true;

      case 547:
        documentState.setGutterAtTop(true);
        return true;

      case 563:
        sectionFlags.setDoNotUseHTMLParagraphAutoSpacing(false);
        return true;

      case 584:
        // Token 584 sets spacing control back to 1, the value initDefaults already set, and token
        // 585 sets it to 0.
        documentState.getFootnoteSettings().setSpacingControl(1);
        return true;

      case 585:
        documentState.getFootnoteSettings().setSpacingControl(0);
        return true;

      case 587:
        documentState.setStrictFirstAndLastChars(true);
        return true;

      case 601:
        // The docprop value destination receives the same documentState as the string variant, so
        // both write into one settings object.
        getReader().startDestination(new DocPropValueDestination(getReader(), documentState));
        return true;

      case 632:
        documentState.setLinkStyles(true);
        return true;

      case 655:
        sectionFlags.setUseWord97LineBreakingRules(false);
        return true;

      case 657:
        // titlePage only ever goes from false to true here and is read back through isTitlePage.
        titlePage = true;
        return true;

      case 667:
        sectionFlags.setLayoutRawTableWidth(false);
        return true;

      case 668:
        sectionFlags.setNoLeading(true);
        return true;

      case 669:
        sectionFlags.setUsePrinterMetrics(true);
        return true;

      case 670:
        sectionFlags.setLayoutTableRowsApart(false);
        return true;

      case 679:
        documentState.setMirrorMargins(true);
        return true;

      case 687:
        sectionFlags.setMwSmallCaps(true);
        return true;

      case 691:
        // nextfile group은 무시
        getReader().startDestination(new NextFileDestination(getReader()));
        return true;

      case 692:
        sectionFlags.setDontGrowAutofit(true);
        return true;

      case 693:
        sectionFlags.setBreakWrappedTables(true);
        return true;

      case 696:
        sectionFlags.setNoColumnBalance(true);
        return true;

      case 701:
        sectionFlags.setNoExtraLineSpacing(true);
        return true;

      case 703:
        sectionFlags.setAdjustLineHeightInTable(false);
        return true;

      case 710:
        sectionFlags.setSpaceForUL(false);
        return true;

      case 712:
        sectionFlags.setNoTabHangInd(true);
        return true;

      case 713:
        sectionFlags.setUlTrailSpace(false);
        return true;

      case 717:
        sectionFlags.setDoNotLeaveBackslashAlone(false);
        return true;

      case 747:
        sectionFlags.setOrigWordTableRules(true);
        return true;

      case 752:
        sectionFlags.setSubFontBySize(true);
        return true;

      case 754:
        sectionFlags.setLineWrapLikeWord6(true);
        return true;

      case 769:
        // Tokens 769 and 770 only set these border flags to false; setFooterFlag and setHeaderFlag
        // can set them either way.
        documentState.setBordersDontSurroundFooter(false);
        return true;

      case 770:
        documentState.setBordersDontSurroundHeader(false);
        return true;

      case 774:
        documentState.setAlignBordersAndEdges(true);
        return true;

      case 939:
        sectionFlags.setPrintColBlack(true);
        return true;

      case 940:
        documentState.setPrintFormsData(true);
        return true;

      case 942:
        // not map
        return true;

      case 945:
        documentState.setPrintPostScriptOverText(true);
        return true;

      case 975:
        documentState.setRemovePersonalInformation(true);
        return true;

      case 983:
        documentState.setTrackRevisions(true);
        // Turning on revision tracking also adds flag 2 to the reader's flags, so the reader sees
        // the mode apart from the document setting.
        getReader().getFlags().addFlag(2);
        return true;

      case 1120:
        sectionFlags.setTransparentMetafiles(true);
        return true;

      case 1128:
        sectionFlags.setShapeLayoutLikeWW8(false);
        return true;

      case 1129:
        sectionFlags.setSuppressSpBfAfterPgBrk(true);
        return true;

      case 1130:
        sectionFlags.setSuppressTopSpacingMac5(true);
        return true;

      case 1131:
        sectionFlags.setSuppressTopSpacing(true);
        return true;

      case 1132:
        sectionFlags.setSuppressTopSpacingWP(true);
        return true;

      case 1133:
        sectionFlags.setSuppressBottomSpacing(true);
        return true;

      case 1149:
        sectionFlags.setAutoSpaceLikeWord95(true);
        return true;

      case 1153:
        sectionFlags.setSpacingInWholePoints(true);
        return true;

      case 1177:
        // The template destination writes into documentState, like the docprop destinations.
        getReader().startDestination(new TemplateDestination(getReader(), documentState));
        return true;

      case 1212:
        sectionFlags.setTruncateFontHeight(true);
        return true;

      case 1266:
        sectionFlags.setTruncateFontHeight(true);
        return true;

      case 1324:
        documentState.setPrintTwoOnOne(true);
        return true;

      case 1353:
        sectionFlags.setForgetLastTabAlignment(false);
        return true;

      case 1365:
        documentState.setDontDisplayPageBoundaries(true);
        return true;

      case 1378:
        sectionFlags.setWrapTrailSpaces(true);
        return true;

      case 1379:
        sectionFlags.setWpJustification(true);
        return true;

      case 1380:
        sectionFlags.setWpSpaceWidth(true);
        return true;

      case 1381:
        sectionFlags.setWrapTextWithPunct(true);
        return true;

      case 10011:
        sectionFlags.setNoTabHangInd(true);
        return true;

      case 10014:
        sectionFlags.setUseWord2002TableStyleRules(false);
        return true;

      case 10015:
        sectionFlags.setNoSpaceRaiseLower(true);
        return true;
    }
    return false;
  }

  /**
   * SectionDestination은 setting을 위해 존재하므로 Element를 생성할 필요 없음.
   */
  public boolean handleControlWithParam(RtfToken token, int parameter) {
    // Each listed id takes the integer parameter; values are stored as given unless a switch below
    // maps or inverts them.
    switch (token.getId()) {
      case 56:
        // The starting number goes to the same EndnotePr created on first use by
        // getOrCreateFootnoteState.
        getOrCreateFootnoteState().setStartNumber(parameter);
        return true;

      case 123:
        documentState.setBookFoldSheets(parameter);
        return true;

      case 281:
        // sectionType and sectionStartType are stored unchanged and are only read back through
        // their getters.
        sectionType = parameter;
        return true;

      case 282:
        sectionStartType = parameter;
        return true;

      case 284:
        documentState.setDefaultTabStopValue(parameter);
        return true;
        
      /*-------------------------------------------------------------------------------------
       * Drawing grid settings
       *-------------------------------------------------------------------------------------*/
      case 294:
        // The six drawing-grid parameters are passed to documentState unchanged; the origin values
        // apply alongside the useMarginsForDrawingGridOrigin flag that initDefaults sets and token
        // 297 clears.
        documentState.setDrawingGridHorizontalOrigin(parameter);
        return true;
        
      case 295:
        documentState.setDisplayHorizontalDrawingGridEvery(parameter);
        return true;
        
      case 296:
        documentState.setDrawingGridHorizontalSpacing(parameter);
        return true;
        
      case 299:
        documentState.setDrawingGridVerticalOrigin(parameter);
        return true;
        
      case 300:
        documentState.setDisplayVerticalDrawingGridEvery(parameter);
        return true;
        
      case 301:
        documentState.setDrawingGridVerticalSpacing(parameter);
        return true;
        
      case 314:
        // Parameters 0 to 2 map to the DOCTYPE constant of the same value. Any other value is
        // reported only when Debug.debug is on and leaves the document type unchanged, yet the
        // token still counts as handled.
        switch (parameter) {
          case 0:
            documentState.setDocumentType(DOCTYPE_NORMAL);
            break;
  
          case 1:
            documentState.setDocumentType(DOCTYPE_TEMPLATE);
            break;
  
          case 2:
            documentState.setDocumentType(DOCTYPE_SUBDOC);
            break;
            
          default :
            if (Debug.debug) {
              Debug.myAssert(false, "invalid doctype("+parameter+")", true);
            }
        }
        return true;
        
      /*-------------------------------------------------------------------------------------
       * Footnote
       *-------------------------------------------------------------------------------------*/
      case 433:
        switch (parameter) {
          case 0:
          case 1:
          case 2:
            // The footnote position is stored as given for 0 to 2, and isEndnoteSection reads it
            // later.
            footnotePosition = parameter;
            break;

          default:
            Debug.myAssert(parameter < 0 || parameter > 2,
                           "잘못된 footnote & endnote 타입입니다.. (parameter : " + parameter + ")");
        }
        return true;

      case 534:
        getOrCreateBreaks().setStartNumber(parameter);
        return true;
        
      case 546:
        {
          // Gutter, the four margins and the page width and height are each kept in a field for
          // the getters and also passed to the reader's section defaults under a fixed key, such
          // as guttersxn here.
          gutter = parameter;
          getReader().setSectionDefault("guttersxn", parameter);
        }
        return true;
        
      /*-------------------------------------------------------------------------------------
       * Hyphenation
       *-------------------------------------------------------------------------------------*/
      case 567:
        // Parameter 0 turns automatic hyphenation off; any other value, including a negative one,
        // turns it on.
        if (parameter == 0)
          documentState.setAutoHyphenation(false);
        else
          documentState.setAutoHyphenation(true);
        return true;

      case 568:
        // This one is inverted compared with 567: parameter 0 sets doNotHyphenateCaps to true, and
        // any other value, such as 1, sets it to false.
        if (parameter == 0)
          documentState.setDoNotHyphenateCaps(true);
        else
          documentState.setDoNotHyphenateCaps(false);
        return true;
        
      case 569:
        // The hyphen limit and the hyphenation zone are stored unchanged, with no range check.
        documentState.setConsecutiveHyphenLimit(parameter);
        return true;
        
      case 570:
        documentState.setHyphenationZone(parameter);
        return true;

      case 593:
        lineNumberRestart = parameter;
        return true;
        
      case 628:
        // Replaces the default page numbering value of 1 from the field initializer.
        pageNumbering = parameter;
        return true;
        
      case 675:
        {
          marginBottom = parameter;
          getReader().setSectionDefault("margbsxn", parameter);
        }
        return true;
        
      case 677:
        {
          marginLeft = parameter;
          getReader().setSectionDefault("marglsxn", parameter);
        }
        return true;
        
      case 680:
        {
          marginRight = parameter;
          getReader().setSectionDefault("margrsxn", parameter);
        }
        return true;
        
      case 682:
        {
          marginTop = parameter;
          getReader().setSectionDefault("margtsxn", parameter);
        }
        return true;
        
      case 761:
        {
          pageHeight = parameter;
          getReader().setSectionDefault("pghsxn", parameter);
        }
        return true;
        
      case 762:
        {
          pageWidth = parameter;
          getReader().setSectionDefault("pgwsxn", parameter);
        }
        return true;
        
      case 946:
        // Replaces the default paperSize; the value is stored without validation.
        paperSize = parameter;
        return true;

      case 1364:
        // viewkind values 0 to 5 map one-to-one onto the VIEW constants. Values outside that range
        // are reported only in debug mode and leave the view type as it was.
        switch (parameter) {
          case 0:
            documentState.setViewType(SectionDestination.VIEW_NORMAL);
            break;
  
          case 1:
            documentState.setViewType(SectionDestination.VIEW_OUTLINE);
            break;
  
          case 2 :
            documentState.setViewType(SectionDestination.VIEW_PRINT_LAYOUT);
            break;
  
          case 3:
            documentState.setViewType(SectionDestination.VIEW_MASTER_DOCUMENT);
            break;
  
          case 4:
            documentState.setViewType(SectionDestination.VIEW_WEB);
            break;
  
          case 5:
            documentState.setViewType(SectionDestination.VIEW_READING);
            break;
            
          default :
            if (Debug.debug) {
              Debug.myAssert(false, "invalid viewkind("+parameter+")", true);
            }
        }
        return true;
        
      case 1366:
        // Overrides the zoom percent of 100 set in initDefaults.
        documentState.setZoomPercent(parameter);
        return true;

      case 1367:
        // Values 0 to 3 map onto the ZOOM constants; any other value is reported only in debug
        // mode and leaves the zoom type unchanged.
        switch (parameter) {
          case 0:
            documentState.setZoomType(ZOOM_100);
            break;
  
          case 1:
            documentState.setZoomType(ZOOM_PAGE_WIDTH);
            break;
  
          case 2:
            documentState.setZoomType(ZOOM_WHOLE_PAGE);
            break;
  
          case 3:
            documentState.setZoomType(ZOOM_TEXT_WIDTH);
            break;
            
          default :
            if (Debug.debug) {
              Debug.myAssert(false, "invalid viewzk("+parameter+")", true);
            }
        }
        return true;

      case 10010:
        // Inverted: parameter 0 turns punctuation kerning on and any other value turns it off,
        // replacing the true set in initDefaults.
        if (parameter == 0)
          documentState.setPunctuationKerning(true);
        else
          documentState.setPunctuationKerning(false);
        return true;
    }
    return false;
  }

  /*-------------------------------------------------------------------------------------
   * Accessors
   *-------------------------------------------------------------------------------------*/
  public int getPageNumbering() {
    // Each page getter returns the field initializer's default until the matching parameter token
    // arrives.
    return pageNumbering;
  }

  public int getPageWidth() {
    return pageWidth;
  }

  public int getPageHeight() {
    return pageHeight;
  }

  public int getMarginLeft() {
    return marginLeft;
  }

  public int getMarginTop() {
    return marginTop;
  }

  public int getMarginRight() {
    return marginRight;
  }

  public int getMarginBottom() {
    return marginBottom;
  }

  /**
   * @return Returns the gutter.
   */
  public int getGutter() {
    return gutter;
  }
  
  /**
   * @return Returns the paperSize.
   */
  public int getPaperSize() {
    return paperSize;
  }

  public boolean isTitlePage() {
    return titlePage;
  }

  public int getSectionType() {
    return sectionType;
  }
  
  public int getSectionStartType() {
    return sectionStartType;
  }
  
  public int getLineNumberRestart() {
    return lineNumberRestart;
  }
  
  public void setTitlePageFlag(boolean flag) {
    documentState.setAlignBordersAndEdges(flag);
  }
  
  public void setHeaderFlag(boolean flag) {
    documentState.setBordersDontSurroundHeader(flag);
  }
  
  public void setFooterFlag(boolean flag) {
    documentState.setBordersDontSurroundFooter(flag);
  }
  
  /*-------------------------------------------------------------------------------------
   * internal feature
   *-------------------------------------------------------------------------------------*/
  /**
   * footnote properties 객체를 가져옴(없으면 생성)
   */
  private FootnotePr getOrCreateBreaks() {
    // Creates the FootnotePr for settingsTb the first time it is needed and returns the stored one
    // afterwards, so tokens 413 to 535 all edit one shared object.
    if (documentState.getSettingsTb() == null) {
      FootnotePr footnoteSetting = new FootnotePr();
      documentState.setSettingsTb(footnoteSetting);
    }
    return documentState.getSettingsTb();
  }
  
  /**
   * @return false if the footnote position is FOOTNOTE_POS_BOTTOM
   */
  public boolean isFootnoteAtPageBottom() {
    if (footnotePosition == FOOTNOTE_POS_BOTTOM)
      return false;
    else
      return true;
  }
  
  /**
   * endnote properties 객체를 가져옴(없으면 생성)
   */
  private EndnotePr getOrCreateFootnoteState() {
    // Same lazy pattern for the EndnotePr in settingsSb, which tokens 23 to 57 and 56 edit.
    if (documentState.getSettingsSb() == null) {
      EndnotePr sectionSettings = new EndnotePr();
      documentState.setSettingsSb(sectionSettings);
    }
    return documentState.getSettingsSb();
  }
  
  /**
   * @return false if the footnote position is FOOTNOTE_POS_NONE
   */
  public void setEndnoteSection(boolean flag) {
    // true selects FOOTNOTE_POS_SECTION_END and false selects FOOTNOTE_POS_NONE, overwriting any
    // position set by token 433.
    footnotePosition = flag ? FOOTNOTE_POS_SECTION_END : FOOTNOTE_POS_NONE;
  }

  public boolean isEndnoteSection() {
    // Any position other than NONE counts, so a BOTTOM value of 1 from token 433 also gives true.
    if (footnotePosition == FOOTNOTE_POS_NONE)
      return false;
    else
      return true;
  }
  
  public DocumentProtection getOrCreateDocVarState() {
    // Reader flag 512 is added on every call, even when the protection object already exists; the
    // DocumentProtection itself is created once and then reused.
    getReader().getFlags().addFlag(512);
    if (documentState.getWriteProtectionSettings() == null) {
      documentState.setWriteProtectionSettings(new DocumentProtection());
    }
    return documentState.getWriteProtectionSettings();
  }
  
  /*-------------------------------------------------------------------------------------
   * Unused Methods
   *-------------------------------------------------------------------------------------*/
  public void onOuterBegin() {
  }

  /**
   * The lifecycle hooks do nothing because every setting is written as its token arrives, so
   * nothing is left to finish when the group ends.
   */
  public void onOuterEnd() {
  }

  public void onBegin() {
  }

  public void onEnd() {
  }

}
