/*
 * Holds the document-wide settings of a WordprocessingML document and writes them out as one
 * w:docPr element. Most on/off options are packed into two int bit sets, settingsFlags and
 * settingsFlags2. Each boolean setter sets or clears one mask bit, and the matching is-getter
 * tests that same bit. Numeric settings and child settings objects sit in their own fields.
 * writeXml walks them in a fixed element order and usually omits a child when its bit is clear,
 * its value equals the class default, or its object is null. The private name methods turn the
 * integer view, zoom and document-type codes into attribute strings, and they return null for any
 * code they do not recognise.
 */
package com.tf.writefilter.xmlmodel.wordml;

import com.tf.common.awt.ScreenInfo;
import com.tf.writefilter.Debug;
import com.tf.writefilter.xmlmodel.XmlEscaper;
import com.tf.writefilter.xmlmodel.XmlModelException;
import com.tf.writefilter.xmlmodel.XmlWritable;
import java.io.IOException;
import java.io.Writer;

/**
 * w:docPr object
 */
public class DocumentSettings
	implements XmlWritable
{
    // setting flags
	private static final int flagBit0 = 0x00000001;
	/**
	 * Together with flagBit0 above, these are masks of the form 1 << N, one per boolean setting
	 * stored in settingsFlags. Each mask is used by exactly one setter and one getter. Reassigning
	 * a mask to a bit that is already in use would make two options share one bit.
	 */
	private static final int flagBit1 = 0x00000002;
	private static final int flagBit2 = 0x00000004;
	private static final int flagBit3 = 0x00000008;
	private static final int flagBit4 = 0x00000010;
	private static final int flagBit5 = 0x00000020;
	private static final int flagBit6 = 0x00000040;
	private static final int flagBit7 = 0x00000080;
	private static final int flagBit8 = 0x00000100;
	private static final int flagBit9 = 0x00000200;
	private static final int flagBit10 = 0x00000400;
	private static final int flagBit11 = 0x00000800;
	private static final int flagBit12 = 0x00001000;
	private static final int flagBit13 = 0x00002000;
	private static final int flagBit14 = 0x00004000;
	private static final int flagBit15 = 0x00008000;
	private static final int flagBit16 = 0x00010000;
	private static final int flagBit17 = 0x00020000;
	private static final int flagBit18 = 0x00040000;
	private static final int flagBit19 = 0x00080000;
	private static final int flagBit20 = 0x00100000;
	private static final int flagBit21 = 0x00200000;
	private static final int flagBit22 = 0x00400000;
	private static final int flagBit23 = 0x00800000;
	private static final int flagBit24 = 0x01000000;
	private static final int flagBit25 = 0x02000000;
	private static final int flagBit26 = 0x04000000;
	private static final int flagBit27 = 0x08000000;
	private static final int flagBit28 = 0x10000000;
	private static final int flagBit29 = 0x20000000;
	private static final int flagBit30 = 0x40000000;
	/**
	 * This mask is the int sign bit, so its value is negative (Integer.MIN_VALUE). The getters
	 * test bits with != 0 rather than > 0, so this bit reads correctly.
	 */
	private static final int flagBit31 = 0x80000000;
	// setting flags 2
	private static final int flag2Bit0 = 0x00000001;
	/**
	 * Together with flag2Bit0 above, these masks address settingsFlags2, which holds the web, XML
	 * and schema options. Only bits 0 to 16 are defined, so that int has room for 15 more options.
	 */
	private static final int flag2Bit1 = 0x00000002;
	private static final int flag2Bit2 = 0x00000004;
	private static final int flag2Bit3 = 0x00000008;
	private static final int flag2Bit4 = 0x00000010;
	private static final int flag2Bit5 = 0x00000020;
	private static final int flag2Bit6 = 0x00000040;
	private static final int flag2Bit7 = 0x00000080;
	private static final int flag2Bit8 = 0x00000100;
	private static final int flag2Bit9 = 0x00000200;
	private static final int flag2Bit10 = 0x00000400;
	private static final int flag2Bit11 = 0x00000800;
	private static final int flag2Bit12 = 0x00001000;
	private static final int flag2Bit13 = 0x00002000;
	private static final int flag2Bit14 = 0x00004000;
	private static final int flag2Bit15 = 0x00008000;
	private static final int flag2Bit16 = 0x00010000;
	
    /** default values */
	public static final int defaultViewNone = 0;
	/**
	 * Upper bound checked by setHyphenationZone when Debug.debug is on. The accepted range is
	 * 0..31680.
	 */
	public static final int maxHyphenationZone = 31680;
	public static final int defaultHyphenationZone = 360;
	public static final int defaultConsecutiveHyphenLimit = 0;
	/**
	 * Upper bound checked by setConsecutiveHyphenLimit, which is 32767 (Short.MAX_VALUE). The
	 * default of 0 is the lower bound, and writeHyphenation omits the element at that value.
	 */
	public static final int maxConsecutiveHyphenLimit = 32767;
	public static final int defaultZoomType = 0;
	public static final int defaultDocumentType = 0;
	public static final boolean defaultSettingBool1 = false;
	public static final boolean defaultSettingBool2 = false;
	public static final int defaultTabStop = 720;
	
	/**
	 * Integer codes accepted by setViewType and mapped to strings by viewTypeName. Any other value
	 * passes the setter when Debug.debug is off, but the view element is then skipped because the
	 * name comes back null.
	 */
	public static final int viewTypeNone = 0;
	public static final int viewTypePrint = 1;
	public static final int viewTypeOutline = 2;
	public static final int viewTypeMasterPages = 3;
	public static final int viewTypeNormal = 4;
	public static final int viewTypeWeb = 5;
	/**
	 * Because the default is print rather than none, a fresh object writes a view element with the
	 * value print.
	 */
	public static final int defaultViewType = viewTypePrint;
	
	/**
	 * Serves both as the smallest nonzero percent that setZoomPercent accepts and as the basis of
	 * the initial zoom. The field starts at 10 * 10 = 100.
	 */
	public static final int defaultZoomPercent = 10;
	public static final int maxZoomPercent = 500;
	public static final int defaultBookFoldSheets = 0;
	public static final int defaultDrawingGridSpacing = 100;
	
	/**
	 * Integer codes for w:zoom's w:val, mapped by zoomTypeName. zoomTypeNone equals
	 * defaultZoomType, so writeZoom never writes the value none.
	 */
	public static final int zoomTypeNone = 0;
	public static final int zoomTypeFullPage = 1;
	public static final int zoomTypeBestFit = 2;
	public static final int zoomTypeTextFit = 3;
	
	public static final int defaultPixelsPerInch = 0;
	
	
    public static final boolean defaultSettingBool3 = false;
    public static final boolean defaultSettingBool4 = false;
    public static final boolean defaultSettingBool5 = false;
    public static final boolean defaultSettingBool6 = false;
    public static final boolean defaultSettingBool7 = false;
    public static final boolean defaultSettingBool8 = false;
    public static final boolean defaultSettingBool9 = false;
    public static final boolean defaultSettingBool10 = false;
    public static final boolean defaultSettingBool11 = false;
    public static final boolean defaultSettingBool12 = false;
    public static final boolean defaultSettingBool13 = false;
    public static final boolean defaultSettingBool14 = false;
    public static final boolean defaultSettingBool15 = false;
    public static final boolean defaultSettingBool16 = false;
    public static final boolean defaultSettingBool17 = false;
    public static final boolean defaultSettingBool18 = false;
    public static final boolean defaultSettingBool19 = false;
    public static final boolean defaultSettingBool20 = false;
    public static final String defaultString = "";
    public static final boolean defaultSettingBool21 = false;
    public static final int defaultDocumentTypeNotSpecified = 0;
    /**
     * Together with defaultDocumentTypeNotSpecified (0), these are the codes documentTypeName
     * maps. Because writeXml skips the default code, only letter and e-mail ever reach the output.
     */
    public static final int documentTypeLetter = 1;
    public static final int documentTypeEmail = 2;
    public static final int defaultSettingInt1 = 0;
    public static final boolean defaultSettingBool22 = false;
    public static final boolean defaultSettingBool23 = false;
    public static final boolean defaultSettingBool24 = false;
    public static final boolean defaultSettingBool25 = false;
    public static final boolean defaultSettingBool26 = false;
    public static final boolean defaultSettingBool27 = false; 
    /**
     * Lower limit checked by setBookFoldSheets. -4 is itself a multiple of four, so it passes both
     * of that setter's checks.
     */
    public static final int minBookFoldSheetsOffset = -4;
    public static final int defaultSettingInt2 = 0;
    public static final int defaultSettingInt3 = 0;
    public static final int defaultDrawingGridHorizontalSpacing = 180;
    public static final int defaultDrawingGridVerticalSpacing = 180;
    public static final int defaultDisplayHorizontalDrawingGridEvery = 1;
    public static final int defaultDisplayVerticalDrawingGridEvery = 1;
    public static final boolean defaultSettingBool28 = false;
    /**
     * These two constants are only the starting values of the drawing-grid origin fields. They are
     * written out only while the useMarginsForDrawingGridOrigin bit is set.
     */
    public static final int defaultGridOriginVersion1 = 1701, defaultGridOriginVersion2 = 1985;
    public static final boolean defaultSettingBool29 = false;
    public static final boolean defaultSettingBool30 = false;
    public static final boolean defaultSettingBool31 = false;
    public static final boolean defaultSettingBool32 = false;
    public static final boolean defaultSettingBool33 = false;
    public static final boolean defaultSettingBool34 = false;
    public static final boolean defaultSettingBool35 = false;
    public static final boolean defaultSettingBool36 = false;
    public static final boolean defaultSettingBool37 = false;
    public static final boolean defaultSettingBool38 = false;
    public static final boolean defaultSettingBool39 = false;
    /**
     * Evaluated once, at class initialisation, by asking ScreenInfo for the screen resolution. It
     * is both the starting pixelsPerInch and the baseline that writeXml compares against, so the
     * pixelsPerInch element appears only after a setter changes the value.
     */
    public static final int defaultDrawingGridSpacingDefault = ScreenInfo.getPixelsPerInch();
    public static final boolean defaultSettingBool40 = false;
    public static final boolean defaultSettingBoolTrue = true;
    public static final boolean defaultSettingBool41 = false;
    public static final boolean defaultSettingBool42 = false;
    public static final boolean defaultSettingBool43 = false;
    public static final boolean defaultSettingBool44 = false;
    public static final boolean defaultSettingBool45 = false;
    public static final boolean defaultSettingBool46 = false;
    public static final boolean defaultSettingBool47 = false;
    public static final boolean defaultSettingBool48 = false;

	
    /** setting flags */
	private int settingsFlags = 0;
    /** setting flags 2 */
    private int settingsFlags2 = 0;
    /** consecutiveHyphenLimit value */
    private int consecutiveHyphenLimit = defaultConsecutiveHyphenLimit;
    /** hyphenationZone value */
    private int hyphenationZone = defaultHyphenationZone;
    /** defaultTabStop value */
    private int defaultTabStopValue = defaultTabStop;
    /** ViewType */
    private int viewType = defaultViewType;
	/** Zoom Percent */
	private int zoomPercent = defaultZoomPercent * 10;
    /** Zoom Type */
	private int zoomType = defaultZoomType;
    /** ProofState Object */
	private ProofState viewSettings = null;
    /** attached template */
    private String attachedTemplate = defaultString;
    /** Document Type */
    private int documentType = defaultDocumentType;
    /** revision view */
    private RevisionView mailMergeSettings = null;
    /** write protection settings */
	private DocumentProtection writeProtectionSettings = null;
    /** ClickAndTypeStyle Obj  */
    private ClickAndTypeStyle noLineBreaksSettingsA = null;
    /** DefaultTableStyle Obj */
    private DefaultTableStyle noLineBreaksSettingsB = null;
    /** FootnotePr Obj */
    private FootnotePr attachedSettingsA = null;
    /** EndnotePr Obj */
    private EndnotePr attachedSettingsB = null;
    /** book fold sheets */
    private int bookFoldSheets = defaultBookFoldSheets;
    /**
     * The two spacing values are written only when they differ from 180. Setting one back to 180
     * removes its element from the output.
     */
    private int drawingGridHorizontalSpacing = defaultDrawingGridHorizontalSpacing;
    private int drawingGridVerticalSpacing = defaultDrawingGridVerticalSpacing;	
    /**
     * Starts at 0, which differs from defaultDisplayHorizontalDrawingGridEvery (1). A fresh object
     * therefore writes this element with the value 0 until the field is set to 1.
     */
    private int displayHorizontalDrawingGridEvery = 0;
    /**
     * Starts at 2, which differs from defaultDisplayVerticalDrawingGridEvery (1). A fresh object
     * therefore writes this element with the value 2.
     */
    private int displayVerticalDrawingGridEvery = 2;
    /**
     * Both origins are output only inside the useMarginsForDrawingGridOrigin branch of writeXml.
     * Otherwise their values are kept but never written.
     */
    private int drawingGridHorizontalOrigin = defaultGridOriginVersion1;
    private int drawingGridVerticalOrigin = defaultGridOriginVersion2;
	/** CharacterSpacingControl Obj */
	private CharacterSpacingControl footnoteSettings = null;
    /**
     * Null means the matching w:noLineBreaksAfter or w:noLineBreaksBefore element is left out.
     * These fields have setters only, with no getters, and writeXml reads them directly.
     */
    private KinsokuProperty noLineBreaksAfter = null;
    private KinsokuProperty noLineBreaksBefore = null;
    /**
     * Compared against the same class-load screen value it starts from, so only an explicit
     * different value gets written.
     */
    private int pixelsPerInch = defaultDrawingGridSpacingDefault;
    private TargetScreenSize previewSettings = null;
    /**
     * Unlike most child objects, this one is non-null after construction because the constructor
     * creates it. Its element is therefore written unless it is set to null.
     */
    private CompatSettings schemaSettings = null;
    
	
	/**
	 * Pre-sets three bits in settingsFlags (4, 14 and 15, giving 0x0000C010) and two in
	 * settingsFlags2 (0 and 8, giving 0x00000101). It also creates the CharacterSpacingControl and
	 * CompatSettings children. As a result, a fresh object already writes those flag elements and
	 * both child elements.
	 */
	public DocumentSettings() {
		setBordersDontSurroundHeader(true);
		setBordersDontSurroundFooter(true);
		setDisplayBackgroundShape(true);
		setOptimizeForBrowser( true );
		setValidateAgainstSchema( true );
		footnoteSettings = new CharacterSpacingControl( 0 );
		schemaSettings = new CompatSettings();
	}
	
	/**
	 * Write to XML
	 * @param	context
	 * @param	writer
	 */
	public void writeXml(WriteContext context, Writer writer) throws IOException, XmlModelException {
		// Output order follows the order of these statements, not the bit numbering. For example,
		// the hyphenation bits 0 and 1 are written from the middle, through writeHyphenation.
		// Child objects receive the same context and writer and append their own markup at their
		// position. Any IOException from the writer propagates, so a failure can leave a partly
		// written element.
		writer.write("<w:docPr>");
		
		// viewTypeName is called once for the test and again for the text. It returns null only
		// for an unrecognised code, in which case the element is dropped.
		if ( viewTypeName() != null ) {
			writer.write( "<w:view w:val=\"" + viewTypeName() + "\" />");
		}
		// Unlike most children, w:zoom is always written, because it always carries w:percent.
		writeZoom(context, writer);
		if (isRemovePersonalInformation()) {
			writer.write("<w:removePersonalInformation />");
		}
		if (isDontDisplayPageBoundaries()) {
			writer.write("<w:dontDisplayPageBoundaries />");
		}
		if (isDisplayBackgroundShape()) {
			writer.write("<w:displayBackgroundShape />");
		}
		if (isPrintPostScriptOverText()) {
			writer.write("<w:printPostScriptOverText />");
		}
		if (isPrintFractionalCharacterWidth()) {
			writer.write("<w:printFractionalCharacterWidth />");
		}
		if (isPrintFormsData()) {
			writer.write("<w:printFormsData />");
		}
		if (isEmbedTrueTypeFonts()) {
			writer.write("<w:embedTrueTypeFonts />");
		}
		if (isDoNotEmbedSystemFonts()) {
			writer.write("<w:doNotEmbedSystemFonts />");
		}
		if (isSaveSubsetFonts()) {
			writer.write("<w:saveSubsetFonts />");
		}
		if (isSaveFormsData()) {
			writer.write("<w:saveFormsData />");
		}
		if (isMirrorMargins()) {
			writer.write("<w:mirrorMargins />");
		}
		if (isAlignBordersAndEdges()) {
			writer.write("<w:alignBordersAndEdges />");
		}
		if (isBordersDontSurroundHeader()) {
			writer.write("<w:bordersDontSurroundHeader />");
		}
		if (isBordersDontSurroundFooter()) {
			writer.write("<w:bordersDontSurroundFooter />");
		}
		if (isGutterAtTop()) {
			writer.write("<w:gutterAtTop />");
		}
		if (isHideSpellingErrors()) {
			writer.write("<w:hideSpellingErrors />");
		}
		if (isHideGrammaticalErrors()) {
			writer.write("<w:hideGrammaticalErrors />");
		}
		if (getViewSettings() != null) {
			getViewSettings().writeXml(context, writer);
		}
		if (isFormsDesign()) {
			writer.write("<w:formsDesign />");
		}
		// The template string is passed through XmlEscaper.writeEscaped, whereas the numeric
		// values elsewhere are concatenated directly. The element is written whenever the field is
		// non-null, including its initial value.
		if (getAttachedTemplate() != null) {
			writer.write("<w:attachedTemplate w:val=\"");
			XmlEscaper.writeEscaped( writer, getAttachedTemplate() );
			writer.write("\" />");
		}
		if (isLinkStyles()) {
			writer.write("<w:linkStyles />");
		}
		// Both conditions are needed. The first drops the default code 0, and the second drops
		// codes that documentTypeName does not know.
		if (getDocumentType() != defaultDocumentType && documentTypeName() != null) {
			writer.write("<w:documentType w:val=\"" + documentTypeName() + "\" />");
		}
		if (getMailMergeSettings() != null) {
			getMailMergeSettings().writeXml(context, writer);
		}
		if (isTrackRevisions()) {
			writer.write("<w:trackRevisions />");
		}
		if (getWriteProtectionSettings() != null) {
			getWriteProtectionSettings().writeXml(context, writer);
		}
		if (isAutoFormatOverride()) {
			writer.write("<w:autoFormatOverride />");
		}
		// Always written, even at its default of 720, unlike the other numeric settings.
		writer.write("<w:defaultTabStop w:val=\"" + getDefaultTabStopValue() + "\" />");
		// The hyphenation children are grouped in writeHyphenation and emitted at this point in
		// the sequence.
		writeHyphenation(context, writer);
		if (isShowEnvelope()) {
			writer.write("<w:showEnvelope />");
		}
		if (getNoLineBreaksSettingsA() != null) {
			getNoLineBreaksSettingsA().writeXml(context, writer);
		}
		if (getNoLineBreaksSettingsB() != null) {
			getNoLineBreaksSettingsB().writeXml(context, writer);
		}
		if (isEvenAndOddHeaders()) {
			writer.write("<w:evenAndOddHeaders />");
		}
		if (isBookFoldRevPrinting()) {
			writer.write("<w:bookFoldRevPrinting />");
		}
		if (isBookFoldPrinting()) {
			writer.write("<w:bookFoldPrinting />");
		}
		// Any nonzero value is written, including the negative values that setBookFoldSheets lets
		// through down to -4.
		if (getBookFoldSheets() != defaultBookFoldSheets) {
			writer.write("<w:bookFoldPrintingSheets w:val=\"" + getBookFoldSheets() + "\" />");
		}
		if (getDrawingGridHorizontalSpacing() != defaultDrawingGridHorizontalSpacing) {
			writer.write("<w:drawingGridHorizontalSpacing w:val=\"" + getDrawingGridHorizontalSpacing() + "\" />");
		}
		if (getDrawingGridVerticalSpacing() != defaultDrawingGridVerticalSpacing) {
			writer.write("<w:drawingGridVerticalSpacing w:val=\"" + getDrawingGridVerticalSpacing() + "\" />");
		}
		if (getDisplayHorizontalDrawingGridEvery() != defaultDisplayHorizontalDrawingGridEvery) {
			writer.write("<w:displayHorizontalDrawingGridEvery w:val=\"" + getDisplayHorizontalDrawingGridEvery() + "\" />");
		}
		if (getDisplayVerticalDrawingGridEvery() != defaultDisplayVerticalDrawingGridEvery) {
			writer.write("<w:displayVerticalDrawingGridEvery w:val=\"" + getDisplayVerticalDrawingGridEvery() + "\" />");
		}
		// The flag element and both origin values form one unit. The origins are written only when
		// this bit is set, right after it.
		if (isUseMarginsForDrawingGridOrigin()) {
			writer.write("<w:useMarginsForDrawingGridOrigin />");
			writer.write("<w:drawingGridHorizontalOrigin w:val=\"" + getDrawingGridHorizontalOrigin() + "\" />");
			writer.write("<w:drawingGridVerticalOrigin w:val=\"" + getDrawingGridVerticalOrigin() + "\" />");
		}
		if (isDoNotShadeFormData()) {
			writer.write("<w:doNotShadeFormData />");
		}
		if (isPunctuationKerning()) {
			writer.write("<w:punctuationKerning />");
		}
		if (getFootnoteSettings() != null) {
			getFootnoteSettings().writeXml(context, writer);
		}
		if (isPrintTwoOnOne()) {
			writer.write("<w:printTwoOnOne />");
		}
		if (isStrictFirstAndLastChars()) {
			writer.write("<w:strictFirstAndLastChars />");
		}
		// The property writes its own output between the element name and the closing " />", which
		// places that output inside the start tag.
		if (noLineBreaksAfter != null) {
			writer.write("<w:noLineBreaksAfter");
			noLineBreaksAfter.writeXml(context, writer);
			writer.write(" />");
		}
		if (noLineBreaksBefore != null) {
			writer.write("<w:noLineBreaksBefore");
			noLineBreaksBefore.writeXml(context, writer);
			writer.write(" />");
		}
		if (isOptimizeForBrowser()) {
			writer.write("<w:optimizeForBrowser />");
		}
		if (isRelyOnVML()) {
			writer.write("<w:relyOnVML />");
		}
		if (isAllowPNG()) {
			writer.write("<w:allowPNG />");
		}
		if (isDoNotRelyOnCSS()) {
			writer.write("<w:doNotRelyOnCSS />");
		}
		if (isDoNotSaveWebPagesAsSingleFile()) {
			writer.write("<w:doNotSaveWebPagesAsSingleFile />");
		}
		if (isDoNotOrganizeInFolder()) {
			writer.write("<w:doNotOrganizeInFolder />");
		}
		if (isDoNotUseLongFileNames()) {
			writer.write("<w:doNotUseLongFileNames />");
		}
		// The baseline is the screen resolution read at class load, so the same value can be
		// written on one machine and omitted on another.
		if (getPixelsPerInch() != defaultDrawingGridSpacingDefault) {
			writer.write("<w:pixelsPerInch w:val=\"" + getPixelsPerInch() + "\" />");
		}
		if (getPreviewSettings() != null) {
			getPreviewSettings().writeXml(context, writer);
		}
		if (isSavePreviewPicture()) {
			writer.write("<w:savePreviewPicture />");
		}
		
		// These four options are always written: as a bare element when the bit is set, and with
		// w:val="off" when it is clear. They are never left out.
		if (isValidateAgainstSchema()) {
			writer.write("<w:validateAgainstSchema />");
		} else {
			writer.write("<w:validateAgainstSchema w:val=\"off\" />");
		}
		if (isSaveInvalidXML()) {
			writer.write("<w:saveInvalidXML />");
		} else {
			writer.write("<w:saveInvalidXML w:val=\"off\" />");
		}
		if (isIgnoreMixedContent()) {
			writer.write("<w:ignoreMixedContent />");
		} else {
			writer.write("<w:ignoreMixedContent w:val=\"off\" />");
		}
		if (isAlwaysShowPlaceholderText()) {
			writer.write("<w:alwaysShowPlaceholderText />");
		} else {
			writer.write("<w:alwaysShowPlaceholderText w:val=\"off\" />");
		}
		if (isDoNotUnderlineInvalidXML()) {
			writer.write("<w:doNotUnderlineInvalidXML />");
		}
		if (isRemoveWordSchemaOnSave()) {
			writer.write("<w:removeWordSchemaOnSave />");
		}
		if (isUseXSLTWhenSaving()) {
			writer.write("<w:useXSLTWhenSaving />");
		}
		if (isShowXMLTags()) {
			writer.write("<w:showXMLTags />");
		}
		if (isAlwaysMergeEmptyNamespace()) {
			writer.write("<w:alwaysMergeEmptyNamespace />");
		}
		// getSettingsTb returns the FootnotePr stored in attachedSettingsA, and getSettingsSb
		// returns the EndnotePr in attachedSettingsB. Each is written only when it is non-null.
		if (getSettingsTb() != null) {
			getSettingsTb().writeXml(context, writer);
		}
		if (getSettingsSb() != null) {
			getSettingsSb().writeXml(context, writer);
		}
		if (getSchemaSettings() != null) {
			getSchemaSettings().writeXml(context, writer);
		}
		writer.write("</w:docPr>");
	}
	/**
	 * Builds one empty element piece by piece. For example, zoomType 2 with percent 100 gives
	 * <w:zoom w:val="best-fit" w:percent="100" />. With type 0, w:val is omitted and only
	 * w:percent remains.
	 */
	private void writeZoom(WriteContext context, Writer writer) throws IOException {
		writer.write("<w:zoom ");
		if (getZoomType() != defaultZoomType && zoomTypeName() != null) {
			writer.write("w:val=\"" + zoomTypeName() + "\" ");
		}
		writer.write("w:percent=\"" + getZoomPercent() + "\" ");
		writer.write("/>");
	}
	
	/**
	 * Writes up to four hyphenation children in a fixed order, each skipped when its bit is clear
	 * or its value equals the default. For example, limit 3 with zone 360 writes only
	 * <w:consecutiveHyphenLimit w:val="3" />, because 360 is the default zone.
	 */
	private void writeHyphenation(WriteContext context, Writer writer) throws IOException {
		if (isAutoHyphenation()) {
			writer.write("<w:autoHyphenation />");
		}
		if (getConsecutiveHyphenLimit() != defaultConsecutiveHyphenLimit) {
			writer.write("<w:consecutiveHyphenLimit w:val=\"" + getConsecutiveHyphenLimit() + "\" />");
		}
		if (getHyphenationZone() != defaultHyphenationZone) {
			writer.write("<w:hyphenationZone w:val=\"" + getHyphenationZone() + "\" />");
		}
		if (isDoNotHyphenateCaps()) {
			writer.write("<w:doNotHyphenateCaps />");
		}
	}
	
	// Setter methods
	public void setViewType( int type ) {
		// The check runs only when Debug.debug is true. When it is off, any int is stored, and
		// viewTypeName later maps unknown values to null.
		if (Debug.debug) {
			Debug.myAssert(
					(type == viewTypeNone)|| 
					(type == viewTypeNormal)||
					(type == viewTypePrint)||
					(type == viewTypeOutline)||
					(type == viewTypeWeb) ||
					(type == viewTypeMasterPages)
					, "invalid", true);
		}
		viewType = type;
	}
	
	/**
	 * Accepts 10..500 or exactly 0 under the debug check. The stored number is written unchanged
	 * as w:percent.
	 */
	public void setZoomPercent( int percent ) {
		if (Debug.debug) {
			Debug.myAssert(
					( percent >= defaultZoomPercent && percent <= maxZoomPercent ) ||
					( percent == 0 )
					, "invalid", true);
		}
		zoomPercent = percent;
	}

	/**
	 * The debug-only check allows the four zoom type codes. A stored unknown code makes
	 * zoomTypeName return null, and writeZoom then omits w:val.
	 */
	public void setZoomType( int type ) {
		if (Debug.debug) {
			Debug.myAssert(
					type == zoomTypeNone ||
					type == zoomTypeFullPage ||
					type == zoomTypeBestFit ||
					type == zoomTypeTextFit 
					, "invalid", true);
		}
		zoomType = type;
	}

	/**
	 * Each boolean setter follows this pattern. OR-ing in the mask sets the bit, and AND-ing with
	 * its complement clears it. No other bit is touched, and setting the same value twice has no
	 * further effect.
	 */
	public void setRemovePersonalInformation( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit2;
		else
			settingsFlags &= ~flagBit2;
	}

	public void setDontDisplayPageBoundaries( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit3;
		else
			settingsFlags &= ~flagBit3;
	}	

	public void setDisplayBackgroundShape( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit4;
		else
			settingsFlags &= ~flagBit4;
	}	

	public void setPrintPostScriptOverText(boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit5;
		else
			settingsFlags &= ~flagBit5;
	}

	public void setPrintFractionalCharacterWidth( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit6;
		else
			settingsFlags &= ~flagBit6;
	}
	
	public void setPrintFormsData( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit7;
		else
			settingsFlags &= ~flagBit7;
	}
	
	public void setEmbedTrueTypeFonts( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit8;
		else
			settingsFlags &= ~flagBit8;
	}

	public void setDoNotEmbedSystemFonts( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit9;
		else
			settingsFlags &= ~flagBit9;
	}
	
	public void setSaveSubsetFonts( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit10;
		else
			settingsFlags &= ~flagBit10;
	}

	public void setSaveFormsData( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit11;
		else
			settingsFlags &= ~flagBit11;
	}
	
	public void setMirrorMargins( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit12;
		else
			settingsFlags &= ~flagBit12;
	}

	public void setAlignBordersAndEdges( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit13;
		else
			settingsFlags &= ~flagBit13;
	}

	public void setBordersDontSurroundHeader( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit14;
		else
			settingsFlags &= ~flagBit14;
	}	

	public void setBordersDontSurroundFooter( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit15;
		else
			settingsFlags &= ~flagBit15;
	}

	public void setGutterAtTop( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit16;
		else
			settingsFlags &= ~flagBit16;
	}

	public void setHideSpellingErrors( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit17;
		else
			settingsFlags &= ~flagBit17;
	}
	
	public void setHideGrammaticalErrors( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit18;
		else
			settingsFlags &= ~flagBit18;
	}

	/**
	 * Stores the reference as given. Passing null removes the element from writeXml's output.
	 */
	public void setViewSettings( ProofState settings )			{ viewSettings = settings; }
	
	public void setFormsDesign( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit19;
		else
			settingsFlags &= ~flagBit19;
	}

	/**
	 * Null suppresses the element. Any other string, including an empty one, is written through
	 * the escaper.
	 */
	public void setAttachedTemplate( String template )			{ attachedTemplate = template; }

	public void setLinkStyles(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit20;
		else
			settingsFlags &= ~flagBit20;
	}
	
	/**
	 * Only 0, 1 and 2 pass the debug check. With debugging off, an unknown code is stored, and
	 * writeXml skips it because documentTypeName returns null.
	 */
	public void setDocumentType(int type)	
	{
		if (Debug.debug)
			Debug.myAssert( (type == defaultDocumentTypeNotSpecified) || 
						(type == documentTypeLetter) ||
						(type == documentTypeEmail)
						, "invalid", true);
		documentType = type;
	}

	public void setMailMergeSettings(RevisionView settings)	{ mailMergeSettings = settings; }
	
	public void setTrackRevisions(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit21;
		else
			settingsFlags &= ~flagBit21;
	}

	public void setWriteProtectionSettings( DocumentProtection settings)	{ writeProtectionSettings = settings; }
	
	public void setAutoFormatOverride(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit22;
		else
			settingsFlags &= ~flagBit22;
	}

	/**
	 * Not range-checked, and always written by writeXml whatever value is stored.
	 */
	public void setDefaultTabStopValue( int value)					{ defaultTabStopValue = value; }

	/**
	 * Uses bit 0 even though it sits among the later setters. The bit numbers are fixed per option
	 * and do not follow method or output order.
	 */
	public void setAutoHyphenation(boolean value)						
	{
		if ( value)
			settingsFlags |=  flagBit0;
		else
			settingsFlags &= ~flagBit0;
	}

	/**
	 * The debug check bounds the limit to 0..32767. Zero equals the default, so it is not written.
	 */
	public void setConsecutiveHyphenLimit( int limit )					
	{
		if (Debug.debug)
				Debug.myAssert((limit >= defaultConsecutiveHyphenLimit) && (limit <= maxConsecutiveHyphenLimit), "invalid", true);
		consecutiveHyphenLimit = limit;
	}

	/**
	 * The lower bound reuses defaultConsecutiveHyphenLimit, which is 0, so the debug range is
	 * 0..31680. Only values other than 360 are written.
	 */
	public void setHyphenationZone( int zone )						
	{
		if (Debug.debug)
				Debug.myAssert((zone >= defaultConsecutiveHyphenLimit) && (zone <= maxHyphenationZone), "invalid", true);
		hyphenationZone = zone;
	}

	public void setDoNotHyphenateCaps( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit1;
		else
			settingsFlags &= ~flagBit1;
	}

	public void setShowEnvelope( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit23;
		else
			settingsFlags &= ~flagBit23;
	}
	
	public void setNoLineBreaksSettingsA(  ClickAndTypeStyle settings)				{ noLineBreaksSettingsA = settings; }
	
	public void setNoLineBreaksSettingsB(  DefaultTableStyle settings)		{ noLineBreaksSettingsB = settings; }

	public void setEvenAndOddHeaders(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit24;
		else
			settingsFlags &= ~flagBit24;
	}

	public void setBookFoldRevPrinting(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit25;
		else
			settingsFlags &= ~flagBit25;
	}

	public void setBookFoldPrinting(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit26;
		else
			settingsFlags &= ~flagBit26;
	}
	
	public void setBookFoldSheets( int sheets )					
	{
		if (Debug.debug) {
			// Java's % keeps the sign of the dividend. For example, -8 % 4 is 0 and passes this
			// test but then fails the lower-limit test, while 6 % 4 is 2 and fails here.
			if ( 0 != sheets % 4 ) {
				Debug.myAssert(false, "the parameter is not a multiple of four.", true);
			}
			if ( sheets < minBookFoldSheetsOffset ) {
				Debug.myAssert(false, "the parameter is less than " + minBookFoldSheetsOffset, true);
			}
		}
		
		bookFoldSheets = sheets;
	}
	
	/**
	 * These drawing-grid setters store values with no range check. writeXml compares them against
	 * their defaults to decide whether to write them.
	 */
	public void setDrawingGridHorizontalSpacing(int spacing)				{ drawingGridHorizontalSpacing = spacing; }
	
	public void setDrawingGridVerticalSpacing(int spacing)					{ drawingGridVerticalSpacing = spacing; }
	
	public void setDisplayHorizontalDrawingGridEvery( int every)			{ displayHorizontalDrawingGridEvery = every; }

	public void setDisplayVerticalDrawingGridEvery(int every)				{ displayVerticalDrawingGridEvery = every; }
	
	/**
	 * Setting this bit also makes writeXml emit both drawing-grid origin values right after the
	 * flag.
	 */
	public void setUseMarginsForDrawingGridOrigin( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit27;
		else
			settingsFlags &= ~flagBit27;
	}	
	
	public void setDrawingGridHorizontalOrigin(int origin)					{ drawingGridHorizontalOrigin = origin; }

	public void setDrawingGridVerticalOrigin(int origin)					{ drawingGridVerticalOrigin = origin; }
	
	public void setDoNotShadeFormData(boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit28;
		else
			settingsFlags &= ~flagBit28;
	}

	public void setPunctuationKerning( boolean value )
	{
		if ( value)
			settingsFlags |=  flagBit29;
		else
			settingsFlags &= ~flagBit29;
	}
	
	public void setFootnoteSettings(CharacterSpacingControl settings)		{ footnoteSettings = settings; }

	public void setPrintTwoOnOne( boolean value)
	{
		if ( value)
			settingsFlags |=  flagBit30;
		else
			settingsFlags &= ~flagBit30;
	}
	
	public void setStrictFirstAndLastChars( boolean value)
	{
		// Uses the sign-bit mask. Both the OR and the AND with its complement (0x7FFFFFFF) work on
		// the negative int just like the other masks.
		if ( value)
			settingsFlags |=  flagBit31;
		else
			settingsFlags &= ~flagBit31;
	}

	/**
	 * The setters from here on write to settingsFlags2, so the same bit number means a different
	 * option than it does in settingsFlags.
	 */
	public void setOptimizeForBrowser(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit0;
		else
			settingsFlags2 &= ~flag2Bit0;
	}

	public void setRelyOnVML(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit1;
		else
			settingsFlags2 &= ~flag2Bit1;
	}	
		
	public void setAllowPNG(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit2;
		else
			settingsFlags2 &= ~flag2Bit2;
	}
	
	public void setDoNotRelyOnCSS(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit3;
		else
			settingsFlags2 &= ~flag2Bit3;
	}
	
	public void setDoNotSaveWebPagesAsSingleFile(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit4;
		else
			settingsFlags2 &= ~flag2Bit4;
	}
	
	public void setDoNotOrganizeInFolder(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit5;
		else
			settingsFlags2 &= ~flag2Bit5;
	}
	
	public void setDoNotUseLongFileNames(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit6;
		else
			settingsFlags2 &= ~flag2Bit6;
	}
	
	/**
	 * Stores any int. writeXml emits it only when it differs from the screen resolution captured
	 * at class load.
	 */
	public void setPixelsPerInch( int pixels )								{ pixelsPerInch = pixels; }
	
	public void setPreviewSettings( TargetScreenSize settings)				{ previewSettings = settings; }
    
	public void setSavePreviewPicture(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit7;
		else
			settingsFlags2 &= ~flag2Bit7;
	}

	/**
	 * Set by the constructor. This is one of the four options writeXml always writes, with
	 * w:val="off" once the bit is cleared.
	 */
	public void setValidateAgainstSchema(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit8;
		else
			settingsFlags2 &= ~flag2Bit8;
	}
	
	public void setSaveInvalidXML(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit9;
		else
			settingsFlags2 &= ~flag2Bit9;
	}
	
	public void setIgnoreMixedContent(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit10;
		else
			settingsFlags2 &= ~flag2Bit10;
	}
	
	public void setAlwaysShowPlaceholderText(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit11;
		else
			settingsFlags2 &= ~flag2Bit11;
	}  
	
	public void setDoNotUnderlineInvalidXML(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit12;
		else
			settingsFlags2 &= ~flag2Bit12;
	}	
	
	public void setRemoveWordSchemaOnSave(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit13;
		else
			settingsFlags2 &= ~flag2Bit13;
	}
		
	public void setUseXSLTWhenSaving(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit14;
		else
			settingsFlags2 &= ~flag2Bit14;
	}	
	
	public void setShowXMLTags(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit15;
		else
			settingsFlags2 &= ~flag2Bit15;
	}	
		
	public void setAlwaysMergeEmptyNamespace(boolean value)
	{
		if ( value)
			settingsFlags2 |=  flag2Bit16;
		else
			settingsFlags2 &= ~flag2Bit16;
	}
	
	/**
	 * Stores into attachedSettingsA, which getSettingsTb reads back.
	 */
	public void setSettingsTb( FootnotePr settings)		{ attachedSettingsA = settings; }

	/**
	 * Stores into attachedSettingsB, which getSettingsSb reads back.
	 */
	public void setSettingsSb( EndnotePr setings)		{ attachedSettingsB = setings; }
	
	/**
	 * Replaces the instance created by the constructor. Passing null stops the element from being
	 * written.
	 */
	public void setSchemaSettings( CompatSettings settings)		{ schemaSettings = settings; }
	
	// Getter methods
	public int getViewType()							{ return viewType; }

	/**
	 * The zoom, view and document-type getters return the stored integers as they are. Any mapping
	 * to text happens in the private name methods.
	 */
	public int getZoomPercent()							{ return zoomPercent; }
											
	public int getZoomType()							{ return zoomType; }

	/**
	 * Each is-getter masks its bit out of the flag word and compares it with zero. This depends on
	 * each mask having exactly one bit set.
	 */
	public boolean isRemovePersonalInformation()		{ return ( settingsFlags & flagBit2 ) != 0; }
	
	public boolean isDontDisplayPageBoundaries()		{ return ( settingsFlags & flagBit3 ) != 0; }	

	public boolean isDisplayBackgroundShape()			{ return ( settingsFlags & flagBit4 ) != 0; }	

	public boolean isPrintPostScriptOverText()  		{ return ( settingsFlags & flagBit5 ) != 0; }

	public boolean isPrintFractionalCharacterWidth()	{ return ( settingsFlags & flagBit6 ) != 0; }
	
	public boolean isPrintFormsData() 					{ return ( settingsFlags & flagBit7 ) != 0; }
	
	public boolean isEmbedTrueTypeFonts() 				{ return ( settingsFlags & flagBit8 ) != 0; }

	public boolean isDoNotEmbedSystemFonts()			{ return ( settingsFlags & flagBit9 ) != 0; }
	
	public boolean isSaveSubsetFonts()					{ return ( settingsFlags & flagBit10 ) != 0; }

	public boolean isSaveFormsData()					{ return ( settingsFlags & flagBit11) != 0; }
	
	public boolean isMirrorMargins()					{ return ( settingsFlags & flagBit12) != 0; }

	public boolean isAlignBordersAndEdges()				{ return ( settingsFlags & flagBit13) != 0; }

	public boolean isBordersDontSurroundHeader()		{ return ( settingsFlags & flagBit14) != 0; }	

	public boolean isBordersDontSurroundFooter()		{ return ( settingsFlags & flagBit15) != 0; }
	
	public boolean isGutterAtTop()						{ return ( settingsFlags & flagBit16) != 0; }

	public boolean isHideSpellingErrors()				{ return ( settingsFlags & flagBit17) != 0; }
	
	public boolean isHideGrammaticalErrors()			{ return ( settingsFlags & flagBit18) != 0; }
	
	public ProofState getViewSettings()							{ return viewSettings; }

	public boolean isFormsDesign()						{ return ( settingsFlags & flagBit19) != 0; }

	public String getAttachedTemplate()			{ return attachedTemplate; }

	public boolean isLinkStyles() 						{ return ( settingsFlags & flagBit20) != 0; }
	
	public int getDocumentType()	 					{ return documentType; }

	public RevisionView getMailMergeSettings()			{ return mailMergeSettings; }
	
	public boolean isTrackRevisions()					{ return ( settingsFlags & flagBit21) != 0; }

	public DocumentProtection getWriteProtectionSettings()				{ return writeProtectionSettings; }
	
	public boolean isAutoFormatOverride() 				{ return ( settingsFlags & flagBit22) != 0; }

	public int getDefaultTabStopValue() 				{ return defaultTabStopValue; }

	public boolean isAutoHyphenation() 					{ return ( settingsFlags & flagBit0) != 0; }

	public int getConsecutiveHyphenLimit()				{ return consecutiveHyphenLimit; }

	public int getHyphenationZone()			 			{ return hyphenationZone; }

	public boolean isDoNotHyphenateCaps()				{ return ( settingsFlags & flagBit1) != 0; }

	public boolean isShowEnvelope()						{ return ( settingsFlags & flagBit23) != 0; }
	
	public ClickAndTypeStyle getNoLineBreaksSettingsA() 			{ return noLineBreaksSettingsA; }
	
	public DefaultTableStyle getNoLineBreaksSettingsB()									{ return noLineBreaksSettingsB; }

	public boolean isEvenAndOddHeaders() 				{ return ( settingsFlags & flagBit24) != 0; }

	public boolean isBookFoldRevPrinting() 				{ return ( settingsFlags & flagBit25) != 0; }

	public boolean isBookFoldPrinting() 				{ return ( settingsFlags & flagBit26) != 0; }
	
	public int getBookFoldSheets() 						{ return bookFoldSheets; }
	
	public int getDrawingGridHorizontalSpacing()		{ return drawingGridHorizontalSpacing; }
	
	public int getDrawingGridVerticalSpacing() 			{ return drawingGridVerticalSpacing; }
	
	public int getDisplayHorizontalDrawingGridEvery() 	{ return displayHorizontalDrawingGridEvery; }

	public int getDisplayVerticalDrawingGridEvery()		{ return displayVerticalDrawingGridEvery; }
		
	public boolean isUseMarginsForDrawingGridOrigin() 	{ return ( settingsFlags & flagBit27) != 0; }	
	
	public int getDrawingGridHorizontalOrigin() 		{ return drawingGridHorizontalOrigin; }
	
	public int getDrawingGridVerticalOrigin()			{ return drawingGridVerticalOrigin; }

	public boolean isDoNotShadeFormData()				{ return ( settingsFlags & flagBit28) != 0; }

	public boolean isPunctuationKerning() 				{ return ( settingsFlags & flagBit29) != 0; }
	
	public CharacterSpacingControl getFootnoteSettings()				{ return footnoteSettings; }

	public boolean isPrintTwoOnOne() 					{ return ( settingsFlags & flagBit30) != 0; }
	
	/**
	 * A bitwise AND with the sign-bit mask yields a negative number when the bit is set, so this
	 * test uses != 0 rather than > 0.
	 */
	public boolean isStrictFirstAndLastChars()			{ return ( settingsFlags & flagBit31) != 0; }

	public boolean isOptimizeForBrowser() 				{ return ( settingsFlags2 & flag2Bit0) != 0; }

	public boolean isRelyOnVML() 						{ return ( settingsFlags2 & flag2Bit1) != 0; }	
		
	public boolean isAllowPNG() 						{ return ( settingsFlags2 & flag2Bit2) != 0; }
	
	public boolean isDoNotRelyOnCSS() 					{ return ( settingsFlags2 & flag2Bit3) != 0; }
	
	public boolean isDoNotSaveWebPagesAsSingleFile()	{ return ( settingsFlags2 & flag2Bit4) != 0; }
	
	public boolean isDoNotOrganizeInFolder() 			{ return ( settingsFlags2 & flag2Bit5) != 0; }
	
	public boolean isDoNotUseLongFileNames() 			{ return ( settingsFlags2 & flag2Bit6) != 0; }
	
	public int getPixelsPerInch() 						{ return pixelsPerInch; }
	
	public TargetScreenSize getPreviewSettings()				{ return previewSettings; }

	public boolean isSavePreviewPicture()				{ return ( settingsFlags2 & flag2Bit7) != 0; }

	public boolean isValidateAgainstSchema()			{ return ( settingsFlags2 & flag2Bit8) != 0; }
	
	public boolean isSaveInvalidXML()					{ return ( settingsFlags2 & flag2Bit9) != 0; }
	
	public boolean isIgnoreMixedContent()				{ return ( settingsFlags2 & flag2Bit10) != 0; }
	
	public boolean isAlwaysShowPlaceholderText()		{ return ( settingsFlags2 & flag2Bit11) != 0; }  
	
	public boolean isDoNotUnderlineInvalidXML()			{ return ( settingsFlags2 & flag2Bit12) != 0; }	
	
	public boolean isRemoveWordSchemaOnSave()			{ return ( settingsFlags2 & flag2Bit13) != 0; }
		
	public boolean isUseXSLTWhenSaving()				{ return ( settingsFlags2 & flag2Bit14) != 0; }	
	
	public boolean isShowXMLTags()						{ return ( settingsFlags2 & flag2Bit15) != 0; }	
		
	public boolean isAlwaysMergeEmptyNamespace()		{ return ( settingsFlags2 & flag2Bit16) != 0; }
	
	/**
	 * Returns the FootnotePr stored in attachedSettingsA.
	 */
	public FootnotePr getSettingsTb()					{ return attachedSettingsA; }		

	public EndnotePr getSettingsSb()					{ return attachedSettingsB; }
	
	public CompatSettings getSchemaSettings()					{ return schemaSettings; }

	/**
	 * The noLineBreaksAfter and noLineBreaksBefore properties have setters only. A null argument
	 * removes the corresponding element from the output.
	 */
	public void setNoLineBreaksAfter( KinsokuProperty value )
	{
		noLineBreaksAfter = value;
	}
	
	public void setNoLineBreaksBefore( KinsokuProperty value )
	{
		noLineBreaksBefore = value;
	}
	
	/**
	 * Maps each of the six view codes to its attribute text. Any other code falls to the default
	 * branch, which asserts only under Debug.debug and then returns null; writeXml treats null as
	 * "write no view element".
	 */
	private String viewTypeName()
	{
		switch( getViewType() ) {
		case		viewTypeNone		:	return "none";
		case		viewTypePrint		:	return ("print");
		case		viewTypeWeb			:	return ("web");
		case 		viewTypeNormal		:	return ("normal");
		case		viewTypeMasterPages	:	return ("master-pages");
		case		viewTypeOutline		:	return ("outline");
		default:						if (Debug.debug) { Debug.myAssert(false, "invalid", true); }	
										return null;
		}
	}
	
	/**
	 * Maps the four zoom codes to their text. The none entry is unreachable from writeZoom, which
	 * tests for a non-default type first.
	 */
	private String zoomTypeName()
	{
		switch( getZoomType() ) {
		case		zoomTypeNone		:	return "none";
		case		zoomTypeFullPage	:	return "full-page";
		case		zoomTypeBestFit		:	return "best-fit";
		case		zoomTypeTextFit		:	return "text-fit";
		default:						if (Debug.debug) { Debug.myAssert(false, "invalid", true); }	
										return null;
		}
	}

	/**
	 * The not-specified entry never reaches the output, because writeXml skips the default code
	 * before calling this method. An unknown code returns null after a debug-only assertion.
	 */
	private String documentTypeName()
	{
		switch( getDocumentType() ) {
		case		defaultDocumentTypeNotSpecified		:	return "not-specified";
		case		documentTypeLetter					:	return ("letter");
		case		documentTypeEmail					:	return ("e-mail");
		default:						if (Debug.debug) { Debug.myAssert(false, "invalid", true); }	
										return null;
		}
	}
	
}
